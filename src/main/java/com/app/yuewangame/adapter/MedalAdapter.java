/*
 * Shows a list of medals, each row with an image, a name and a segment text. The list passed to
 * the constructor becomes the adapter's backing list. setMedals refills that same list in place
 * and then redraws, so it also changes the caller's list.
 */
package com.app.yuewangame.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.model.protocol.bean.MedalsInfoB;
import com.app.presenter.ImageLoadPresenter;
import com.kakazhibo.main.R;

import java.util.ArrayList;
import java.util.List;

public class MedalAdapter extends BaseAdapter {

    public class  Holder{
        private ImageView imageView;
        private TextView nameView;
        private TextView descView;
    }
    Context context;
    LayoutInflater inflater;
    private ImageLoadPresenter imageLoader;
    /**
     * The constructor replaces this empty list with its argument, so a null argument leaves medals
     * null and getCount would throw.
     */
    private List<MedalsInfoB> medals = new ArrayList<>();

    /**
     * The list is cleared before copying, so passing the adapter's own list leaves it empty.
     */
    public  void setMedals(List<MedalsInfoB> data){
        medals.clear();
        medals.addAll(data);
        notifyDataSetChanged();
    }

    public MedalAdapter(Context context, List<MedalsInfoB> medals) {
        this.context = context;
        this.medals = medals;
        inflater=LayoutInflater.from(context);
        imageLoader=new ImageLoadPresenter(R.drawable.img_car_default);
    }

    @Override
    public int getCount() {
        return medals.size();
    }

    @Override
    public Object getItem(int position) {
        return medals.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Views are looked up only when a row is inflated, and recycled rows take their holder
        // from the tag.
        if (convertView == null) {
            holder= new Holder();
            convertView = inflater.inflate(R.layout.item_details_medal, parent, false);
            holder.imageView = (ImageView) convertView.findViewById(R.id.img_details_medal_avater);
            holder.nameView = (TextView) convertView.findViewById(R.id.txt_details_medal_name);
            holder.descView = (TextView) convertView.findViewById(R.id.txt_details_medal);
            convertView.setTag(holder);
        } else holder = (Holder) convertView.getTag();

        MedalsInfoB res = medals.get(position);

        // Empty fields are left untouched, so a recycled row can keep the previous medal's image,
        // name or text.
        if(!TextUtils.isEmpty(res.getBig_image_url()))
            imageLoader.displayImage(res.getBig_image_url(), holder.imageView,com.app.hx.R.drawable.icon_hotroom_defalut);
        if(!TextUtils.isEmpty(res.getName()))
            holder.nameView.setText(res.getName());
        if(!TextUtils.isEmpty(res.getSegment_text()))
            holder.descView.setText(res.getSegment_text());
        return convertView;
    }
}
