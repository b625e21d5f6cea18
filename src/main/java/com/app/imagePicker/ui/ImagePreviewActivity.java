/*
 * Previews images and submits the picker's current selection. It listens to the shared ImagePicker
 * so the OK button label and the original-size total follow each selection change. On OK it
 * gathers the paths of all selected images and sends them through ApiController with a
 * PreviewSubmitCallback. The check box, original box, OK button and bottom bar are hidden at
 * creation. Back returns the isOrigin flag with result code 1005.
 */
package com.app.imagePicker.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import com.app.baseProduct.R;
import com.app.controller.api.ApiController;
import com.app.imagePicker.ImagePicker;
import com.app.imagePicker.bean.ImageItem;
import com.app.imagePicker.view.SuperCheckBox;

import java.util.ArrayList;
import java.util.List;

public class ImagePreviewActivity extends ImagePreviewBaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, ImagePicker.ImagePickerListener {

    /**
     * Intent extra key for the original-size flag; it is read at creation and returned on back.
     */
    public final static String ORIGIN_KEY = "isOrigin";
    private SuperCheckBox originCheckBox;
    SuperCheckBox checkBox;
    private Button okButton;
    private View bottomBar;

    /**
     * Mirrors originCheckBox; onCheckedChanged sets it and the back result carries it.
     */
    private boolean isOrigin;
    /**
     * Reused buffer of selected image paths, cleared before each submission.
     */
    List<String> imagePaths;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isOrigin = getIntent().getBooleanExtra(ORIGIN_KEY, false);
        // Paired with removeOnImageSelectedListener in onDestroy.
        picker.addOnImageSelectedListener(this);
        imagePaths = new ArrayList<String>();
        okButton = (Button) topBar.findViewById(R.id.btn_ok);
        okButton.setVisibility(View.GONE);
        bottomBar = findViewById(R.id.bottom_bar);
        bottomBar.setVisibility(View.GONE);
        checkBox = (SuperCheckBox) findViewById(R.id.cb_check);
        originCheckBox = (SuperCheckBox) findViewById(R.id.cb_origin);
        checkBox.setVisibility(View.GONE);
        originCheckBox.setText(getString(R.string.ip_origin));
        originCheckBox.setOnCheckedChangeListener(this);
        originCheckBox.setChecked(true); // 默认原图是勾选的
        originCheckBox.setVisibility(View.GONE);
        // 初始化当前页面的状态
        onImageSelected(0, null, false);
        // position comes from the intent in the base class and must be within imageItems.
        ImageItem item = imageItems.get(position);
        boolean isSelected = picker.isSelect(item);
        countText.setText(getString(R.string.ip_preview_image_count, position + 1, imageItems.size()));

        checkBox.setChecked(isSelected);
        viewPager.addOnPageChangeListener(new PreviewPageChangeListener(this));
        checkBox.setOnClickListener(new PreviewCheckClickListener(this));
    }

    /** 图片添加成功后，修改当前图片的选中数量 */
    @Override
    public void onImageSelected(int position, ImageItem item, boolean isAdd) {
        // The label shows the selected count and the picker's limit; with nothing selected it
        // falls back to the plain complete text and the button is disabled.
        if (selectedItems.size() > 0) {
            okButton.setText(getString(R.string.ip_select_complete, selectedItems.size(), picker.getSelectLimit()));
            okButton.setEnabled(true);
        } else {
            okButton.setText(getString(R.string.ip_complete));
            okButton.setEnabled(false);
        }
        // The total only refreshes while original is checked. For example, sizes of 1,200,000 and
        // 800,000 bytes sum to 2,000,000 bytes before formatting.
        if (originCheckBox.isChecked()) {
            long sizePlus = 0;
            for (ImageItem image : selectedItems) {
                sizePlus += image.size;
            }
            String size = Formatter.formatFileSize(this, sizePlus);
            originCheckBox.setText(getString(R.string.ip_origin_size, size));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_ok) {
        	// Submits only when at least one image is selected; otherwise a limit message is
        	// toasted.
        	if(selectedItems.size()>0){
        		// Loading starts before the request; PreviewSubmitCallback ends it on every reply.
        		startRequestData();
        		imagePaths.clear();
        		// Collects the path of each selected image in list order.
        		for (int i = 0; i < picker.getSelectedImages().size(); i++) {
    				String path = picker.getSelectedImages().get(i).getPath();
    				imagePaths.add(path);
    			}     
        		ApiController.getInstance().fetchAlbums(imagePaths,new PreviewSubmitCallback(this));
                
        	}else{
        		showToast(getString(R.string.ip_photo_maxlimit));
        	}
        } else if (id == R.id.btn_back) {
            Intent intent = new Intent();
            intent.putExtra(ORIGIN_KEY, isOrigin);
            setResult(1005, intent);
            finish();
        }
    }


    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra(ORIGIN_KEY, isOrigin);
        setResult(1005, intent);
        finish();
        super.onBackPressed();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        // Only the original box is handled. Checking it sums the selected sizes into the label and
        // sets isOrigin; unchecking restores the plain label.
        if (id == R.id.cb_origin) {
            if (isChecked) {
                long sizePlus = 0;
                for (ImageItem item : selectedItems) {
                    sizePlus += item.size;
                }
                String size = Formatter.formatFileSize(this, sizePlus);
                isOrigin = true;
                originCheckBox.setText(getString(R.string.ip_origin_size, size));
            } else {
                isOrigin = false;
                originCheckBox.setText(getString(R.string.ip_origin));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the shared picker so it stops calling back into this destroyed
        // activity.
        picker.removeOnImageSelectedListener(this);
        super.onDestroy();
    }
    @Override
	public void closePreview() {
		// API 21 and later finish with the window exit transition set in the base class; older
		// versions finish directly.
		if (Build.VERSION.SDK_INT >= 21) {
            finishAfterTransition();
        } else {
            finish();
        }
		
	}
}
