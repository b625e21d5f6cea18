/*
 * Builds a popup that offers share targets and sends the chosen content to a third-party platform
 * through ThirdManager. Each constructor inflates its own layout, wires click handlers, configures
 * the window and shows it at once, so constructing an instance is all a caller does. The image
 * constructor maps clicked view ids to a SHARE_MEDIA and shares a Bitmap. The grid constructors
 * map grid positions or labels to a media, a friend/group share fetched from ControllerHub2, or
 * copying the share URL. Share results from the grid paths reach the subclass through
 * thirdShareReport.
 */
package com.umeng.loginshare;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.app.activity.CoreActivity;
import com.app.controller.ControllerHub2;
import com.app.controller.DataCallback;
import com.app.model.protocol.bean.ShareDetailsP;
import com.app.ui.ToastManager;
import com.app.util.ToastHelper;
import com.app.utils.CommonUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

import main.emojidemo.com.umengloginshare.R;

/**
 * Abstract so that each caller supplies thirdShareReport, which receives the results of shares
 * started from the grid-based constructors.
 */
public abstract class SharePopwindow extends PopupWindow {
    /**
     * Anchor view passed to showAtLocation; every constructor assigns it before calling a show
     * method, and the show methods would fail without it.
     */
    private View view;
    /**
     * Grid labels, read by index both by the adapter and by the roomId constructor's click
     * handler; stays null in the Bitmap constructor, which uses no grid.
     */
    String[] strList = null;
    private int[] iconList = null;
    private View txt_cancle;
    private HashMap<String,SHARE_MEDIA> map = new HashMap<>();
    /**
     * 分享弹出窗口
     */
    public SharePopwindow(final Activity activity,View parent, final Bitmap bitmap) {
        // Bitmap variant: a full-screen, centre-shown panel with one fixed view per platform and
        // no grid.
        this.view = parent;
        View layout = LayoutInflater.from(activity).inflate(R.layout.pop_share_view_ranklist, null);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is attached only to the five platform views, so one branch always
                // matches and share_media is never null when installApp is called.
                SHARE_MEDIA share_media=null;
                int id = v.getId();
                if (id == R.id.tv_wechat) {
                    share_media=SHARE_MEDIA.WEIXIN;
                } else if (id == R.id.tv_wxcirle) {
                    share_media=SHARE_MEDIA.WEIXIN_CIRCLE;
                } else if (id == R.id.tv_qq) {
                    share_media=SHARE_MEDIA.QQ;
                } else if (id == R.id.tv_qzone) {
                    share_media=SHARE_MEDIA.QZONE;
                } else if (id == R.id.tv_sina) {
                    share_media=SHARE_MEDIA.SINA;
                }

                // Shares only when the target app is installed; otherwise a centred toast is
                // shown. A null bitmap skips sharing without any message, but the popup still
                // closes.
                if (ThirdManager.getInstance().installApp(activity,share_media)){
                    if (bitmap!=null) {
                        ThirdManager.getInstance().shareImg(activity, share_media,bitmap);
                    }
                }else {
                    ToastManager.getInstance().showCentered(activity,"");
                }
                dismiss();
            }
        };

        layout.findViewById(R.id.tv_wxcirle).setOnClickListener(clickListener);
        layout.findViewById(R.id.tv_wechat).setOnClickListener(clickListener);
        layout.findViewById(R.id.tv_qq).setOnClickListener(clickListener);
        layout.findViewById(R.id.tv_qzone).setOnClickListener(clickListener);
        layout.findViewById(R.id.tv_sina).setOnClickListener(clickListener);
        // Separate close control that dismisses without sharing.
        layout.findViewById(R.id.v_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Full-height window, so the inflated layout covers the screen; taps on it that no child
        // consumes reach the layout listener below and close the popup.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.animation_camera_pop_menu);
        // A non-null background drawable lets PopupWindow dismiss on outside touches and the back
        // key.
        setBackgroundDrawable(new BitmapDrawable());
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                dismiss();
            }
        });
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Shown from the constructor itself, centred on the anchor's window.
        showSharePopCenter();
    }
    /**
     * 分享弹出窗口
     */
    public SharePopwindow(final CoreActivity activity, View parent, final ShareDetailsP sharedetail) {
        // Common-list variant: items are handled purely by position, so the order of
        // array_share_str_common must match the switch below, e.g. position 3 becomes QZONE and
        // goes to the installed-app check.
        strList = activity.getResources().getStringArray(R.array.array_share_str_common);
        iconList = CommonUtils.getResourceIds(R.array.array_share_icon_common);
        this.view = parent;
        View layout = LayoutInflater.from(activity).inflate(R.layout.pop_share_view_common, null);
        GridView share_grid_view = (GridView) layout.findViewById(R.id.grid_view_share);
        txt_cancle = layout.findViewById(R.id.txt_cancle);
        share_grid_view.setAdapter(new ShareViewAdapter(activity, strList, iconList));
        share_grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SHARE_MEDIA share_media=null;
                switch (position){
                    case 0:
                        share_media = SHARE_MEDIA.WEIXIN;
                        break;
                    case 1:
                        share_media =SHARE_MEDIA.WEIXIN_CIRCLE;
                        break;
                    case 2:
                        share_media =SHARE_MEDIA.QQ;
                        break;
                    case 3:
                        share_media =SHARE_MEDIA.QZONE;
                        break;
                    case 4:
                        share_media =SHARE_MEDIA.SINA;
                        break;
                    case 5:
                        // Position 5 requests room share details with room id 0 asynchronously; on
                        // success the result is marked as room share content and handed to the
                        // friend/group share flow, on failure a toast appears only while the
                        // activity is still alive.
                        ControllerHub2.getChatManager().fetchShareDetails(0, "", "room", 1, new DataCallback<ShareDetailsP>() {
                            @Override
                            public void dataCallback(ShareDetailsP object) {
                                if (object != null && object.isErrorNone()) {
                                    object.setShare_platform(ShareDetailsP.Platform.ROOMSHARECONTENT.getVelue());
                                    ControllerHub2.getEventDispatcher().gotoShareFriendOrGroup(object);
                                    dismiss();
                                } else if (activity != null && !activity.isFinishing()) {
                                    activity.showToast("");
                                }
                            }
                        });
                        break;
                }
                // Positions 0 to 4 always set share_media in the switch, so the installed-app
                // check never sees null here.
                if (position < 5) {
                    if (ThirdManager.getInstance().installApp(activity, share_media)) {
                        // Results are forwarded unchanged to the subclass hook.
                        ThirdManager.getInstance().shareInfo(activity, share_media, sharedetail, new ShareListener() {
                            @Override
                            public void shareReport(final int type, final int write, final int flags) {
                                thirdShareReport(type, write, flags);
                            }
                        });
                    } else {
                        ToastManager.getInstance().showCentered(activity, "");
                    }
                }else if (position > 5) {
                    ClipboardManager cmb = (ClipboardManager) activity
                            .getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(sharedetail.getUrl());
                    Toast.makeText(activity.getApplication(), "", Toast.LENGTH_SHORT).show();
                }
                // Runs for every position, so the popup closes before the position-5 request
                // returns; the callback's own dismiss then repeats it.
                dismiss();
            }
        });
        txt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Wrap-content height because this variant is anchored to the bottom edge instead of
        // covering the screen.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.animation_camera_pop_menu);
        setBackgroundDrawable(new BitmapDrawable());
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                dismiss();
            }
        });

        showSharePop();
    }
    /**
     * @param roomId 房间ID
     */
    public SharePopwindow(final CoreActivity activity, View parent, final ShareDetailsP sharedetail,final int roomId) {
        // Room variant: items are chosen by comparing the clicked label rather than its position,
        // so the arrays may be reordered; roomId is passed to the details request.
        strList = activity.getResources().getStringArray(R.array.array_share_str);
        iconList = CommonUtils.getResourceIds(R.array.array_share_icon);
        this.view = parent;
        View layout = LayoutInflater.from(activity).inflate(R.layout.pop_share_view, null);
        GridView share_grid_view = (GridView) layout.findViewById(R.id.grid_view_share);
        txt_cancle = layout.findViewById(R.id.txt_cancle);
        share_grid_view.setAdapter(new ShareViewAdapter(activity, strList, iconList));
        share_grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The friend/group entry is found by equality with the umeng_share_friend_group
                // string resource, which must match the array entry exactly.
                if (strList[position].equals(activity.getResources().getString(R.string.umeng_share_friend_group))) {
                    ControllerHub2.getChatManager().fetchShareDetails(roomId, "", "room", 1, new DataCallback<ShareDetailsP>() {
                        @Override
                        public void dataCallback(ShareDetailsP object) {
                            if (object != null && object.isErrorNone()) {
                                object.setShare_platform(ShareDetailsP.Platform.ROOMSHARECONTENT.getVelue());
                                ControllerHub2.getEventDispatcher().gotoShareFriendOrGroup(object);
                                dismiss();
                            } else if (activity != null && !activity.isFinishing()) {
                                ToastHelper.show(activity, "", 0);
                            }
                        }
                    });
                } else if (strList[position].equals("")) {
                    ClipboardManager cmb = (ClipboardManager) activity
                            .getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(sharedetail.getUrl());
                    Toast.makeText(activity.getApplication(), "", Toast.LENGTH_SHORT).show();
                } else {
                    // Any other label goes through getshare_media; the resulting media, which can
                    // be null when no label matches, is passed straight to installApp.
                    SHARE_MEDIA media = getshare_media(strList, position);
                    if (ThirdManager.getInstance().installApp(activity, media)) {
                        ThirdManager.getInstance().shareInfo(activity, media, sharedetail, new ShareListener() {
                            @Override
                            public void shareReport(final int type, final int write, final int flags) {
                                thirdShareReport(type, write, flags);
                            }
                        });
                    } else
                        ToastManager.getInstance().showCentered(activity, "");
                }
                // Closes on every click, including the async friend/group case before its request
                // completes.
                dismiss();
            }
        });

        txt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.animation_camera_pop_menu);
        setBackgroundDrawable(new BitmapDrawable());
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                dismiss();
            }
        });

        showSharePop();
    }

    /**
     * Bottom-anchored display used by both grid constructors; showAtLocation takes the window
     * token from the anchor, so it must already be attached.
     */
    public void showSharePop() {
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Centred display used by the Bitmap constructor.
     */
    public void showSharePopCenter() {
        showAtLocation(view, Gravity.CENTER, 0, 0);
    }


    private boolean hasApp(Activity activity, SHARE_MEDIA media) {
        if (media == null) {
            return true;
        } else {
            return ThirdManager.getInstance().installApp(activity, media);
        }
    }

    /**
     * Called with the type, write and flags values passed to ShareListener.shareReport; the Bitmap
     * path never calls it.
     */
    protected abstract void thirdShareReport(int type, int write, int flags);

    /**
     * Grid adapter whose item count is the label count; icons are read at the same index, so the
     * icon array must be at least as long as the label array.
     */
    class ShareViewAdapter extends BaseAdapter {
        String[] strList;
        int[] iconList;
        Context context;

        public ShareViewAdapter(Context context, String[] _strList, int[] _iconList) {
            this.context = context;
            strList = _strList;
            iconList = _iconList;
        }


        @Override
        public int getCount() {
            return strList.length;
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            ShareHolder holder;
            // Standard view recycling: a new row inflates the item layout and stores a holder in
            // its tag, and a reused row takes its views back from that tag.
            if (convertView == null) {
                holder = new ShareHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_room_share, null);
                holder.img_share_icon = (ImageView) convertView.findViewById(R.id.img_share_icon);
                holder.txt = (TextView) convertView.findViewById(R.id.txt_share_name);
                convertView.setTag(holder);
            } else {
                holder = (ShareHolder) convertView.getTag();
            }
            // Both arrays are indexed by the same position, which keeps each icon paired with its
            // label.
            holder.img_share_icon.setImageResource(iconList[position]);
            holder.txt.setText(strList[position]);

            return convertView;
        }
    }

    /**
     * Caches the icon and name views of one grid row.
     */
    public class ShareHolder {
        ImageView img_share_icon;
        TextView txt;
    }

    /**
     * Maps the label at position to a platform by checking fixed names in order, with the first
     * match winning; it returns null when the position is out of range or no name matches, which
     * callers pass on unchecked.
     */
    final SHARE_MEDIA getshare_media(String[] _strList, int position) {
        SHARE_MEDIA share_media = null;
        if (_strList.length > position) {//防止数组越界
            String name = _strList[position];
            if (name.equals("")) {
                share_media = SHARE_MEDIA.WEIXIN;
            } else if (name.equals("")) {
                share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
            } else if (name.equals("")) {
                share_media = SHARE_MEDIA.QQ;
            } else if (name.equals("")) {
                share_media = SHARE_MEDIA.QZONE;
            } else if (name.equals("")) {
                share_media = SHARE_MEDIA.SINA;
            }
        }
        return share_media;
    }

}
