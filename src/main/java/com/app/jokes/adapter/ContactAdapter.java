/*
 * Shows a pull-to-refresh list of users, each row with a round avatar and a nickname. The base
 * list adapter's refresh and end-of-list events are forwarded to the UserListPresenter. showUsers
 * either replaces the shown items with a new list or empties the list.
 */
package com.app.jokes.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.app.jokes.feed.UserListPresenter;
import com.app.model.ViewHolder;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.presenter.ImageLoadPresenter;
import com.app.widget.CircleImageView;
import com.app.widget.ListAdapterBase;
import com.example.funnyjokeprojects.R;

import java.util.List;

public class ContactAdapter extends ListAdapterBase<UserSimpleB> {

    private ImageLoadPresenter imageLoader = new ImageLoadPresenter(0);
    private Context context;
    private UserListPresenter presenter;

    public ContactAdapter(Context context, UserListPresenter presenter, ListView listView) {
        super(listView);
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    protected void onBeginRefresh() {
        presenter.refresh();
    }

    @Override
    protected void onEndRefresh() {
        presenter.loadMore();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is passed in; a recycled row is reused as
        // it is, so only the fields set below change.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_contact_view, null);
        }
        CircleImageView imageView = (CircleImageView) ViewHolder.get(convertView, R.id.civ_avatar);
        TextView name = (TextView) ViewHolder.get(convertView, R.id.txt_name);

        UserSimpleB user = getItemAt(position);
        if (user != null) {
            // The URL goes to the loader together with the default round avatar resource.
            if (!TextUtils.isEmpty(user.getAvatar_100x100_url())) {
                imageLoader.displayImage(user.getAvatar_100x100_url(), imageView, R.drawable.avatar_default_round);
            }
            if (!TextUtils.isEmpty(user.getNickname())) {
                name.setText(user.getNickname());
            }
        }
        return convertView;
    }

    public void showUsers(List<UserSimpleB> users) {
        // A null or empty list clears the rows and notifies the view directly, while a non-empty
        // list goes through refreshItems.
        if (null != users && users.size() > 0) {
            refreshItems(users);
        } else {
            clearItems();
            notifyDataSetChanged();
        }
    }
}
