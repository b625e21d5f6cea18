/*
 * Base screen for full-screen image paging. onCreate reads the start position and the image list
 * from the intent, takes the picker's selected list, and moves the top bar below the status bar.
 * It then attaches a PreviewPagerAdapter whose close event calls the subclass's closePreview.
 * Subclasses build on onCreate after super and share the fields below with the page listeners and
 * dialogs.
 */
package com.app.imagePicker.ui;

import android.os.Build;
import android.os.Bundle;
import android.transition.Fade;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.baseProduct.R;
import com.app.utils.CommonUtils;
import com.app.imagePicker.ImagePicker;
import com.app.imagePicker.adapter.PreviewPagerAdapter;
import com.app.imagePicker.bean.ImageItem;
import com.app.imagePicker.view.ViewPagerFixed;

import java.util.ArrayList;

public abstract class ImagePreviewBaseActivity extends ImageBaseActivity implements View.OnClickListener
{
    /**
     * Shared ImagePicker instance that holds the current selection.
     */
    protected ImagePicker picker;

    protected View contentView;
    protected View topBar;
    private TextView progressText;
    protected ViewPagerFixed viewPager;
    /**
     * Index of the page shown; the page listeners update it and the delete handler reads it.
     */
    protected int position = 0;
    protected TextView countText;
    protected PreviewPagerAdapter adapter;
    protected ArrayList<ImageItem> imageItems;
    protected ArrayList<ImageItem> selectedItems;

    protected TextView descText;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ip_activity_image_preview);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            // On Lollipop and later, pages fade in over 300 ms and fade out over 150 ms.
            getWindow().setEnterTransition(new Fade().setDuration(300));
            getWindow().setExitTransition(new Fade().setDuration(150));
        }
        position = getIntent().getIntExtra("selected_image_position", 0);
        // The list extra must be present, because the adapter and the count use it without a null
        // check.
        imageItems = (ArrayList<ImageItem>) getIntent().getSerializableExtra("extra_image_items");

        descText = (TextView) findViewById(R.id.tv_dess);
        picker = ImagePicker.getInstance();
        selectedItems = picker.getSelectedImages();

        contentView = findViewById(R.id.content);
        topBar = findViewById(R.id.top_bar);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topBar.getLayoutParams();
        // The top margin equals the status bar height, so the bar is not drawn under it.
        layoutParams.topMargin = CommonUtils.getStatusBarHeight(this);
        topBar.setLayoutParams(layoutParams);

        countText = (TextView) findViewById(R.id.tv_des);
        topBar.findViewById(R.id.btn_back).setOnClickListener(this);
        progressText = (TextView) findViewById(R.id.txt_progress);
        viewPager = (ViewPagerFixed) findViewById(R.id.viewpager);

        adapter = new PreviewPagerAdapter(this, imageItems);
        adapter.setPreviewAdapterListener(new PreviewCloseListener(this));
        viewPager.setAdapter(adapter);
        // Passing false jumps straight to the start page without animation.
        viewPager.setCurrentItem(position, false);
        countText.setText(getString(R.string.ip_preview_image_count, position + 1, imageItems.size()));
    }

    /**
     * Called when the pager adapter reports a close; each subclass decides how to finish.
     */
    public abstract void closePreview();

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (viewPager != null)
            adapter.release();
    }

}
