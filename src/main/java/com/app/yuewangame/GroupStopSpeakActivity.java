/*
 * Manages muting for one group: a check box reflects and changes whether the whole group is muted,
 * and a pull-to-refresh list is filled by StopSpeakAdapter with data from GroupMemberPresenter3.
 * The presenter is created lazily by getSpeakPresenter and must exist before onCreateContent
 * passes it the group; the adapter shares that presenter. The RetryView callbacks feed back into
 * the adapter, onBack refreshing its data and onRetry clearing its items.
 */
package com.app.yuewangame;

import android.os.Bundle;
import android.widget.CheckBox;

import com.app.activity.YWBaseActivity;
import com.app.model.protocol.bean.GroupChatB;
import com.app.presenter.BasePresenter2;
import com.app.yuewangame.adapter.StopSpeakAdapter;
import com.app.yuewangame.callback.RetryView;
import com.app.yuewangame.presenter.GroupMemberPresenter3;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakazhibo.main.R;

public class GroupStopSpeakActivity extends YWBaseActivity implements RetryView
{
    
    private CheckBox allCheckBox;
    
    private PullToRefreshListView pullListView;
    
    GroupMemberPresenter3 presenter;
    
    GroupChatB groupChat;
    
    StopSpeakAdapter adapter;
    
    @Override
    public BasePresenter2 getPresenter()
    {
        return getSpeakPresenter();
    }
    
    public GroupMemberPresenter3 getSpeakPresenter()
    {
        if(presenter == null)
        {
            presenter = new GroupMemberPresenter3(this);
        }
        return presenter;
    }
    
    @Override
    protected void onCreateContent(Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_groupstopspeak);
        super.onCreateContent(savedInstanceState);
        groupChat = (GroupChatB)getParam();
        if(groupChat == null)
        {
            finish();
            return;
        }
        
        // The group id is given as a string as well as the whole group; the adapter's first
        // refresh starts only after initViews has built it.
        presenter.setGroupId(String.valueOf(groupChat.getId()));
        presenter.setGroup(groupChat);
        
        initViews();
        
        adapter.beginRefresh();
    }
    
    private void initViews()
    {
        allCheckBox = (CheckBox)findViewById(R.id.cb_stopspeak_all);
        pullListView = (PullToRefreshListView)findViewById(R.id.prl_stopspeak);
        
        adapter = new StopSpeakAdapter(this, presenter, pullListView.getRefreshableView());
        
        pullListView.setAdapter(adapter);
        
        // the box is checked when the whole group is muted
        if(groupChat.isChat())
        {
            allCheckBox.setChecked(false);
        }
        else
        {
            allCheckBox.setChecked(true);
        }
    }
    
    @Override
    protected void addViewAction()
    {
        super.addViewAction();
        // onCreateContent may have closed the screen without a group, leaving the check box and
        // list unassigned.
        if(groupChat == null)
        {
            return;
        }
        setTitle("群内禁言");
        setLeftPic(R.drawable.icon_return_arrow, new GroupStopSpeakFinishClickListener(this));
        allCheckBox.setOnCheckedChangeListener(new GroupStopSpeakCheckedListener(this));
        pullListView.setOnRefreshListener(new GroupStopSpeakRefreshListener(this));
    }
    
    @Override
    public void onBack()
    {
        adapter.refreshData();
    }
    
    @Override
    public void onRetry()
    {
        adapter.clearItems();
    }
    
    /**
     * Empty override, so request starts show nothing; the pull list's indicator, ended in
     * requestDataFinish, is the only progress this screen handles.
     */
    @Override
    public void startRequestData()
    {
    }
    
    @Override
    public void requestDataFinish()
    {
        pullListView.onRefreshComplete();
    }
    
    @Override
    public void requestDataFail(String error)
    {
        // Request failures are shown only as a toast with the given error text.
        showToast(error);
    }
}
