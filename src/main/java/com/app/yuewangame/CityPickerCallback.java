/*
 * Turns a two-level picker choice into a province and city. The first index selects from
 * provinces, and the same index picks the inner city list that the second index then reads.
 */
package com.app.yuewangame;

import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;

import java.util.List;

class CityPickerCallback implements OptionsPickerView.OnOptionsSelectListener {
    final PerfectCustomerActivity activity;
    final List provinces;
    final List cities;

    CityPickerCallback(PerfectCustomerActivity activity, List provinces, List cities) {
        this.activity = activity;
        this.provinces = provinces;
        this.cities = cities;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {

        // For options1 = 2 and options2 = 0 the label is provinces item 2, a dash, then item 0 of
        // cities item 2; the third index is not used.
        activity.cityText.setText((String)provinces.get(options1)+"-"+ (String)((List)cities.get(options1)).get(options2));
        activity.userDetail.setProvince_name((String)provinces.get(options1));
        activity.userDetail.setCity_name((String)((List)cities.get(options1)).get(options2));
    }
}
