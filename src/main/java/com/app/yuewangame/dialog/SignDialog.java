/*
 * Builds and shows three dialogs for daily sign-in: the sign prompt, a list of rule explanations,
 * and a make-up sign confirmation. Click handling lives in small package-level listener classes
 * that reach back into this object's package-visible dialog and callback fields. The sign prompt
 * is rebuilt on every call. The explanation and make-up dialogs are created once and reused, with
 * only their contents and confirm handler refreshed on each call.
 */
package com.app.yuewangame.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.model.protocol.bean.SignDayInfoB;
import com.kakazhibo.main.R;

import java.util.List;

/**
 * 签到相关的对话框
 */
public class SignDialog {

    /**
     * 每日签到
     */
    Dialog signDialog;//签到对话框
    /**
     * Read by SignSubmitListener when the submit view is tapped; if it is null, submitting only
     * closes the dialog.
     */
    SignCallback signCallback;//签到回调

    /**
     * 业务说明
     */
    Dialog explainDialog;
    private RecyclerView explainList;
    private View explainCloseView;

    /**
     * 补签
     */
    Dialog supplementDialog;

    private Context context;
    public SignDialog(Context context) {
        this.context=context;
    }

    public void showSignDialog(){
        // A fresh dialog and view are inflated on each call, so the previous instance is not
        // reused.
        signDialog=new Dialog(context, com.app.hx.R.style.myDialogTheme);
        View view= LayoutInflater.from(context).inflate(R.layout.dialog_home_sing,null);
        View submitView= view.findViewById(R.id.img_sing_submit);
        View closeView= view.findViewById(R.id.img_sing_close);

        signDialog.setContentView(view);
        submitView.setOnClickListener(new SignSubmitListener(this));
        closeView.setOnClickListener(new SignCloseListener(this));
        if(!signDialog.isShowing()) {
            signDialog.show();
        }
    }
    public void setSignCallback(SignCallback signCallback){
        this.signCallback=signCallback;
    }
    public interface SignCallback{
        void onSubmit();
    }

    public void showExplainDialog(List<String> explains){
        // The first call builds and wires the dialog; later calls reuse it and only swap the
        // adapter.
        if(explainDialog==null){
            explainDialog=new Dialog(context, com.app.hx.R.style.myDialogTheme);
            explainDialog.setContentView(R.layout.dailog_sign_explain);

            explainList= (RecyclerView) explainDialog.findViewById(R.id.recycle);
            explainList.setLayoutManager(new LinearLayoutManager(context));
            explainList.setItemAnimator(new DefaultItemAnimator());
            explainList.setHasFixedSize(true);

            explainCloseView = explainDialog.findViewById(R.id.img_close);
            explainCloseView.setOnClickListener(new ExplainCloseListener(this));
        }
        // A new adapter is set on every call, so the list always reflects the latest explains
        // argument; getItemCount needs that list to be non-null.
        explainList.setAdapter(new ExplainAdapter(explains));
        explainDialog.show();
    }
    class ExplainAdapter extends RecyclerView.Adapter<ExplainViewHolder>{
        private List<String> explains;
        public ExplainAdapter(List<String> explains) {
            this.explains = explains;
        }

        @Override
        public ExplainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createExplainHolder(parent,viewType);
        }

        @Override
        public void onBindViewHolder(ExplainViewHolder holder, int position) {
            bindExplainHolder(holder,position);
        }

        @Override
        public int getItemCount() {
            return explains.size();
        }

        /**
         * The row is inflated with the parent supplying its layout params but left unattached,
         * because the RecyclerView attaches it itself.
         */
        public ExplainViewHolder createExplainHolder(ViewGroup parent,int type){
            return new ExplainViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign_explain,parent,false));
        }
        public void bindExplainHolder(ExplainViewHolder holder,int pos){
            holder.explainText.setText(explains.get(pos));
        }
    }
    class ExplainViewHolder extends RecyclerView.ViewHolder{
        private TextView explainText;
        public ExplainViewHolder(View itemView) {
            super(itemView);
            explainText=(TextView)itemView.findViewById(R.id.tv_explain);
        }
    }

    /**
     * 弹出补签对话框
     * @param coins 补签消耗的钻石数
     */
    public void showSupplementDialog(int coins, SignDayInfoB signDayInfo, SupplementCallback callback){
        if(supplementDialog==null){
            supplementDialog=new Dialog(context,com.app.hx.R.style.myDialogTheme);
            supplementDialog.setContentView(R.layout.dialog_sign_supplement);
            // The cancel handler is bound only once, since it depends on nothing but this object.
            supplementDialog.findViewById(com.app.hx.R.id.btn_cancle).setOnClickListener(new SupplementCancelListener(this));
        }
        // The confirm handler is replaced on every call, so it fires the callback passed to this
        // call rather than an earlier one.
        supplementDialog.findViewById(com.app.hx.R.id.btn_sure).setOnClickListener(new SupplementSureListener(this,callback));
        ((TextView)supplementDialog.findViewById(R.id.tv_content_tip)).setText("本次补签"+coins+"钻石");
        ((TextView)supplementDialog.findViewById(com.app.hx.R.id.txt_show_msg)).setText("您正在补签"+signDayInfo.getDate()+"的签到");
        // Both texts are rewritten before showing: the tip shows the diamond cost (coins 5 gives
        // "本次补签5钻石"), and the message shows signDayInfo's date.
        supplementDialog.show();
    }
    public interface SupplementCallback{
        void onConfirm();
    }


}
