/*
 * Shows one page of selected photos as a grid of rounded square cells. On page 0, cell 0 shows an
 * add-photo image instead of a photo. The page number and page size fixed at construction map each
 * cell to list index page * pageSize + position, and getCount, getItem, getItemId and getView all
 * use that mapping. Cells are sized so that three fit across the screen after 7dp gaps.
 */
package com.app.yuewangame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.app.hx.R;
import com.app.imagePicker.bean.ImageItem;
import com.app.presenter.ImageLoadPresenter;
import com.app.util.ScreenUtils;
import com.app.widget.CircleImageView;

import java.util.ArrayList;

public class PhotoGridAdapter extends BaseAdapter {

    ArrayList<ImageItem> photos;
    Context context;
    ImageLoadPresenter imageLoader;



    private int page,pageSize;

    private LinearLayout.LayoutParams gridParams = null;


    public PhotoGridAdapter(ArrayList<ImageItem> photos, Context context,int page ,int pageSize){
        this.photos = photos;
        this.context = context;
        this.page = page;
        this.pageSize = pageSize;
        imageLoader=new ImageLoadPresenter(R.drawable.avatar_default_round);
    }

    @Override
    public int getCount() {
        // A null list reports a single cell. Otherwise full pages report pageSize and the last
        // reports the remainder. With 8 photos and pageSize 9, page 0 gives 8.
        return photos == null ?1:(photos.size() > (page + 1) * pageSize ? pageSize : (photos.size() - page * pageSize));

    }

    @Override
    public Object getItem(int position) {
        return photos.get(page * pageSize + position);
    }

    @Override
    public long getItemId(int position) {
        return page * pageSize + position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if(convertView==null){
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(com.kakazhibo.main.R.layout.item_userdetail_photo, null);
            holder.photoView = (CircleImageView) convertView.findViewById(com.kakazhibo.main.R.id.img_item_userdetail_photo);
            convertView.setTag(holder);
            // The corner radius is set only when a cell is inflated, because a recycled cell keeps
            // it.
            holder.photoView.setRadius(8,8);
        }else{
            holder = (Holder) convertView.getTag();
        }
        int on = page * pageSize + position;
        // On page 0, cell 0 always shows the add image, so list index 0 is not drawn there.
        if(isAddButton(position) && page==0){
            holder.photoView.setImageResource(com.kakazhibo.main.R.drawable.edit_sc_photo);
        }else{
            com.bumptech.glide.Glide.with(context).load(photos.get(on).getPath()).placeholder(com.kakazhibo.main.R.drawable.img_load_default).into(holder.photoView);
        }

        int px = dpToPx(context, 7);
        // Six 7dp gaps are removed and the rest is split three ways. At 720px and density 2 (14px
        // per gap), (720 - 84) / 3 = 212px.
        int itemWidth = (ScreenUtils.getScreenWidth(context) - px * 6) / 3;
        LinearLayout.LayoutParams wparams = new LinearLayout.LayoutParams(itemWidth,itemWidth);
        holder.photoView.setLayoutParams(wparams);


        return convertView;
    }
    /**
     * Only position 0 counts, and getView also requires page 0.
     */
    private boolean isAddButton(int position) {
        return position == 0 ;
    }
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel.
        return (int) (dpValue * scale + 0.5f);
    }

    class Holder{
        private CircleImageView photoView ;
    }
}
