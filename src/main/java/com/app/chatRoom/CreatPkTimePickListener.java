/*
 * Turns the minute and second columns chosen in the duration picker into a PK length in seconds
 * stored on pkInitiateInfo. It also writes a readable label for that length.
 */
package com.app.chatRoom;

import android.view.View;

/** 持续时间选择回调 */
class CreatPkTimePickListener implements com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener {

    final CreatPkActivity activity;

    CreatPkTimePickListener(CreatPkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        // Zero minutes with fewer than ten seconds is rejected: pk_time is reset to 0, a toast is
        // shown and the label is left unchanged. Any other pick stores minutes*60+seconds. For
        // example, 2 and 30 give 150 and the label 2分30秒, while 3 and 0 give 180 and 3分.
        if (options1 == 0 && options2 < 10) {
            activity.pkInitiateInfo.setPk_time(0);
            activity.showToast("时间不能小于10秒");
        } else if (options1 == 0 && options2 >= 10) {
            activity.pkInitiateInfo.setPk_time(options2);
            activity.pkTimeText.setText(options2 + "秒");
        } else if (options1 != 0 && options2 == 0) {
            activity.pkInitiateInfo.setPk_time(options1*60);
            activity.pkTimeText.setText(options1 + "分");
        }else if (options1 != 0 && options2 != 0) {
            activity.pkInitiateInfo.setPk_time(options1*60+options2);
            activity.pkTimeText.setText(options1+"分"+ options2 + "秒");
        }
    }
}
