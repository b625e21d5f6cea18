/*
 * Fills an EggDialog from its first full data load: rules, prize pages, gold, diamond and
 * free-draw counts, and a marquee of recent wins. It then resumes the marquee after a short delay.
 * The response is kept in the dialog's drawData, which startDraw requires before any draw can
 * start. requestDataFinish runs whether or not the response passed the dialog's checks.
 */
package com.app.chatRoom.egg;

import com.app.controller.DataCallback;
import com.app.model.protocol.DrawV3HisoriesP;
import com.app.model.protocol.bean.DrawV3HistoriesB;
import com.app.model.protocol.bean.MarqueeB;

import java.util.ArrayList;
import java.util.List;

class DataLoadCallback extends DataCallback {
  final EggDialog dialog;

  DataLoadCallback(EggDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void dataCallback(Object obj) {
    handleResponse((DrawV3HisoriesP) obj);
  }

  public void handleResponse(DrawV3HisoriesP p) {
    if (dialog.checkCallbackData(p, true)) {
      if (p.getError() == 0) {
        // drawData must be set before addRuleViews, which reads the rules from it and does nothing
        // while it is null.
        dialog.drawData = p;
        dialog.addRuleViews();
        dialog.setPrizes(p.getPrize_list());//init此页面的ViewPager
        dialog.goldText.setText(p.getGold() + "");
        dialog.diamondText.setText(p.getDiamond() + "");
        //剩余免费砸蛋数
        dialog.remainingText.setText("剩余免费砸蛋次数：" + p.getFree_draw_num());
        List<MarqueeB> items = new ArrayList<>();
        for (DrawV3HistoriesB item : p.getDraw_v3_histories()) {
          // Each recent win becomes one marquee entry with the masked user id, a verb part and the
          // gift name.
          items.add(new MarqueeB("恭喜 " + item.getUser_masked_uid(), " 砸中了", "" + item.getGift_name()));
        }
        dialog.winRecordView.setItems(items);
        // MarqueeDelayTask resumes the marquee 888 ms later on the dialog's handler, after its
        // items are in place.
        dialog.handler.postDelayed(new MarqueeDelayTask(this), 888);
      } else {
        dialog.activity.showToast(p.getError_reason());
      }
    }
    dialog.activity.requestDataFinish();
  }
}
