/*
 * RecyclerView adapter that shows banners, one inflated item_banner_view row each. Binding loads
 * the banner image into a rounded image view and attaches a click listener that carries the
 * banner. The constructor stores the caller's list reference, and each bind and count reads it, so
 * later changes to that list show once the adapter is notified.
 */
package com.app.jokes.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.model.protocol.bean.BannerB;
import com.app.presenter.ImageLoadPresenter;
import com.app.widget.CircleImageView;
import com.example.funnyjokeprojects.R;

import java.util.List;

public class BannerAdapter extends RecyclerView.Adapter {

    private Context context;
    private ImageLoadPresenter imageLoader=new ImageLoadPresenter(0);
    private List<BannerB> banners;
    public BannerAdapter(Context context ,List<BannerB> list){
        this.context=context;
        this.banners=list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBannerHolder(parent, viewType);
    }

    public BannerViewHolder createBannerHolder(ViewGroup parent, int viewType){
        View view= LayoutInflater.from(context).inflate(R.layout.item_banner_view,parent,false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBanner((BannerViewHolder)holder,position);
    }

    public void bindBanner(BannerViewHolder holder,int position){
        // A null or empty list leaves the row unbound.
        if(banners==null||banners.size()<=0){
            return;
        }

        final BannerB freeCourse=banners.get(position);

        // Without an image URL, neither the corner radius nor an image is set for this row.
        if(!TextUtils.isEmpty(freeCourse.getImage_url())){
            holder.imageView.setRadius(3,3);
            imageLoader.displayImage(freeCourse.getImage_url(),holder.imageView);
        }
        // Each bind makes a new BannerClickListener holding this adapter and the banner for this
        // position.
        holder.layout.setOnClickListener(new BannerClickListener(this, freeCourse));
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list, so banners must not be null when the
        // RecyclerView asks.
        return banners.size();
    }

    /**
     * Holds the row's child views, looked up once per inflated row so that binding does not search
     * the layout again.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder{

        public BannerViewHolder(View itemView) {
            super(itemView);
            imageView=(CircleImageView) itemView.findViewById(R.id.civ_banner);
            nameView=(TextView) itemView.findViewById(R.id.txt_banner_name);
            layout=itemView.findViewById(R.id.layout_banner);
        }

        private CircleImageView imageView;
        private TextView nameView;
        private View layout;
    }
}
