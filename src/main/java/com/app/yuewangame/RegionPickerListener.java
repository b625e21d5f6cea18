/*
 * Stores a province and city pair from a two-level picker. The pair is shown as "province-city"
 * and written to the edited profile, which is then marked as changed.
 */
package com.app.yuewangame;

import android.view.View;

import java.util.List;

/**
 * Region picker listener
 */
class RegionPickerListener implements com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener {
    final EditProfileActivity activity;
    final List provinces;
    final List cities;

    /**
     * cities must be parallel to provinces: entry i is the list of city names for province i.
     */
    RegionPickerListener(EditProfileActivity activity, List provinces, List cities) {
        super();
        this.activity = activity;
        this.provinces = provinces;
        this.cities = cities;
    }

    @Override
    public void onOptionsSelect(int option1, int option2, int option3, View view) {
        // With option1 = 2 and option2 = 0, the text is provinces[2] + "-" + cities[2][0].
        activity.cityText.setText((String) provinces.get(option1) + "-" + (String) ((List) cities.get(option1)).get(option2));
        activity.editedDetail.setProvince_name((String) provinces.get(option1));
        activity.editedDetail.setCity_name((String) ((List) cities.get(option1)).get(option2));
        activity.hasChanges = true;
    }
}
