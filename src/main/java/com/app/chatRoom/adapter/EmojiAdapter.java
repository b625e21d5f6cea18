/*
 * Fills a list or grid with emoji rows from a list of EmojiB, showing each emoji's image and name,
 * and passes taps to an EmojiSelectListener. getView reuses the row view it is given, or inflates
 * item_room_emoji when there is none, fills in the row, then attaches a new EmojiClickListener.
 * When tapped, that listener reads this adapter's package-visible listener field.
 */
package com.app.chatRoom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.chatRoom.manager.EmojiSelectListener;
import com.app.chatroomwidget.R;
import com.app.model.ViewHolder;
import com.app.model.protocol.bean.EmojiB;
import com.app.presenter.ImageLoadPresenter;

import java.util.List;

public class EmojiAdapter extends BaseAdapter {

    private Context context;
    /**
     * Package-visible so EmojiClickListener can reach it when a row is tapped; the one listener
     * given to the constructor serves every row.
     */
    EmojiSelectListener listener;
    private List<EmojiB> emojis;
    private ImageLoadPresenter imageLoader;

    public EmojiAdapter(Context context, List<EmojiB> emojiBs, EmojiSelectListener listener1) {
        this.context = context;
        this.emojis = emojiBs;
        this.listener = listener1;
        this.imageLoader=new ImageLoadPresenter(0);
    }

    @Override
    public int getCount() {
        return emojis.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image;
        TextView txtName;
        if (convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_room_emoji,null);
        }
        // Child views are looked up by id through ViewHolder.get on every bind, whether the row
        // view was just inflated or reused.
        image=(ImageView)ViewHolder.get(convertView,R.id.img_emoji_avatar);
        txtName=(TextView) ViewHolder.get(convertView,R.id.txt_emoji_name);
        EmojiB bean=emojis.get(position);
        // An empty image URL or name skips that update, so a reused row keeps the image or text it
        // showed before.
        if (!TextUtils.isEmpty(bean.getImage_url())){
            imageLoader.displayImage(bean.getImage_url(),image);
        }
        if (!TextUtils.isEmpty(bean.getName())){
            txtName.setText(bean.getName());
        }
        // A new listener on each bind ties the tap to the current position and bean; a reused row
        // would otherwise report the emoji it was first bound to.
        convertView.setOnClickListener(new EmojiClickListener(this,position,bean));
        return convertView;
    }
}
