/*
 * Gives a SimpleCoreActivity subclass the same image-picking flow as BaseCameraActivity, written
 * with the same statements. A single, lazily made ImagePickPresenter receives the callback and
 * target class. The camera or gallery is then opened directly, or through a bottom popup menu or a
 * list dialog. On API 23 and above, the menu's camera button goes through a CAMERA permission
 * request that onRequestPermissionsResult completes. Cancelling either chooser reports failure
 * through notifyFailure.
 */
package com.app.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.app.controller.DataCallback;
import com.app.core.R;
import com.app.presenter.BasePresenter2;
import com.app.presenter.ImagePickPresenter;
import com.app.result.PhotoMenuView;

public abstract class CameraActivity extends SimpleCoreActivity implements PhotoMenuView {
    /**
     * The single permission requested from the menu; its first grant result decides the outcome.
     */
    String[] perms =  {Manifest.permission.CAMERA};
    /**
     * Request code 200 is the only one onRequestPermissionsResult acts on.
     */
    private final int PERMS_REQUEST_CODE = 200;
    /**
     * takePicture compares its style argument against these. Values other than 0 or 1 show no
     * chooser, though the callback is still stored.
     */
    protected final int CAMERA_STYLE_MENU = 0;
    protected final int CAMERA_STYLE_DIALOG = 1;

    /**
     * Shared by both choosers and the permission handler; null until initPresenter or getPresenter
     * runs.
     */
    ImagePickPresenter cameraPresenter = null;

    public void  takePicture(DataCallback<String> callback, Class<?> cla,int style){
        initPresenter();
        // Stored before the chooser appears, so the pick result has a destination whichever option
        // is tapped.
        cameraPresenter.setPickCallback(callback, cla);
        if(style == CAMERA_STYLE_DIALOG){
            showTakePictureDialog();
        }else if(style == CAMERA_STYLE_MENU){
            showTakePictureMenu();
        }
    }

    /**
     * Goes straight to the gallery without showing a chooser.
     */
    public void  selectAlbum(DataCallback<String> callback, Class<?> cla){
        initPresenter();
        cameraPresenter.setPickCallback(callback, cla);
        cameraPresenter.startGallery();
    }

    /**
     * Goes straight to the camera; no permission request is made here.
     */
    public void  camera(DataCallback<String> callback, Class<?> cla){
        initPresenter();
        cameraPresenter.setPickCallback(callback, cla);
        cameraPresenter.startCamera();
    }

    //显示拍照菜单
    @Override
    public void showTakePictureMenu() {
        final ViewGroup contentLayout=(ViewGroup)findViewById(android.R.id.content);
        View contentView=contentLayout.getChildAt(0);
        View openPopView= View.inflate(this, R.layout.camera_pop_menu,null);
        final Button btn_open_camera= (Button)openPopView.findViewById(R.id.btn_camera_pop_camera);
        final Button btn_open_album= (Button)openPopView.findViewById(R.id.btn_camera_pop_album);
        final Button btn_cancel= (Button)openPopView.findViewById(R.id.btn_camera_pop_cancel);

        int  screenWidth=getResources().getDisplayMetrics().widthPixels;
        int screenHeight=getResources().getDisplayMetrics().heightPixels;
        // The popup covers the whole display, taking its width and height from the display
        // metrics.
        final PopupWindow popWindow=new PopupWindow(openPopView,screenWidth,screenHeight);
        popWindow.setAnimationStyle(R.style.animation_camera_pop_menu);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);
        View.OnClickListener listener=new View.OnClickListener() {
            @Override public void onClick(View v) {
                if(v == btn_open_camera){ // 打开相机
                    // Below API 23 the camera starts immediately; from 23 on, it starts only after
                    // the grant arrives.
                    if (Build.VERSION.SDK_INT > 22) {
                        requestPermissions(perms, PERMS_REQUEST_CODE);
                    }else{
                        cameraPresenter.startCamera();
                    }
                }else if(v == btn_open_album){// 选择相册
                    cameraPresenter.startGallery();
                }else if(v == btn_cancel ){// 取消
                    cameraPresenter.notifyFailure();
                }
                // Dismissed after any button, even while the permission dialog is still pending.
                popWindow.dismiss();
            }
        };
        btn_open_camera.setOnClickListener(listener);
        btn_open_album.setOnClickListener(listener);
        btn_cancel.setOnClickListener(listener);

        // Translucent black backdrop for the full-screen popup.
        ColorDrawable dw = new ColorDrawable(0x90000000);
        // 设置弹出窗体的背景
        popWindow.setBackgroundDrawable(dw);
        // 在底部显示弹出窗体
        popWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    //显示拍照dialog
    public void  showTakePictureDialog(){
        // Indexes 0, 1 and 2 of array_takepic map to camera, gallery and cancel; any further items
        // do nothing.
        String[] listContents = getResources().getStringArray(R.array.array_takepic);
        // setCancelable(false) blocks dismissal by the back key, so one of the items has to be
        // chosen.
        new AlertDialog.Builder(this).setItems(listContents, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case 0: cameraPresenter.startCamera(); break;
                    case 1: cameraPresenter.startGallery(); break;
                    case 2:  cameraPresenter.notifyFailure();dialog.cancel(); break;
                }
            }
        }).setCancelable(false).show();
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                     int[] grantResults) {
        boolean granted = false;
        switch (requestCode){
            case PERMS_REQUEST_CODE:
                // A denial, or an empty result array, leads to the no_permissions toast instead of
                // the camera.
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) granted = true;
                if(granted){
                    cameraPresenter.startCamera();
                }else{
                    showToast(R.string.no_permissions);
                }
                break;
        }
    }


    /**
     * Only the call that creates the presenter registers it with setActivityResult. A presenter
     * made earlier by getPresenter is reused as it is.
     */
    private  void initPresenter(){
        if(cameraPresenter == null){
            cameraPresenter = new ImagePickPresenter(this, this);
            setActivityResult(cameraPresenter);
        }
    }

    /**
     * Lazily creates the same shared presenter for the base class, without the setActivityResult
     * step.
     */
    @Override
    protected BasePresenter2 getPresenter() {
        if(cameraPresenter == null){
            cameraPresenter = new ImagePickPresenter(this, this);
        }
        return cameraPresenter;
    }
}
