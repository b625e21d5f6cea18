/*
 * Preview screen that lets the user delete images. It shows the delete button and an edit-album
 * caption, and confirms each delete through a dialog handled by DeleteConfirmListener. On back it
 * returns the remaining list under "data" with result code 1005, but only when the count has
 * changed.
 */
package com.app.imagePicker.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.app.baseProduct.R;

/**
 * 查看以及删除图片的界面
 */
public class ImagePreviewDelActivity extends ImagePreviewBaseActivity {

    /**
     * Size of imageItems at creation; it stays 0 for a null or empty list.
     */
    private int initialCount = 0;//一开始传递过来的图片数量

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.top_bar).setVisibility(View.VISIBLE);
        TextView deleteButton = (TextView) findViewById(R.id.btn_del);
        deleteButton.setOnClickListener(this);
        deleteButton.setVisibility(View.VISIBLE);
        countText.setVisibility(View.GONE);
        descText.setVisibility(View.VISIBLE);
        descText.setText("编辑相册" + getString(R.string.ip_preview_image_count, position + 1, imageItems.size()));
        viewPager.addOnPageChangeListener(new DelPreviewPageListener(this));
        if (imageItems != null && imageItems.size() > 0){
            initialCount = imageItems.size();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_del) {
            showDeleteDialog();
        } else if (id == R.id.btn_back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // An unchanged count takes the default back behaviour with no result. For example, 5
        // images in and 4 left sends the 4-item list back.
        if(imageItems != null && imageItems.size() == initialCount){
            super.onBackPressed();
        }else {
            Intent i = new Intent();
            i.putExtra("data", imageItems);
            setResult(1005, i);
            finish();
        }
    }
    @Override
	public void closePreview() {
		// API 21 and later finish with the window exit transition; older versions finish at once.
		if (Build.VERSION.SDK_INT >= 21) {
            finishAfterTransition();
        } else {
            finish();
        }		
	}

    private void showDeleteDialog(){
        //弹出确认删除的对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("要删除这张照片吗？");
        //dialog参数设置
        builder.setNegativeButton("取消", null);//左侧
        // Only the positive button deletes; the negative one just closes the dialog.
        builder.setPositiveButton("确定", new DeleteConfirmListener(this));//右侧
        //参数都设置完成了，创建并显示出来
        builder.show();
    }
}
