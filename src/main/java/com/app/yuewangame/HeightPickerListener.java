/*
 * Stores the height chosen in the picker. The chosen label, such as "175cm", becomes the integer
 * 175 in the edited profile, and the label itself is shown in heightText.
 */
package com.app.yuewangame;

import android.view.View;

import java.util.List;

/**
 * Height picker listener
 */
class HeightPickerListener implements com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener {
    final EditProfileActivity activity;
    final List items;

    /**
     * The list must hold Strings made of digits followed by "cm". Anything else makes parseInt
     * throw NumberFormatException.
     */
    HeightPickerListener(EditProfileActivity activity, List list) {
        super();
        this.activity = activity;
        items = list;
    }

    @Override
    public void onOptionsSelect(int option1, int option2, int option3, View view) {
        // Only option1 is used, because the picker has a single column.
        activity.editedDetail.setHeight(Integer.parseInt(((String) items.get(option1)).replace("cm", "")));
        activity.hasChanges = true;
        activity.heightText.setText((CharSequence) items.get(option1));
    }
}
