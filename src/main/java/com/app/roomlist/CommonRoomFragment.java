/*
 * Fragment that shows a pull-to-refresh, load-more room list for the room type given in its
 * arguments, with an optional title bar whose back button finishes the activity.
 * RoomRefreshListener routes refresh and load-more to RoomListPresenter, which answers through
 * showRooms and requestDataFinish. The type is read in onCreateView and handed to the presenter
 * before the first refresh.
 */
package com.app.roomlist;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.base2.BaseFragment2;
import com.app.foundwidget.R;
import com.app.mainTab.RoomAdapter;
import com.app.model.protocol.bean.RoomListB;
import com.app.presenter.BasePresenter2;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

public class CommonRoomFragment extends BaseFragment2 implements RoomListView {
    private View titleBar;
    private Context context;
    RoomAdapter adapter;
    private XRecyclerView recyclerView;
    RoomListPresenter presenter;
    private String roomType;
    private boolean  needTitle;

    @Override
    protected BasePresenter2 createPresenter() {
        if (presenter == null) {
            presenter = new RoomListPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }

    @Override
    public
    @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_commonroom, container, false);
        setRootView(view);
        // Arguments must be set. A missing "needtitle" reads as false, which leaves the title bar
        // as the layout defines it.
        roomType = getArguments().getString("type");
        needTitle = getArguments().getBoolean("needtitle");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
         titleBar = findView(R.id.title_top_base);
        if(needTitle){
            titleBar.setVisibility(View.VISIBLE);
            setTitle("热门房间");
            setLeftButton(R.drawable.icon_back_finish, new FinishClickListener(this));
        }
        // Set before refresh(), because the presenter picks its request by type.
        presenter.setType(roomType);
        recyclerView = (XRecyclerView) findView(R.id.x_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setLoadingMoreEnabled(true);
        adapter = new RoomAdapter(context, "new");
        recyclerView.setAdapter(adapter);
        // The listener is attached before refresh(), so the initial load reaches the presenter
        // through it.
        recyclerView.setLoadingListener(new RoomRefreshListener(this));
        recyclerView.refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (recyclerView != null) {
            recyclerView.destroy();
        }
    }

    @Override
    public void showRooms(List<RoomListB> rooms) {
        adapter.addRooms(rooms);
    }

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        // Ends both indicators, because this runs after either a refresh or a load-more.
        if (recyclerView!=null){
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    }
}
