/*
 * Builds one TextView per RoomsTypeB from the flow_layout_content layout and shows the item's
 * name. It uses the pressed background and colour when isCheck is set, and the default pair
 * otherwise. TagSelectListener changes isCheck and calls notifyDataChanged so the tags are drawn
 * again with the new styling.
 */
package com.app.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.app.baseProduct.R;
import com.app.flowlayout.FlowLayout;
import com.app.flowlayout.TagAdapter;
import com.app.flowlayout.TagFlowLayout;
import com.app.model.protocol.bean.RoomsTypeB;

import java.util.List;

class RoomTagAdapter extends TagAdapter<RoomsTypeB> {
    final CommonActivity activity;
    final Context context;
    final TagFlowLayout tagLayout;

    RoomTagAdapter(CommonActivity act, List list, Context con, TagFlowLayout lay) {
        super(list);
        activity = act;
        context = con;
        tagLayout = lay;
    }

    @Override
    public View getView(FlowLayout parent, int position, RoomsTypeB roomsTypeB) {
        // Inflating against tagLayout with attach false applies that layout's params while leaving
        // the adding of the view to the flow layout.
        TextView tvTag = (TextView) LayoutInflater.from(context).inflate(R.layout
                        .flow_layout_content, tagLayout,
                false);
        tvTag.setText(roomsTypeB.getName());
        if (roomsTypeB.isCheck) {
            tvTag.setBackgroundResource(R.drawable.shape_flow_layout_press);
            tvTag.setTextColor(context.getResources().getColor(R.color
                    .color_seletor_layout_press));
        } else {
            tvTag.setBackgroundResource(R.drawable.shape_flow_layout_defalut);
            tvTag.setTextColor(context.getResources().getColor(R.color
                    .color_seletor_layout_defalut));
        }
        return tvTag;
    }
}
