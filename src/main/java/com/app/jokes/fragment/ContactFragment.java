/*
 * List screen of users with a search box, backed by a UserListPresenter that pushes results back
 * through showUsers. Views are built in onActivityCreated, where the pull-to-refresh list gets a
 * ContactAdapter sharing the presenter. Pull gestures go to ContactRefreshListener and the search
 * button to EmptyInputListener.
 */
package com.app.jokes.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.app.base2.BaseFragment2;
import com.app.jokes.adapter.ContactAdapter;
import com.app.jokes.feed.UserListPresenter;
import com.app.jokes.view.UserListView;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.presenter.BasePresenter2;
import com.example.funnyjokeprojects.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class ContactFragment extends BaseFragment2 implements UserListView {
    /**
     * Package-private so the listener classes can reach the adapter and the input.
     */
    ContactAdapter adapter;
    EditText searchInput;
    private PullToRefreshListView listView;
    private UserListPresenter presenter;
    private TextView searchButton;

    /**
     * Creates the presenter at most once and returns the same instance on later calls.
     */
    @Override
    protected BasePresenter2 createPresenter() {
        if (this.presenter == null) {
            this.presenter = new UserListPresenter(this);
        }
        return this.presenter;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_contact, viewGroup, false);
        setRootView(inflate);
        return inflate;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        this.listView = (PullToRefreshListView) findView(R.id.prl_view_contact);
        // BOTH enables pull-down and pull-up; ContactRefreshListener maps them to beginRefresh and
        // endRefresh.
        this.listView.setMode(PullToRefreshBase.Mode.BOTH);
        this.searchInput = (EditText) findView(R.id.edit_input_name);
        this.searchButton = (TextView) findView(R.id.txt_search);
        // The adapter receives this.presenter, so createPresenter must already have run by this
        // point.
        this.adapter = new ContactAdapter(getContext(), this.presenter, this.listView.getRefreshableView());
        this.listView.setAdapter(this.adapter);
        this.listView.setOnRefreshListener(new ContactRefreshListener(this));
        this.listView.setOnItemClickListener(new ContactItemClickListener(this));
        this.searchButton.setOnClickListener(new EmptyInputListener(this));
    }

    /**
     * Called by the presenter; the list is passed to the adapter unchanged.
     */
    @Override
    public void showUsers(List<UserSimpleB> list) {
        this.adapter.showUsers(list);
    }
}
