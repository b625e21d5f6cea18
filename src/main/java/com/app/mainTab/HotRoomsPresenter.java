package com.app.mainTab;

import android.os.Handler;

import com.app.controller.DataCallback;
import com.app.controller.api.ApiController;
import com.app.model.protocol.bean.HotRoomListP;
import com.app.presenter.BasePresenter2;
import com.app.result.BaseView;

public class HotRoomsPresenter extends BasePresenter2 {
        HotRoomListP hotData; //热门数据
        HotRoomListP recommendData;//推荐数据
        /**
         * One instance serves both the first load and load-more, so both replies land in
         * RecommendCallback.
         */
        private DataCallback<HotRoomListP> recommendCallback;



    private String category = "recommend"; //分类
    /**
     * The no-argument Handler constructor binds to the constructing thread's Looper, so the
     * presenter must be created on a thread that has one.
     */
    private Handler handler = new PresenterHandler(this);
    ApiController controller5;
    RoomListView view;
    public HotRoomsPresenter(RoomListView view) {
        this.view = view;
        controller5= ApiController.getInstance();
        initCallback();

    }

    private void initCallback() {
        recommendCallback = new RecommendCallback(this);
    }

    @Override
    public BaseView getView() {
        return view;
    }

    //获取热门数据
    public  void  loadHotRooms() {
        controller5.fetchHotRoomsPage(0,9,null,new HotRoomsCallback(this));
    }
    public void loadData() {}
    public  void loadRecommendRooms() {
        controller5.fetchHotRoomsByName(category, null, recommendCallback);
    }
    //加载更多房间
    public void loadMoreRooms() {

        // With current_page 3 of total_page 3, no request is made. A null recommendData means
        // nothing has loaded yet, so the request still goes out.
        if(recommendData!=null&&recommendData.getCurrent_page()>=recommendData.getTotal_page()) {
            handler.sendEmptyMessage(0);
        } else {
            controller5.fetchHotRoomsByName(category, recommendData, recommendCallback);
        }
    }

    public  void  loadRoomsByType(int code){
        controller5.fetchGeneralByCodeZ(code,new GeneralResultCallback(this));
    }

}
