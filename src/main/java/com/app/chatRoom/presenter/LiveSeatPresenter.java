/*
 * Drives a live-room seat view through the shared ApiController. It pages through the room's
 * users, requests a user's kick details, and loads one seat's data. Each request gets its own
 * DataCallback subclass, which writes back into this presenter's package fields and calls the
 * view. The seat title, maximum seat count and seat index are read from the view again at each
 * request.
 */
package com.app.chatRoom.presenter;

import android.os.Handler;
import android.text.TextUtils;

import com.app.chatRoom.view.SeatView;
import com.app.controller.DataCallback;
import com.app.controller.api.ApiController;
import com.app.result.BaseView;
import com.app.model.protocol.KickUserInfoP;
import com.app.model.protocol.LiveSeatP;
import com.app.model.protocol.LiveUserP;
import com.app.model.protocol.bean.LiveSeatB;
import com.app.presenter.BasePresenter2;

public class LiveSeatPresenter extends BasePresenter2 {
    private ApiController dataManager;
    /**
     * The latest successful user page, set by LiveUserCallback; null means no page yet, so
     * loadMoreUsers then requests without a previous page.
     */
    LiveUserP liveUser = null;
    SeatView view;

    public int getCurrentUserId() {
        return this.dataManager.getUserDetail().getId();
    }

    @Override 
    public BaseView getView() {
        return this.view;
    }

    public LiveSeatPresenter(SeatView seatView) {
        this.view = seatView;
        this.dataManager = ApiController.getInstance();
    }
    private DataCallback<LiveUserP> liveUserCallback = null;

    /**
     * The null first argument asks for the first page.
     */
    public void loadUsers() {
        ensureLiveUserCallback();
        this.dataManager.fetchLiveUser(null, this.view.getSeatTitle(), this.view.getMaxSeats(), this.liveUserCallback);
    }

    private void ensureLiveUserCallback() {
        if (this.liveUserCallback == null) {
            this.liveUserCallback = new LiveUserCallback(this);
        }
    }

    /**
     * This reuses the callback that loadUsers creates, so loadUsers should run first. Example: a
     * stored page 2 of 2 sends a finish message and no request.
     */
    public void loadMoreUsers() {
        if (this.liveUser != null && this.liveUser.getCurrent_page() >= this.liveUser.getTotal_page()) {
            this.finishHandler.sendEmptyMessage(0);
        } else {
            this.dataManager.fetchLiveUser(this.liveUser, this.view.getSeatTitle(), this.view.getMaxSeats(), this.liveUserCallback);
        }
    }

    private DataCallback<KickUserInfoP> kickCallback;

    private void ensureKickCallback(int userId, int index) {
        // A new callback is made on every call so it carries this kick's userId and index; it
        // replaces the previous one.
        this.kickCallback = new LiveSeatKickCallback(this, userId, index);
    }

    public void kickUser(int userId, int index) {
        ensureKickCallback(userId, index);
        // Only userId is sent with the request. index reaches the callback alone.
        this.dataManager.fetchKickUserInfo(this.view.getMaxSeats(), userId, this.kickCallback);
    }
    /**
     * seatCallbackFlag holds the userId that the current seat callback was built for.
     */
    private DataCallback<LiveSeatP> seatCallback;
    private int seatCallbackFlag;

    public void loadSeat(int userId) {
        ensureSeatCallback(userId);
        // The third argument is always 0.
        this.dataManager.fetchLiveSeats(this.view.getSeatIndex(), userId, 0, this.seatCallback);
    }

    /**
     * Built on the first call, and reused afterward while the flag stays the same.
     */
    void ensureSeatCallback(int userId) {
        // Example: loadSeat(5) twice reuses one callback, and a following loadSeat(7) builds a new
        // one that carries 7.
        if (this.seatCallback == null || this.seatCallbackFlag != userId) {
            this.seatCallback = new SeatLoadCallback(this, userId);
            this.seatCallbackFlag = userId;
        }
    }

    // Copies the seat result into a seat bean for the view
    void onSeatResult(LiveSeatP liveSeatP) {
        // A rejected check shows nothing; an error result shows its reason instead of updating the
        // seat.
        if (checkCallbackData(liveSeatP, false)) {
            if (liveSeatP.isErrorNone()) {
                LiveSeatB liveSeatB = new LiveSeatB();
                liveSeatB.setId(liveSeatP.id);
                // A null avatar or nickname is not copied, so the bean keeps its own default.
                if (liveSeatP.avatar_small_url != null) {
                    liveSeatB.setAvatar_small_url(liveSeatP.avatar_small_url);
                }
                liveSeatB.setMicrophone(liveSeatP.microphone);
                if (liveSeatP.nickname != null) {
                    liveSeatB.setNickname(liveSeatP.nickname);
                }
                liveSeatB.setRank(liveSeatP.rank);
                liveSeatB.setUser_id(liveSeatP.user_id);
                liveSeatB.setRoom_id(liveSeatP.room_id);
                liveSeatB.setStatus(liveSeatP.status);
                liveSeatB.setByHost(liveSeatP.isByHost);
                liveSeatB.setCan_play_music(liveSeatP.can_play_music);
                liveSeatB.setAvatar_100x100_url(liveSeatP.avatar_100x100_url);
                // The ornament url is copied only when it is non-empty, so an empty string also
                // leaves the bean's default.
                if (!TextUtils.isEmpty(liveSeatP.ornament_dynamic_image_url)) {
                    liveSeatB.ornament_dynamic_image_url = liveSeatP.ornament_dynamic_image_url;
                }
                // The server time of the result becomes the seat's last update time.
                liveSeatB.setLastUpdateSeatTime(liveSeatP.getService_time());
                this.view.updateSeat(liveSeatB);
                return;
            }
            this.view.requestDataFail(liveSeatP.getError_reason());
        }
    }

    /**
     * Handler's no-argument constructor binds to the Looper of the constructing thread, so this
     * presenter must be built on a thread that has one, such as the main thread.
     */
    private Handler finishHandler = new LiveSeatHandler(this);
}
