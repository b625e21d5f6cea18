/*
 * Lists the user's avatar ornaments in a two-column grid, with a wear button for the selected one.
 * It reuses the car list layout and changes only its empty text. An OrnamentListPresenter from
 * createPresenter does the loading. showOrnamentInfo sets the activity's preview image, refills
 * the shared ornaments list, chooses the selection and refreshes the button. The package's
 * listener classes read and write the presenter, ornaments, adapter, source and dialog fields
 * directly. Renewal runs through showOrnament, which opens a confirmation dialog that is built
 * once and reused.
 */
package com.app.yuewangame.decorationmall.carlist;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.base2.BaseFragment2;
import com.app.model.protocol.OrnamentInfoP;
import com.app.model.protocol.bean.OrnamentInfoB;
import com.app.presenter.BasePresenter2;
import com.app.util.ScreenUtils;
import com.app.utils.CommonUtils;
import com.app.widget.DialogManager;
import com.app.yuewangame.decorationmall.MyDecorationsActivity;
import com.app.yuewangame.decorationmall.friendlist.MyOrnamentAdapter;
import com.app.yuewangame.decorationmall.purchase.OrnamentListPresenter;
import com.app.yuewangame.decorationmall.view.MyOrnamentView;
import com.kakazhibo.main.R;

import java.util.ArrayList;
import java.util.List;

public class OrnamentListFragment extends BaseFragment2 implements MyOrnamentView {

    /**
     * Set by createPresenter. initViews loads through it, so it must exist before the view is
     * built.
     */
    OrnamentListPresenter presenter;
    MyOrnamentAdapter adapter;
    /**
     * Cleared and refilled in place, never replaced, which keeps the reference given to the
     * adapter and read by the listeners.
     */
    List<OrnamentInfoB> ornaments;
    private RelativeLayout contentLayout;
    private LinearLayout emptyLayout;
    private RecyclerView recyclerView;
    private TextView wearButton;
    private TextView goMallButton;
    /**
     * Set by the renew click and passed to the result dialog in showResult.
     */
    String source = "";
    /**
     * Built on the first renewal and reused afterwards, together with dialogView.
     */
    Dialog dialog = null;
    View dialogView = null;
    private TextView emptyText;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the same layout as the car list; only the empty text differs, and initViews
        // sets it.
        View view = inflater.inflate(R.layout.fragment_car_list, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        contentLayout = (RelativeLayout) view.findViewById(R.id.rl_content);
        emptyLayout = (LinearLayout) view.findViewById(R.id.ll_empty);
        wearButton = (TextView) view.findViewById(R.id.tv_wear);
        wearButton.setOnClickListener(new WearOrnamentClickListener(this));
        goMallButton = (TextView) view.findViewById(R.id.tv_go_mall);
        goMallButton.setOnClickListener(new GoMallOrnamentListener(this));
        emptyText = (TextView) view.findViewById(R.id.tv_empty);
        emptyText.setText("快去装饰你的头像吧～");
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        ornaments = new ArrayList<>();
        adapter = new MyOrnamentAdapter(ornaments);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new OrnamentActionListener(this));

        // The first load starts here; its result arrives in showOrnamentInfo.
        presenter.loadAllOrnaments();
    }

    /**
     * 刷新穿戴按钮
     */
    final void refreshWearButton() {
        // Precondition: ornaments is non-empty and the selection points at an existing entry.
        // is_wear 1 gets the stop-using label on a grey, unselected button; any other value gets
        // the use-now label in white.
        if (ornaments.get(adapter.getSelectedPosition()).getIs_wear() == 1) {
            wearButton.setSelected(false);
            wearButton.setText("取消使用该装饰");
            wearButton.setTextColor(Color.parseColor("#666666"));
        } else {
            wearButton.setSelected(true);
            wearButton.setText("立即使用该装饰");
            wearButton.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * 刷新加载
     */
    public void reload() {
        // reload is public and does nothing until the presenter exists.
        if (null != presenter) {
            presenter.loadAllOrnaments();
        }
    }

    @Override
    protected BasePresenter2 createPresenter() {
        // Builds the presenter once; later calls return the same instance.
        if (null == presenter) {
            presenter = new OrnamentListPresenter(this);
        }
        return presenter;
    }

    @Override
    public void showOrnamentInfo(OrnamentInfoP p) {
        // Once the fragment is no longer added, the whole result is dropped.
        if (this.isAdded()) {
            // A non-null result with an image URL shows that URL. Otherwise the preview gets an
            // empty string.
            if (p != null && !TextUtils.isEmpty(p.getOrnament_dynamic_image_url()) ) {
                // If the activity is gone or finishing, the method returns before touching the
                // list, so the grid keeps its old data.
                if(null==getActivity()||getActivity().isFinishing()){
                    return;
                }
                ((MyDecorationsActivity)getActivity()).setOrnamentImage(p.getOrnament_dynamic_image_url());
            }else{
                ((MyDecorationsActivity)getActivity()).setOrnamentImage("");
            }
            if (ornaments.size() > 0) {
                ornaments.clear();
            }
            // A null result or an empty list shows the empty layout.
            if (p != null && !CommonUtils.isListEmpty(p.getUser_ornaments())) {
                //非空数据
                ornaments.addAll(p.getUser_ornaments());
                // Selects the first worn ornament. If none is worn, the previous selection is
                // kept while it is still inside the list, otherwise the first one is selected.
                if (adapter.getSelectedPosition() >= ornaments.size()) {
                    adapter.setSelectedPosition(0);
                }
                // Statuses 0,1,1 select index 1. With none worn and an old selection of 5 over
                // three items, the check above has already set 0.
                for (int i = 0; i < ornaments.size(); i++) {
                    if (ornaments.get(i).getIs_wear() == 1) {
                        adapter.setSelectedPosition(i);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
                //同时显示控制
                emptyLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                //刷新穿戴按钮
                refreshWearButton();
            } else {
                // The selection and the wear button are left as they were.
                contentLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void showResult(String nickName, String msg) {
        // Shows the outcome, with the source stored by the last renew click.
        DialogManager.getInstance().showNoPowerWithMessageDialog(getActivity(), nickName, source, msg);
    }

    @Override
    public void showOrnament(OrnamentInfoB ornaments) {
        showPurchaseDialog(ornaments);
    }


    @Override
    public void showEmpty() {
        // showEmpty and showLoading both respond by starting another full load.
        presenter.loadAllOrnaments();
    }

    @Override
    public void showLoading() {
        presenter.loadAllOrnaments();
    }

    public void showPurchaseDialog(OrnamentInfoB ornament) {
        if (dialog == null) {
            dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_autoshop_purchase, null, false);
            dialog = new Dialog(getActivity(), com.app.hx.R.style.dialog);
        }
        dialog.setContentView(dialogView);
        dialog.setCancelable(true);
        // Listeners are attached again on every call, so confirming uses the ornament passed this
        // time.
        dialogView.findViewById(R.id.btn_pop_cancel)
                .setOnClickListener(new CancelOrnamentListener(this));
        dialogView.findViewById(R.id.btn_pop_define)
                .setOnClickListener(new ConfirmOrnamentListener(this, ornament));
        LinearLayout llPopAuto = (LinearLayout) dialogView.findViewById(R.id.ll_pop_auto);
        TextView txtPopMoney = (TextView) dialogView.findViewById(R.id.txt_pop_money);
        TextView contentTv = (TextView) dialogView.findViewById(R.id.txt_center_content);
        // Shows the price row. The price text below joins amount and day count, so amount 30 and
        // day_num 7 read "30 / 7天".
        llPopAuto.setVisibility(View.VISIBLE);
        //价钱
        txtPopMoney.setText(ornament.getAmount() + " / " + ornament.getDay_num() + "天");
        contentTv.setText("您确定续费装扮" + ornament.getName() + "吗?");
        dialog.show();
        // Window attributes are set after show(). Width is 80% of the screen, so 720 px gives 576
        // px, and the height wraps its content.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = (int) (ScreenUtils
                .getScreenWidth(getActivity()) * 0.8);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
    }
}
