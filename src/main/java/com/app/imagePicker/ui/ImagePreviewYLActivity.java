/*
 * View-only album preview. The delete button is hidden, the caption shows a view-album label with
 * the page index, and YlPreviewPageListener keeps the caption in step while paging. Clicks route
 * delete to a confirm dialog backed by DeleteConfirmListener, and back to onBackPressed.
 */
package com.app.imagePicker.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.app.baseProduct.R;
import com.app.util.Logger;

public class ImagePreviewYLActivity extends ImagePreviewBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView deleteButton = (TextView) findViewById(R.id.btn_del);
        deleteButton.setVisibility(View.GONE);
        deleteButton.setOnClickListener(this);
        countText.setVisibility(View.GONE);
        descText.setVisibility(View.VISIBLE);
        descText.setText("查看相册" + getString(R.string.ip_preview_image_count, position + 1, imageItems.size()));
        viewPager.addOnPageChangeListener(new YlPreviewPageListener(this));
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
    protected void onDestroy() {
        super.onDestroy();
        // Logs the destruction through Logger.error under the tag "XX".
        Logger.error("XX","ImagePreviewYLActivity销毁");
    }
    
    @Override
    public void closePreview() {
    	// API 21 and later finish with the window exit transition; older versions finish at once.
    	if (Build.VERSION.SDK_INT >= 21) {//大于等于 lollipop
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
        // Confirming removes the current image through DeleteConfirmListener.
        builder.setPositiveButton("确定", new DeleteConfirmListener(this));//右侧
        //参数都设置完成了，创建并显示出来
        builder.show();
    }

}
