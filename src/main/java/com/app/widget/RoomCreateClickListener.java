/*
 * Confirm handler for the room-creation dialog. It checks the typed name and the room type chosen
 * through TagSelectListener, passes both to the ListCallback and closes the dialog. Invalid input
 * only shows a centered toast and leaves the dialog open for correction.
 */
package com.app.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.app.ui.ToastManager;

import java.util.ArrayList;
import java.util.List;

class RoomCreateClickListener implements View.OnClickListener {
    final DialogManager owner;
    final EditText input;
    final DialogManager.ListCallback callback;
    final Context context;

    RoomCreateClickListener(DialogManager owner, EditText input, DialogManager.ListCallback callback,
        Context context) {
        this.owner=owner;
    this.input=input;
    this.callback=callback;
    this.context=context;
    }

    @Override
    public void onClick(View v) {
        String roomName = input.getText().toString().trim();
        // Every plain space is removed, not just the edges, e.g. " my room " becomes "myroom";
        // replaceAll treats " " as a pattern for a single space.
        roomName = roomName.replaceAll(" ", "");
        if (!TextUtils.isEmpty(roomName)) {
            // A positive selectedRoomId is required; TagSelectListener sets it from the clicked
            // tag.
            if (owner.selectedRoomId > 0) {
                // The callback receives the name at index 0 and the type id, as a string, at index
                // 1.
                List<String> list = new ArrayList<String>();
                list.add(roomName);
                list.add(String.valueOf(owner.selectedRoomId));
                callback.onSelected(list);
                owner.dialog.dismiss();
            } else {
                ToastManager.getInstance().showCentered(context,
                    "请选择一种类型.");
            }

        } else {
            ToastManager.getInstance().showCentered(context,
                "房间名称不能为空.");
        }
    }
}
