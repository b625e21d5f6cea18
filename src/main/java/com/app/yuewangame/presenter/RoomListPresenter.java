/*
 * Loads a typed room list for a HomeBannerView and shapes it into rows of two rooms for display.
 * loadRooms creates a fresh RoomListCallback and asks for the first page; that callback stores the
 * page, calls dedupeRooms and then buildRoomGroups, whose result getRoomGroups returns.
 * loadMoreRooms continues from the stored page, or signals the end through a handler. Banners,
 * room actions and room entry go through separate callbacks that report back to the same view.
 */
package com.app.yuewangame.presenter;

import android.os.Handler;

import com.app.controller.ApiService;
import com.app.controller.DataCallback;
import com.app.controller.api.ApiController;
import com.app.form.UserForm;
import com.app.model.protocol.LiveSimpleP;
import com.app.model.protocol.RoomGroupUIB;
import com.app.model.protocol.RoomListP;
import com.app.model.protocol.bean.RoomListB;
import com.app.presenter.BasePresenter;
import com.app.result.BaseView;
import com.app.yuewangame.callback.HomeBannerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class RoomListPresenter extends BasePresenter {
   private DataCallback<LiveSimpleP> enterRoomCallback = null;
   private DataCallback<RoomListP> roomListCallback = null;
   /**
    * Last page that had rooms; null until the first non-empty page arrives.
    */
   RoomListP roomListPage = null;
   private List<RoomGroupUIB> roomGroups = new ArrayList();
   HomeBannerView view;
   private Handler noMoreHandler;
   List<RoomListB> rooms = new ArrayList();
   private ApiService api;

   public RoomListPresenter(HomeBannerView view) {
      super(view);
      this.noMoreHandler = new RoomListNoMoreHandler(this);
      this.view = view;
      this.api = ApiController.getInstance();
   }

   @Override
   public BaseView getView() {
      return this.view;
   }

   public void loadRooms() {
      this.view.startRequestData();
      this.initRoomListCallback();
      this.requestRooms(null);
   }

   private void initRoomListCallback() {
      this.roomListCallback = new RoomListCallback(this);
   }

   // Keeps each room with a positive id once, in list order
   void dedupeRooms(List<RoomListB> roomList) {
      // The old list is emptied and then replaced with a new one, so any reference still held to
      // it ends up empty.
      if(this.rooms.size() > 0) {
         this.rooms.clear();
      }

      this.rooms = new ArrayList();
      Set<Integer> seenIds = new HashSet<>();
      Iterator iterator = roomList.iterator();

      while(iterator.hasNext()) {
         RoomListB roomListB = (RoomListB)iterator.next();
         if(roomListB != null) {
            int id = roomListB.getId();
            // Null entries and ids of 0 or below are skipped; for ids 5, 0, 5, 7 the result keeps
            // the first 5 and the 7.
            if(id > 0 && !seenIds.contains(Integer.valueOf(id))) {
               seenIds.add(Integer.valueOf(id));
               this.rooms.add(roomListB);
            }
         }
      }

      seenIds.clear();
   }

   // Pairs the rooms into rows of two
   void buildRoomGroups(List<RoomListB> roomList) {
      try {
         if(roomList.size() > 0) {
            int size = roomList.size();
            this.roomGroups.clear();
            RoomGroupUIB group = null;

            for(int index = 0; index < size; ++index) {
               // An even index starts a new group; the following odd index fills its second slot,
               // and only then is the group added.
               if(index % 2 == 0) {
                  group = new RoomGroupUIB();
                  group.getTwos()[0] = roomList.get(index);
               } else if(index % 2 == 1) {
                  group.getTwos()[1] = roomList.get(index);
                  this.roomGroups.add(group);
               }
            }

            // An odd count adds a one-room group, filled from the last room of roomList.
            if(size % 2 == 1) {
               // For 5 rooms, indexes 0 and 1, then 2 and 3, form two groups, and this adds a
               // third group holding room 4.
               RoomGroupUIB lastGroup = new RoomGroupUIB();
               lastGroup.getTwos()[0] = roomList.get(size - 1);
               this.roomGroups.add(lastGroup);
            }
         }

         return;
      } catch (Exception exception) {
      } finally {
         if(this.roomGroups != null && this.roomGroups.size() > 0) {
            this.view.onEmpty();
         }

      }

   }

   public List<RoomGroupUIB> getRoomGroups() {
      return this.roomGroups;
   }

   private void requestRooms(RoomListP page) {
      // The room type is read from the view on each call; page is null for the first load.
      this.api.fetchRoomListByType(this.view.getRoomsType(), page, this.roomListCallback);
   }

   public void loadMoreRooms() {
      // With current page 4 of total 4, no request is made and message 0 goes to the handler
      // instead; a null page always requests.
      if(this.roomListPage != null && this.roomListPage.getCurrent_page() >= this.roomListPage.getTotal_page()) {
         this.noMoreHandler.sendEmptyMessage(0);
      } else {
         this.requestRooms(this.roomListPage);
      }

   }

   public void enterRoom(int roomId, int userId, String password, String channelName) {
      this.initEnterRoomCallback(userId);
      UserForm userForm = new UserForm();
      userForm.room_id = roomId;
      userForm.user_id = userId;
      userForm.passWord = password;
      userForm.click_from = "hot";
      this.view.showError(roomId, userId, channelName);
   }

   private void initEnterRoomCallback(int userId) {
      this.enterRoomCallback = new EnterRoomCallback(this, userId);
   }

   public void sendRoomAction(int code) {
      this.api.fetchGeneralByCodeZ(code, new EnterErrorCallback(this));
   }

   public void loadBanners() {
      this.api.fetchBanners(new RoomBannerCallback(this));
   }

   public void showFailure(String message) {
      this.view.requestDataFail(message);
   }
}
