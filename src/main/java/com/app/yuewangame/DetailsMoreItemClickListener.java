/*
 * Handles taps in the details list, switching on detailsInfo.info_type. Type 1 fills and shows a
 * medal popup. Types 2 and 3 open the mall, but only for the first row and only when uid is
 * nonzero. Type 4 previews the photo list. Any other type does nothing. Every branch reads only
 * the activity's fields and views.
 */
package com.app.yuewangame;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.app.hx.R;
import com.app.imagePicker.bean.ImageItem;
import com.app.imagePicker.ui.ImagePreviewYLActivity;
import com.app.yuewangame.decorationmall.MallActivity;

import java.util.ArrayList;

/**
 * Item click listener for the details list
 */
class DetailsMoreItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final DetailsMoreListActivity activity;

    DetailsMoreItemClickListener(DetailsMoreListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        // Medal detail. The popup views are set to the medal layout first, then filled from
        // medalsInfoBList at the tapped position, so position must be a valid index there.
        if (activity.detailsInfo.info_type == 1) {
            activity.showPopup();
            activity.titleLayout.setVisibility(View.GONE);
            activity.expireDayText.setVisibility(View.VISIBLE);
            activity.medalDescribeText.setVisibility(View.VISIBLE);
            activity.gradeShareText.setVisibility(View.VISIBLE);
            activity.gradeCloseImage.setVisibility(View.GONE);
            activity.bigGradeText.setText("");
            activity.bigGiftLayout.setVisibility(View.GONE);
            activity.gradeNameText.setVisibility(View.VISIBLE);
            // Name and segment are joined with four spaces. Name A with segment B gives "A    B".
            // An empty name still leaves the leading spaces before the segment.
            StringBuffer desc = new StringBuffer();
            if (!TextUtils.isEmpty(activity.detailsInfo.medalsInfoBList.get(position).getName())) {
                desc.append(activity.detailsInfo.medalsInfoBList.get(position).getName());
            }
            if (!TextUtils.isEmpty(activity.detailsInfo.medalsInfoBList.get(position).getSegment_text())) {
                desc.append("    " + activity.detailsInfo.medalsInfoBList.get(position).getSegment_text());
            }
            // Only when both parts are empty does desc stay empty, and the name text is then
            // cleared.
            if (!TextUtils.isEmpty(desc.toString())) {
                activity.gradeNameText.setText(desc.toString());
            } else {
                activity.gradeNameText.setText("");
            }
            if (!TextUtils.isEmpty(activity.detailsInfo.medalsInfoBList.get(position).getRemark())) {
                activity.medalDescribeText.setText(activity.detailsInfo.medalsInfoBList.get(position).getRemark());
            } else {
                activity.medalDescribeText.setText("");
            }
            activity.gradeMoreText.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(activity.detailsInfo.medalsInfoBList.get(position).getBig_image_url())) {
                activity.bigGradeImage.setVisibility(View.VISIBLE);
                activity.imageLoader.displayImage(activity.detailsInfo.medalsInfoBList.get(position).getBig_image_url(), activity.bigGradeImage, R.drawable.icon_hotroom_defalut);
            } else
                activity.bigGradeImage.setVisibility(View.GONE);
            // An expire_day of -1 leaves expireDayText as it was. A value of 0 shows the permanent
            // label, and any other value N shows the remaining time as N days.
            if (activity.detailsInfo.medalsInfoBList.get(position).getExpire_day() != -1) {
                if (activity.detailsInfo.medalsInfoBList.get(position).getExpire_day() == 0) {
                    activity.expireDayText.setText("永久点亮");
                } else {
                    activity.expireDayText.setText("剩余有效时间：" + activity.detailsInfo.medalsInfoBList.get(position).getExpire_day() + "天");
                }
            }
            // The popup is centred over the tapped row's view.
            activity.popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        } else if (activity.detailsInfo.info_type == 2) {
            // Only the first row acts, and the activity closes after the mall opens. Type 3 below
            // behaves the same.
            if (activity.detailsInfo.uid != 0) {
                if (position == 0) {
                    activity.goTo(MallActivity.class, activity.userForm);
                    activity.finish();
                }
            }
        } else if (activity.detailsInfo.info_type == 3) {
            if (activity.detailsInfo.uid != 0) {
                if (position == 0) {
                    activity.goTo(MallActivity.class, activity.userForm);
                    activity.finish();
                }
            }
        } else if (activity.detailsInfo.info_type == 4) {
            ArrayList<com.app.imagePicker.bean.ImageItem> imagelist = new ArrayList<com.app.imagePicker.bean.ImageItem>();
            // 点击后看大图的方式，预览
            long idx = activity.gridView.getItemIdAtPosition(position);
            int previewPosition = (int) idx;
            imagelist.clear();
            // The preview list always holds every photo in phototInfoBList, whatever cell was
            // tapped. The grid item id picks the starting photo.
            for (int i = 0; i < activity.detailsInfo.phototInfoBList.size(); i++) {
                ImageItem temp = new ImageItem(activity.detailsInfo.phototInfoBList.get(i).getImage_url());
                imagelist.add(temp);
            }
            Intent intent = new Intent(activity, ImagePreviewYLActivity.class);
            intent.putExtra("extra_image_items", imagelist);
            intent.putExtra("selected_image_position", previewPosition);
            // The preview returns under request code 101.
            activity.startActivityForResult(intent, 101);
        }
    }
}
