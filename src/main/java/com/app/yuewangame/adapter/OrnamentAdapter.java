/*
 * Lists a user's ornaments, each row showing an image, a name and a remaining-days count. The mode
 * set at construction controls the rows. Mode 0 lists only the ornaments. Any other mode adds a
 * fixed entry at position 0 and shifts each ornament down by one. getCount and getView share this
 * offset, so the list must not change without a redraw.
 */
package com.app.yuewangame.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.model.protocol.bean.OrnamentInfoB;
import com.app.presenter.ImageLoadPresenter;
import com.kakazhibo.main.R;

import java.util.List;

public class OrnamentAdapter extends BaseAdapter {

    public class  Holder{
        private ImageView imageView;
        private TextView nameView;
        private TextView expireView;
    }
    Context context;
    LayoutInflater inflater;
    /**
     * Zero means ornaments only. Any other value adds a leading fixed entry.
     */
    int mode;
    List<OrnamentInfoB> ornaments;
    private ImageLoadPresenter imageLoader;
    public OrnamentAdapter(Context context, int mode, List<OrnamentInfoB> ornaments) {
        this.context = context;
        inflater=LayoutInflater.from(context);
        this.mode = mode;
        this.ornaments = ornaments;
        imageLoader=new ImageLoadPresenter(R.drawable.img_car_default);
    }

    @Override
    public int getCount() {
        // With a null list, mode 0 gives 0 rows and other modes give 1, the fixed entry alone.
        // With 5 ornaments they give 5 and 6.
        int count=0;
        if(mode==0)
            count = ornaments==null?0:ornaments.size();
        else if(mode!=0)
            count = ornaments==null?1:ornaments.size()+1;
        return count ;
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

        Holder holder;
        // Views are looked up only on inflation, and a recycled row takes its holder from the tag.
        if (convertView == null) {
            holder= new Holder();
            convertView = inflater.inflate(R.layout.item_details_auto, parent, false);
            holder.imageView = (ImageView) convertView.findViewById(R.id.img_details_auto_avater);
            holder.nameView = (TextView) convertView.findViewById(R.id.txt_details_auto_name);
            holder.expireView = (TextView) convertView.findViewById(R.id.txt_details_auto_data);
            convertView.setTag(holder);
        } else holder = (Holder) convertView.getTag();

        if(mode!=0) {
            // In a non-zero mode position 0 is the fixed entry, and later rows read
            // ornaments.get(position - 1), so position 2 shows the second ornament.
            if(position==0){
                holder.imageView.setImageResource(R.drawable.img_details_ornament);
                holder.nameView.setText("送TA装饰");
                // INVISIBLE keeps the days field's space, so the fixed entry lines up with the
                // other rows.
                holder.expireView.setVisibility(View.INVISIBLE);
            }else {
                // A recycled row may come from the fixed entry, so the days field is made visible
                // again.
                holder.expireView.setVisibility(View.VISIBLE);
                // The default image is set before the remote load, so an empty URL does not leave
                // an image from an earlier row.
                holder.imageView.setImageResource(R.drawable.img_details_ornament);
                RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) holder.imageView.getLayoutParams();
                // Margins are forced to zero each time an ornament row is bound.
                imageParams.setMargins(0, 0, 0, 0);
                holder.imageView.setLayoutParams(imageParams);
                RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) holder.nameView.getLayoutParams();
                textParams.setMargins(0, 0, 0, 0);
                holder.nameView.setLayoutParams(textParams);
                OrnamentInfoB res = ornaments.get(position - 1);
                if (!TextUtils.isEmpty(res.getImage_small_url()))
                    imageLoader.displayImage(res.getImage_small_url(), holder.imageView, R.drawable.img_car_default);
                // An empty name leaves whatever text a recycled row already had.
                if (!TextUtils.isEmpty(res.getName()))
                    holder.nameView.setText(res.getName());
                // The day count always gets a fixed unit suffix, even at zero.
                holder.expireView.setText(res.getExpire_day() + "天");
            }
        }else if(mode==0){
            // In mode 0 positions are list indices directly.
            holder.imageView.setImageResource(R.drawable.img_details_ornament);
            RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) holder.imageView.getLayoutParams();
            imageParams.setMargins(0, 0, 0, 0);
            holder.imageView.setLayoutParams(imageParams);
            RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) holder.nameView.getLayoutParams();
            textParams.setMargins(0, 0, 0, 0);
            holder.nameView.setLayoutParams(textParams);
            holder.expireView.setVisibility(View.VISIBLE);

            OrnamentInfoB res = ornaments.get(position);
            if(!TextUtils.isEmpty(res.getImage_small_url()))
                imageLoader.displayImage(res.getImage_small_url(), holder.imageView,com.app.hx.R.drawable.icon_hotroom_defalut);
            if(!TextUtils.isEmpty(res.getName()))
                holder.nameView.setText(res.getName());
            holder.expireView.setText(res.getExpire_day()+"天");
        }
        return convertView;
    }
}
