/*
 * Grid adapter for a feed's photos. It loads each image into a rounded cell and labels GIFs and
 * images larger than the screen. It sizes every cell by how many photos there are. Cell size
 * depends on the list length and not on position, so all cells in one grid share a size.
 */
package com.app.jokes.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.jokes.protocol.model.FeedsImageInfo;
import com.app.model.ViewHolder;
import com.app.presenter.ImageLoadPresenter;
import com.app.util.ScreenUtils;
import com.app.utils.LocationStore;
import com.app.widget.CircleImageView;
import com.example.funnyjokeprojects.R;

import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

    Context context;
    List<FeedsImageInfo> images;
    /**
     * Rebuilt on every getView call and holds nothing between calls.
     */
    private AbsListView.LayoutParams itemLayoutParams = null;

    private ImageLoadPresenter imageLoader = new ImageLoadPresenter(0);

    public ImageGridAdapter(Context context, List<FeedsImageInfo> images){
        this.context=context;
        this.images=images;
    }

    @Override
    public int getCount() {
        return images.size();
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
        // A recycled row is reused as it is. ViewHolder.get below looks up its child views.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_nine_photo, null);
        }
        CircleImageView imageView = (CircleImageView) ViewHolder.get(convertView,
                R.id.civ_nine_photo);
        imageView.setRadius(3,3);

        TextView typeView=(TextView) ViewHolder.get(convertView, R.id.txt_photo_type);
        if(!TextUtils.isEmpty(images.get(position).image_url)){
            imageLoader.displayImage(images.get(position).image_url, imageView, R.drawable.icon_hotroom_defalut);
        }
        typeView.setVisibility(View.GONE);
        // The GIF check ignores case and runs first, so a large GIF gets the GIF label and not the
        // second one.
        if(images.get(position).image_url != null && images.get(position).image_url.toLowerCase().endsWith(".gif")){
            typeView.setVisibility(View.VISIBLE);
            typeView.setText("GIF");
        }else if(LocationStore.screenWidth<images.get(position).width||LocationStore.screenHeight<images.get(position).height){
            typeView.setVisibility(View.VISIBLE);
            typeView.setText("长图");
        }else{
            typeView.setVisibility(View.GONE);
        }

        // Cells are square, with a side that is a fraction of the screen width: 0.7 for one photo,
        // 0.45 for two or four photos, and 0.31 otherwise. On a 1080 px screen that gives 756, 486
        // or 334 px after truncation.
        if(images.size()==1){
            itemLayoutParams=new AbsListView.LayoutParams((int)(ScreenUtils.getScreenWidth(context)*0.7), (int)(ScreenUtils.getScreenWidth(context)*0.7));
        }else if(images.size()==2||images.size()==4){
            itemLayoutParams=new AbsListView.LayoutParams((int)(ScreenUtils.getScreenWidth(context)*0.45), (int)(ScreenUtils.getScreenWidth(context)*0.45));
        }else{
            itemLayoutParams=new AbsListView.LayoutParams((int)(ScreenUtils.getScreenWidth(context)*0.31), (int)(ScreenUtils.getScreenWidth(context)*0.31));
        }
        convertView.setLayoutParams(itemLayoutParams);
        return convertView;
    }
}
