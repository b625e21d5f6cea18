/*
 * Loads the data for the hot-rooms home screen of a HomeView: top and hot rooms, star, recommended
 * and hot-search lists, banners, and the daily sign-in. Each request goes through the
 * ApiController instance with a callback in this package, which writes into the package-visible
 * lists or fields here and then calls the view. loadHotRooms must run before getTopRooms or
 * getHotRooms show new data, because TopRoomsCallback fills them and sets refreshDeadline, which
 * isRefreshExpired reads.
 */
package com.app.yuewangame.presenter;

import com.app.controller.ApiService;
import com.app.controller.DataCallback;
import com.app.controller.api.ApiController;
import com.app.form.UserForm;
import com.app.model.RuntimeData;
import com.app.model.protocol.RoomGroupUIB;
import com.app.model.protocol.bean.HotRoomListP;
import com.app.model.protocol.bean.RoomListB;
import com.app.presenter.BasePresenter;
import com.app.result.BaseView;
import com.app.util.PreferenceUtil;
import com.app.widget.DialogManager;
import com.app.yuewangame.callback.HomeView;

import java.util.ArrayList;
import java.util.List;

public class HotRoomsPresenter extends BasePresenter {
   private DataCallback<HotRoomListP> topRoomsCallback = null;
   private DataCallback<HotRoomListP> starRoomsCallback = null;
   /**
    * Filled by TopRoomsCallback and cleared by resetTopRooms before each loadHotRooms request.
    */
   List<RoomListB> topRooms = new ArrayList();
   /**
    * recommendRooms, hotSearchCategories and starRooms are cleared and refilled together by
    * StarRoomsCallback on each error-free star-room response.
    */
   List<RoomListB> recommendRooms = new ArrayList();
   List<RoomListB> hotSearchCategories = new ArrayList();
   List<RoomListB> starRooms = new ArrayList();
   /**
    * Replaced by RoomsPageCallback with the rooms of the latest accepted page.
    */
   List<RoomListB> rooms = new ArrayList();
   private DataCallback<HotRoomListP> roomsPageCallback = null;
   /**
    * Last page that had rooms; loadNextRoomsPage reads its current and total page.
    */
   HotRoomListP roomsPage = null;
   HomeView view;
   private ApiService api;
   private List<RoomGroupUIB> roomGroups = new ArrayList();
   List<RoomListB> hotRooms = new ArrayList();

   public HotRoomsPresenter(HomeView view) {
      super(view);
      this.view = view;
      this.api = ApiController.getInstance();
   }

   @Override
   public BaseView getView() {
      return this.view;
   }

   public void loadHotRooms() {
      this.view.startRequestData();
      // Clearing first means the lists start empty for this response and TopRoomsCallback appends
      // onto them; the fresh callback object is the one passed to the request below.
      this.resetTopRooms();
      this.api.fetchHotRoomsPage(1, 9, null, this.topRoomsCallback);
   }

   public List<RoomGroupUIB> getRoomGroups() {
      return this.roomGroups;
   }

   public List<RoomListB> getTopRooms() {
      return this.topRooms;
   }

   public List<RoomListB> getRecommendRooms() {
      return this.recommendRooms;
   }

   public List<RoomListB> getHotSearchCategories() {
      return this.hotSearchCategories;
   }

   public List<RoomListB> getStarRooms() {
      return this.starRooms;
   }

   public List<RoomListB> getRooms() {
      return this.rooms;
   }

   private void resetTopRooms() {
      this.getTopRooms().clear();
      this.getRoomGroups().clear();
      this.topRoomsCallback = new TopRoomsCallback(this);
   }

   public void checkSignIn() {
      // The stored value is in seconds and is multiplied to milliseconds, so 1,700,000,000 becomes
      // 1,700,000,000,000 ms; the sign-in fetch runs only when isSameDay says that time is not on
      // the current day.
      long lastSignIn = PreferenceUtil.getInstance().getLong("sign_in");
      if(!ApiController.getInstance().isSameDay(lastSignIn * 1000L)) {
         this.api.fetchSignInResultQ(new HotRoomsSignInCallback(this));
      }

   }

   public void claimSignIn() {
      this.api.fetchSignInResult(new SignInGoldCallback(this));
   }

   public List<RoomListB> getHotRooms() {
      return this.hotRooms;
   }

   /**
    * Zero until TopRoomsCallback first accepts a response, then that time plus 120000 ms.
    */
   long refreshDeadline = 0L;

   public void refreshRooms() {
      this.loadStarRooms();
   }

   public void loadStarRooms() {
      // Created once and reused by every later star-room request.
      if(this.starRoomsCallback == null) {
         this.starRoomsCallback = new StarRoomsCallback(this);
      }

      this.api.fetchHotRoomList(this.starRoomsCallback);
   }

   public void loadRooms() {
      this.initRoomsCallback(null);
   }

   public void initRoomsCallback(HotRoomListP page) {
      if(this.roomsPageCallback == null) {
         this.roomsPageCallback = new RoomsPageCallback(this);
      }

   }

   public void loadNextRoomsPage() {
      // Once the stored page has reached its last page, for example current 3 of total 3, both
      // counters are reset to 0.
      if(this.roomsPage != null && this.roomsPage.getCurrent_page() >= this.roomsPage.getTotal_page()) {
         this.roomsPage.setCurrent_page(0);
         this.roomsPage.setTotal_page(0);
         this.initRoomsCallback(this.roomsPage);
      } else {
         this.initRoomsCallback(this.roomsPage);
      }

   }

   public void enterRoomForm(UserForm form, boolean locked) {
      this.submitEnterRoom(form);
   }

   /**
    * Shows the locked-room input dialog. PasswordDialogListener submits the stored form with the
    * typed password when non-null input arrives.
    */
   private void showPasswordDialog(UserForm form) {
      RuntimeData runtimeData = RuntimeData.getInstance();
      DialogManager.getInstance().showInputDialog(runtimeData.getCurrentActivity(), "房间已上锁", "密码", "请输入密码", 0, "取消", "进入房间", new PasswordDialogListener(this, form));
   }

   public void submitEnterRoom(UserForm form) {
      this.view.showUserForm(form);
   }

   public void loadBanners() {
      this.api.fetchBanners(new BannerCallback(this));
   }

   public void sendRoomAction(int code) {
      this.api.fetchGeneralByCodeZ(code, new EmptyResultCallback(this));
   }

   public void showFailure(String message) {
      this.view.requestDataFail(message);
   }

   public boolean isRefreshExpired() {
      // A deadline of 0 means nothing has loaded yet and reads as not expired; otherwise it is
      // expired once the current time has passed the deadline.
      return this.refreshDeadline != 0L && this.refreshDeadline < System.currentTimeMillis();
   }
}
