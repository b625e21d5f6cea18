/*
 * Lets the user pick device images from a grid grouped into folders, then either returns the
 * selection to the caller or sends the picked paths off in a request. onCreate resets the shared
 * ImagePicker singleton, which holds the selection and the limit for the whole run. It then starts
 * a background thread that queries MediaStore, and the folder list that thread builds is handed
 * back to the UI thread, where showFolders fills both adapters. Cell taps go through onImageClick,
 * and both the OK button and a single-mode tap end in complete. Subclasses can change that ending
 * by overriding handsBackDirectly, submit and the two popup listener factories.
 */
package com.app.imagePicker.ui;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.baseProduct.R;
import com.app.controller.api.ApiController;
import com.app.imagePicker.ImagePicker;
import com.app.imagePicker.bean.AlbumItem;
import com.app.imagePicker.bean.ImageItem;
import com.app.imagePicker.config.ImagePickerConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Grid of the device's images, by folder. "SelectLimit" caps the selection. With "isUpload" the
 * picked images go back to the caller (1004, "extra_result_items"); without it they are added to
 * the user's album first (1005, "data").
 */
public class ImageGridActivity extends ImageBaseActivity implements View.OnClickListener {
    ImagePicker imagePicker;
    GridView gridView;
    TextView folderNameText;
    PopupWindow folderPopupWindow;
    FolderAdapter folderAdapter;
    GridAdapter imageGridAdapter;
    protected boolean isUpload;
    private Button okButton;
    /**
     * FolderAdapter reads this list directly, so every change must be followed by
     * notifyDataSetChanged. It is only changed in showFolders, which runs on the UI thread.
     */
    private final List<AlbumItem> folders = new ArrayList<AlbumItem>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ip_activity_image_grid);
        imagePicker = ImagePicker.getInstance();
        if (imagePicker.getImageLoader() == null) {
            imagePicker.setImageLoader(ImagePickerConfig.getInstance());
        }
        // The picker is a singleton, so without this a selection left from an earlier visit would
        // show up checked here.
        imagePicker.clearSelectedImages();
        // A missing extra keeps whatever limit the singleton already holds.
        imagePicker.setSelectLimit(getIntent().getIntExtra("SelectLimit", imagePicker.getSelectLimit()));
        isUpload = getIntent().getBooleanExtra("isUpload", false);

        findViewById(R.id.btn_back).setOnClickListener(this);
        okButton = (Button) findViewById(R.id.btn_ok);
        okButton.setOnClickListener(this);
        // In single mode a tap on an image completes at once, so no OK button is needed.
        okButton.setVisibility(imagePicker.isMultiMode() ? View.VISIBLE : View.GONE);
        folderNameText = (TextView) findViewById(R.id.tv_dir);
        folderNameText.setOnClickListener(this);
        gridView = (GridView) findViewById(R.id.gridview);
        imageGridAdapter = new GridAdapter(this);
        gridView.setAdapter(imageGridAdapter);
        folderAdapter = new FolderAdapter(this);
        updateOkButton();
        // MediaStore is queried off the main thread. Until the result arrives, both adapters show
        // nothing, because folders is still empty.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<AlbumItem> loaded = loadFolders();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showFolders(loaded);
                    }
                });
            }
        }).start();
    }

    /**
     * The device's images, newest first: one folder with all of them, then one per directory.
     */
    private List<AlbumItem> loadFolders() {
        List<AlbumItem> result = new ArrayList<AlbumItem>();
        // The all-images folder is always added at index 0, so the list is never empty, even when
        // the query fails or finds nothing.
        AlbumItem all = new AlbumItem();
        all.name = "全部图片";
        all.images = new ArrayList<ImageItem>();
        // LinkedHashMap keeps folders in the order each first appears. With the newest-first
        // query, the folder holding the newest image comes first.
        Map<String, AlbumItem> byDir = new LinkedHashMap<String, AlbumItem>();
        Cursor cursor = null;
        try {
            // Column indexes 0 to 3 below follow this projection's order. Sorting by DATE_ADDED
            // descending makes every list built here newest first.
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE,
                            MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT},
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        } catch (SecurityException e) {
            // Without permission to read images, the loop is skipped and only the empty all-images
            // folder comes back.
            cursor = null;
        }
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows whose file no longer exists on disk are dropped from every list.
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                ImageItem item = new ImageItem(path);
                item.size = cursor.getLong(1);
                item.setWidth(cursor.getInt(2));
                item.setHeight(cursor.getInt(3));
                // The same ImageItem instance goes into the all-images list and into its
                // directory's list.
                all.images.add(item);
                File dir = new File(path).getParentFile();
                // Folders are keyed by the full directory path, so two directories with the same
                // last name stay separate while both show that name. For example, a.jpg and c.jpg
                // in /sdcard/DCIM/Camera and b.jpg in /sdcard/Pictures, newest first a, b, c, give
                // [全部图片: a, b, c], [Camera: a, c], [Pictures: b].
                String key = dir == null ? "" : dir.getAbsolutePath();
                AlbumItem folder = byDir.get(key);
                if (folder == null) {
                    folder = new AlbumItem();
                    folder.name = dir == null ? "" : dir.getName();
                    folder.images = new ArrayList<ImageItem>();
                    byDir.put(key, folder);
                }
                folder.images.add(item);
            }
            cursor.close();
        }
        result.add(all);
        result.addAll(byDir.values());
        return result;
    }

    private void showFolders(List<AlbumItem> loaded) {
        folders.clear();
        folders.addAll(loaded);
        folderAdapter.notifyDataSetChanged();
        // Index 0 always exists because loadFolders adds the all-images folder unconditionally.
        // The grid gets that folder's list itself, not a copy.
        imageGridAdapter.refreshData(folders.get(0).images);
        folderNameText.setText(folders.get(0).name);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.btn_ok) {
            complete();
        } else if (id == R.id.tv_dir) {
            showFolderPopup();
        }
    }

    /**
     * Taps on an image: in multi mode it is added or taken out within the limit; in single mode
     * it is picked at once.
     */
    void onImageClick(ImageItem item, int position) {
        // In single mode the selection is replaced by this one image and the picker completes
        // right away.
        if (!imagePicker.isMultiMode()) {
            imagePicker.clearSelectedImages();
            imagePicker.addSelectedImageItem(position, item, true);
            complete();
            return;
        }
        // This check comes before the limit check, so an already picked image can still be taken
        // out at the limit. With a limit of 9 and 9 picked, tapping one of the nine passes false,
        // while tapping a tenth only shows the toast.
        if (imagePicker.isSelect(item)) {
            imagePicker.addSelectedImageItem(position, item, false);
        } else if (imagePicker.getSelectedImages().size() >= imagePicker.getSelectLimit()) {
            showToast("最多选择" + imagePicker.getSelectLimit() + "张图片");
        } else {
            imagePicker.addSelectedImageItem(position, item, true);
        }
        // Redraws every visible cell so the check boxes follow the new selection.
        imageGridAdapter.notifyDataSetChanged();
        updateOkButton();
    }

    private void updateOkButton() {
        int count = imagePicker.getSelectedImages().size();
        // For example, 3 picked with a limit of 9 gives "完成(3/9)". With none picked the button
        // reads "完成" and is disabled.
        okButton.setText(count > 0 ? "完成(" + count + "/" + imagePicker.getSelectLimit() + ")" : "完成");
        okButton.setEnabled(count > 0);
    }

    private void complete() {
        ArrayList<ImageItem> selected = imagePicker.getSelectedImages();
        // Both ways of finishing need at least one image, so an empty selection stops here with a
        // toast.
        if (selected.isEmpty()) {
            showToast("请选择图片");
            return;
        }
        if (handsBackDirectly()) {
            Intent intent = new Intent();
            // A new ArrayList goes into the result, so the result does not share the singleton's
            // own list.
            intent.putExtra("extra_result_items", new ArrayList<ImageItem>(selected));
            setResult(1004, intent);
            finish();
            return;
        }
        List<String> paths = new ArrayList<String>();
        for (ImageItem item : selected) {
            paths.add(item.getPath());
        }
        // startRequestData from the base class runs before the request goes out, and
        // GridResultCallback receives the outcome.
        startRequestData();
        submit(paths);
    }

    /**
     * True when the picked images go straight back to the caller, which uploads them itself.
     */
    protected boolean handsBackDirectly() {
        return isUpload;
    }

    /**
     * Adds the picked images to the user's album.
     */
    protected void submit(List<String> paths) {
        ApiController.getInstance().fetchAlbums(paths, new GridResultCallback(this));
    }

    /**
     * Subclasses override this and createFolderDismissListener to change what a folder tap and the
     * closing of the popup do.
     */
    protected AdapterView.OnItemClickListener createFolderClickListener() {
        return new GridAlbumItemClickListener(this);
    }

    protected PopupWindow.OnDismissListener createFolderDismissListener() {
        return new GridDismissListener(this);
    }

    private void showFolderPopup() {
        // The popup is built on the first tap and reused after that, so both listener factories
        // run only once per activity.
        if (folderPopupWindow == null) {
            ListView listView = new ListView(this);
            listView.setBackgroundColor(Color.WHITE);
            listView.setAdapter(folderAdapter);
            listView.setOnItemClickListener(createFolderClickListener());
            folderPopupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT,
                    getResources().getDisplayMetrics().heightPixels / 2, true);
            folderPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            folderPopupWindow.setOnDismissListener(createFolderDismissListener());
        }
        // Dims the whole window to 0.3. It stays dimmed until setBackgroundAlpha is called again.
        setBackgroundAlpha(0.3f);
        // Pinned to the bottom edge and raised by the height of the folder-name text.
        folderPopupWindow.showAtLocation(gridView, Gravity.BOTTOM, 0, folderNameText.getHeight());
    }

    void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * The folders in the popup, the chosen one marked.
     */
    static class FolderAdapter extends BaseAdapter {
        private final ImageGridActivity activity;
        /**
         * Starts at 0, matching the all-images folder that showFolders shows first. A change
         * redraws the list so the colour follows it.
         */
        private int selectIndex = 0;

        FolderAdapter(ImageGridActivity activity) {
            this.activity = activity;
        }

        void setSelectIndex(int selectIndex) {
            this.selectIndex = selectIndex;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return activity.folders.size();
        }

        @Override
        public AlbumItem getItem(int position) {
            return activity.folders.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
            int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
            AlbumItem folder = getItem(position);
            textView.setText(folder.name + " (" + folder.images.size() + ")");
            // The chosen folder gets one text colour and every other row another. Setting the
            // colour on each bind keeps a recycled row from keeping a stale colour.
            textView.setTextColor(position == selectIndex ? 0xFF1AAD19 : 0xFF333333);
            return textView;
        }
    }

    /**
     * Square cells: the image, with a check box in multi mode.
     */
    static class GridAdapter extends BaseAdapter {
        private final ImageGridActivity activity;
        private ArrayList<ImageItem> images = new ArrayList<ImageItem>();

        GridAdapter(ImageGridActivity activity) {
            this.activity = activity;
        }

        void refreshData(ArrayList<ImageItem> images) {
            // A null list becomes empty so getCount never fails. A non-null list is kept by
            // reference.
            this.images = images == null ? new ArrayList<ImageItem>() : images;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public ImageItem getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Three equal columns: a 1080 px wide screen gives 360 px square cells, and the loader
            // is asked for that size too.
            int size = activity.getResources().getDisplayMetrics().widthPixels / 3;
            FrameLayout cell;
            ImageView imageView;
            CheckBox checkBox;
            if (convertView instanceof FrameLayout) {
                cell = (FrameLayout) convertView;
                // Children are read back in the order they are added below: the image at 0, the
                // check box at 1.
                imageView = (ImageView) cell.getChildAt(0);
                checkBox = (CheckBox) cell.getChildAt(1);
            } else {
                cell = new FrameLayout(activity);
                cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
                imageView = new ImageView(activity);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(imageView, new FrameLayout.LayoutParams(size, size));
                checkBox = new CheckBox(activity);
                // The box is not clickable, so a tap on it reaches the cell's listener and goes
                // through onImageClick like any other tap.
                checkBox.setClickable(false);
                cell.addView(checkBox, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
            }
            final ImageItem item = getItem(position);
            activity.imagePicker.getImageLoader().displayImage(activity, item.getPath(), imageView, size, size);
            checkBox.setVisibility(activity.imagePicker.isMultiMode() ? View.VISIBLE : View.GONE);
            // Visibility and checked state are set on every bind, because a recycled cell keeps
            // the last item's values.
            checkBox.setChecked(activity.imagePicker.isSelect(item));
            // A fresh listener on each bind captures this item and position, replacing the one
            // from the cell's previous item.
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.onImageClick(item, position);
                }
            });
            return cell;
        }
    }
}
