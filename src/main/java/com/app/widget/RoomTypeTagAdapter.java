/*
 * Turns each RoomsTypeB into a tag TextView for a TagFlowLayout, styled as pressed or default from
 * the item's isCheck flag. TagSelectListener flips those flags and calls notifyDataChanged, so the
 * new selection styling appears when the tags are redrawn.
 */
package com.app.widget;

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

class RoomTypeTagAdapter extends TagAdapter<RoomsTypeB> {

    final DialogManager owner;
    final Context context;
    final TagFlowLayout layout;

      RoomTypeTagAdapter(DialogManager owner,List data, Context context, TagFlowLayout layout){
        super(data);
        this.owner=owner;
        this.context=context;
        this.layout=layout;
    }

    @Override
    public View getView(FlowLayout parent, int position,
        RoomsTypeB o) {
        // Inflated with the flow layout as parent but not attached, so the view gets that layout's
        // params while the flow layout adds it itself.
        TextView tv = (TextView) LayoutInflater.from(context).inflate(
            R.layout.flow_layout_content, layout, false);
        tv.setText(o.getName());
        // At most one item is checked after a tag click, because TagSelectListener clears the
        // others first.
        if (o.isCheck) {
            tv.setBackgroundResource(R.drawable.shape_flow_layout_press);
            tv.setTextColor(context.getResources().getColor(
                R.color.color_seletor_layout_press));
        } else {
            tv.setBackgroundResource(R.drawable.shape_flow_layout_defalut);
            int defaultTxtColor = context.getResources().getColor(
                R.color.color_seletor_layout_defalut);
            tv.setTextColor(defaultTxtColor);
        }
        return tv;
    }
}
