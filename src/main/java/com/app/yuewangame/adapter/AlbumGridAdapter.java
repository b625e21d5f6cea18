/*
 * Shows one page of a shared album list as a grid of square, rounded image cells. The constructor
 * fixes which page the adapter covers, and getCount, getAlbum, getItemId and getView all turn a
 * cell index into the list index page * pageSize + i, so every member reads the same slice. Each
 * cell is sized so that three fit across the screen width after 7dp gaps.
 */
package com.app.yuewangame.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.app.hx.R;
import com.app.model.protocol.bean.AlbumB;
import com.app.presenter.ImageLoadPresenter;
import com.app.util.ScreenUtils;
import com.app.widget.CircleImageView;

import java.util.List;

public class AlbumGridAdapter extends BaseAdapter {
    private Context context;
    private List<AlbumB> albums;
    ImageLoadPresenter imageLoader;

    @Override
    public Object getItem(int position) {
        return getAlbum(position);
    }

    private int page,pageSize;
    public AlbumGridAdapter(Context context, List<AlbumB> albums, int page ,int pageSize){
        this.context = context;
        this.albums = albums;
        this.page = page;
        this.pageSize = pageSize;
        imageLoader=new ImageLoadPresenter(R.drawable.avatar_default_round);
    }

    @Override
    public int getCount() {
        // A full page reports pageSize and the last page reports the remainder. With 10 albums and
        // pageSize 6, page 0 gives 6 and page 1 gives 10 - 6 = 4.
        return albums.size()==0?0:(albums.size() > (page + 1) * pageSize ? pageSize : (albums.size() - page * pageSize));

    }

    /**
     * i counts from the start of this page, and the offset maps it into the whole list.
     */
    public AlbumB getAlbum(int i) {

        return albums.get(page * pageSize + i);
    }

    @Override
    public long getItemId(int i) {
        return page * pageSize + i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        // Only a new cell is inflated and has its image view looked up; a recycled cell reuses the
        // holder stored in its tag.
        if(view==null){
            holder = new Holder();
            view = View.inflate(context, com.kakazhibo.main.R.layout.item_userdetail_photo, null);
            holder.photoView = (CircleImageView) view.findViewById(com.kakazhibo.main.R.id.img_item_userdetail_photo);
            view.setTag(holder);
        }else{
            holder = (Holder) view.getTag();
        }
        int position = i + page * pageSize;
        holder.photoView.setRadius(8,8);
        // An empty URL skips the load, so a recycled cell keeps the image it showed last.
        if(!TextUtils.isEmpty(albums.get(position).getImage_small_url())){
            com.bumptech.glide.Glide.with(context).load(albums.get(position).getImage_small_url()).thumbnail(0.1f).placeholder(com.kakazhibo.main.R.drawable.img_details_default).into(holder.photoView);
        }
        int px = dpToPx(context, 7);
        // Six 7dp gaps are subtracted and the rest is split three ways. At 1080px width and
        // density 3 (21px per gap), (1080 - 126) / 3 = 318px.
        int itemWidth = (ScreenUtils.getScreenWidth(context) - px * 6) / 3;
        LinearLayout.LayoutParams wparams = new LinearLayout.LayoutParams(itemWidth,itemWidth);
        holder.photoView.setLayoutParams(wparams);
        return view;
    }
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel, so 7dp at density 1.5 gives
        // 10.5 + 0.5 = 11.
        return (int) (dpValue * scale + 0.5f);
    }
    static class Holder{
        private CircleImageView photoView ;
    }
}
