/*
 * Fragment base that lets a subclass obtain a picture through an ImagePickPresenter, either
 * straight from the camera or gallery, or after the user chooses in a dialog or a bottom pop-up
 * menu. Each entry point first creates the helper lazily and stores the callback and class. As a
 * result, camera and gallery actions started later from PictureMenuClickListener or
 * PictureDialogListener report to that callback. Results come back through onActivityResult, which
 * hands them to the helper. The menu's default option calls the subclass's onDefaultPicked instead
 * of the helper.
 */
package com.app.base2;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import com.app.controller.DataCallback;
import com.app.core.R;
import com.app.presenter.ImagePickPresenter;
import com.app.result.PhotoMenuView;

public abstract class TakePictureFragment extends BaseFragment2
        implements PhotoMenuView {

    protected final int cameraMode =0;
    protected final int albumMode =1;
    /**
     * Package-private so that the two click listeners can reach it. It stays null until the first
     * pick request.
     */
    ImagePickPresenter pictureHelper = null;

    private void initPicker() {
        if (pictureHelper == null) {
            pictureHelper = new ImagePickPresenter(this,getActivity());
            // Created only once, so the ratio of 1 set here holds for every later pick.
            pictureHelper.setRatio(1f);
        }
    }


    // 1 shows the choice dialog, 0 shows the pop-up menu
    public void pickPicture(DataCallback<String> callback, Class<?> cls, int mode)
    {
        initPicker();
        pictureHelper.setPickCallback(callback, cls);
        // A mode other than 0 or 1 shows nothing, although the callback is still stored.
        if (mode == albumMode) {
            showPictureDialog();
        } else if (mode == cameraMode) {
            showTakePictureMenu();
        }
    }

    /**
     * 从相册选择
     */
    public void pickFromAlbum(DataCallback<String> callback, Class<?> cls) {
        initPicker();
        pictureHelper.setPickCallback(callback, cls);
        pictureHelper.startGallery();
    }

    /**
     * 拍照
     */
    public void takePhoto(DataCallback<String> callback, Class<?> cls) {
        initPicker();
        pictureHelper.setPickCallback(callback, cls);
        pictureHelper.startCamera();
    }

    protected abstract void onDefaultPicked();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No helper exists before the first pick, so results that arrive earlier reach only the
        // superclass.
        if (pictureHelper != null) {
            pictureHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showTakePictureMenu() {

        View base_menu = View.inflate(getActivity(), R.layout.camera_pop_menu_normal,
                null);
        Button btn_camera = (Button) base_menu.findViewById(R.id.btn_camera_pop_camera);
        Button btn_alum = (Button) base_menu.findViewById(R.id.btn_camera_pop_album);
        Button btn_cancel = (Button) base_menu.findViewById(R.id.btn_camera_pop_cancel);
        Button btn_normal = (Button) base_menu.findViewById(R.id.btn_camera_pop_normal);

        // The pop-up spans the full display, with a translucent black background (alpha 0x90)
        // dimming the page. It is anchored at the bottom of this fragment's view, which must
        // exist.
        int w = getResources().getDisplayMetrics().widthPixels;
        int h = getResources().getDisplayMetrics().heightPixels;
        final PopupWindow popupWindow = new PopupWindow(base_menu, w, h);
        popupWindow.setAnimationStyle(R.style.animation_camera_pop_menu);
        // Focusable, with outside touches turned off, so tapping outside does not close it; the
        // buttons do.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);

        PictureMenuClickListener clickListener = new PictureMenuClickListener(this, btn_camera, btn_alum, btn_cancel, btn_normal, popupWindow);

        btn_camera.setOnClickListener(clickListener);
        btn_alum.setOnClickListener(clickListener);
        btn_cancel.setOnClickListener(clickListener);
        btn_normal.setOnClickListener(clickListener);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x90000000));
        popupWindow.showAtLocation(this.getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    public void showPictureDialog() {
        // Not cancelable, so the user leaves only by choosing one of the items.
        final String[] items = getResources().getStringArray(R.array.array_takepic);
        new AlertDialog.Builder(getActivity())
                .setItems(items, new PictureDialogListener(this))
                .setCancelable(false).show();
    }

}
