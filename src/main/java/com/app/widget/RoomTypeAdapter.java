/*
 * Wraps a list of room types for an adapter view and marks the preselected ones at construction.
 * getCount reports the list size. getItem returns null, getItemId returns 0, and getView hands
 * back convertView unchanged. getCheckedCount exposes the private checkedCount field.
 */
package com.app.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.flowlayout.TagFlowLayout;
import com.app.model.protocol.bean.RoomsTypeB;

import java.util.List;

public class RoomTypeAdapter extends BaseAdapter {
    private class ViewHolder2 {
        TextView label;
        TagFlowLayout tagLayout;
    }

    Context context;
    DialogManager.ListCallback listener;
    List<RoomsTypeB> roomTypes;
    private int checkedCount = 0;
    private String[] selectedIds;

    public RoomTypeAdapter(Context context, List<RoomsTypeB> roomTypes, String[] selectedIds, DialogManager.ListCallback listener) {
        this.roomTypes = roomTypes;
        this.context = context;
        this.listener = listener;
        this.selectedIds = selectedIds;
        // A null or empty selection leaves every isCheck flag as it was.
        if (selectedIds != null && selectedIds.length > 0) {
            markChecked();
        }
    }

    /**
     * Sets isCheck on the caller's RoomsTypeB objects and never clears an existing check. Ids are
     * compared as strings, so id 7 matches "7" but not "07". Checking stops at the first match for
     * each room type.
     */
    private void markChecked() {
        for (int i = 0; i < roomTypes.size(); i++) {
            for (String selId : selectedIds) {
                if (String.valueOf(roomTypes.get(i).getId()).equals(selId)) {
                    roomTypes.get(i).isCheck = true;
                    break;
                }
            }
        }
    }

    @Override
    public int getCount() {
        return roomTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }

    public int getCheckedCount() {
        return checkedCount;
    }
}
