/*
 * Lists a user's cars, and each row shows an image, a name and a remaining-days count. The mode
 * given at construction decides the row layout. Mode 0 shows only the cars. Any other mode puts a
 * fixed entry at position 0 and shifts every car down by one. setCars replaces the content and
 * redraws, and getView reads the same list with the matching offset.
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

import com.app.model.protocol.bean.UserCarGift;
import com.app.presenter.ImageLoadPresenter;
import com.kakazhibo.main.R;

import java.util.List;

public class CarAdapter  extends BaseAdapter {

    public class  Holder{
        private ImageView imageView;
        private TextView nameView;
        private TextView expireView;
    }
   Context context;
    LayoutInflater inflater;
    /**
     * Zero means cars only. Any other value adds a leading fixed entry, and getCount and getView
     * both allow for it.
     */
    int mode;
    List<UserCarGift> cars;
    private ImageLoadPresenter imageLoader;
    public CarAdapter(Context context, int mode, List<UserCarGift> cars) {
        this.context = context;
        inflater=LayoutInflater.from(context);
        this.mode = mode;
        this.cars = cars;
        imageLoader=new ImageLoadPresenter(R.drawable.img_car_default);
    }


    /**
     * When a different list is already held, its contents are replaced in place, so the list the
     * adapter first received stays the one it reads. This also clears that list for any other
     * holder of it. A null argument in this branch reaches addAll, which throws.
     */
    public void setCars(List<UserCarGift> cars) {
        if(this.cars!=null && this.cars!=cars){
            this.cars.clear();
            this.cars.addAll(cars);
        }else{
            this.cars = cars;
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With a null list, mode 0 gives 0 rows and other modes give 1 row, the fixed entry alone.
        // With 3 cars they give 3 and 4.
        int count=0;
        if(mode==0)
            count = cars==null?0:cars.size();
        else if(mode!=0)
            count = cars==null?1:cars.size()+1;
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
        // Views are looked up once per inflated row and then read back from the tag when the row
        // is recycled.
        if (convertView == null) {
            holder= new Holder();
            convertView = inflater.inflate(R.layout.item_details_auto, parent, false);
            holder.imageView = (ImageView) convertView.findViewById(R.id.img_details_auto_avater);
            holder.nameView = (TextView) convertView.findViewById(R.id.txt_details_auto_name);
            holder.expireView = (TextView) convertView.findViewById(R.id.txt_details_auto_data);
            convertView.setTag(holder);
        } else holder = (Holder) convertView.getTag();

        // In a non-zero mode position 0 is the fixed entry, and car rows read cars.get(position -
        // 1), so position 3 shows the third car.
        if(mode!=0) {
            if(position==0){
                holder.imageView.setImageResource(R.drawable.img_details_shop);
                holder.nameView.setText("送TA座驾");
                // INVISIBLE rather than GONE keeps the days field's space, so the fixed entry
                // stays aligned with the car rows.
                holder.expireView.setVisibility(View.INVISIBLE);
            }else {
                // A recycled row may have been the fixed entry, so the days field is made visible
                // again.
                holder.expireView.setVisibility(View.VISIBLE);
                // The default image is set before the remote load, so a reused row does not keep a
                // previous image when the URL is empty.
                holder.imageView.setImageResource(R.drawable.img_details_shop);
                RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) holder.imageView.getLayoutParams();
                // Margins are forced to zero every time a car row is bound.
                imageParams.setMargins(0, 0, 0, 0);
                holder.imageView.setLayoutParams(imageParams);
                RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) holder.nameView.getLayoutParams();
                textParams.setMargins(0, 0, 0, 0);
                holder.nameView.setLayoutParams(textParams);
                UserCarGift res = cars.get(position - 1);
                if (!TextUtils.isEmpty(res.getImage_small_url()))
                    imageLoader.displayImage(res.getImage_small_url(), holder.imageView, R.drawable.img_car_default);
                // An empty name leaves the text already in a recycled row, which may be the fixed
                // entry's label.
                if (!TextUtils.isEmpty(res.getName()))
                    holder.nameView.setText(res.getName());
                // The day count is always shown with a fixed unit suffix, even when it is zero.
                holder.expireView.setText(res.getExpire_day() + "天");
            }
        }else if(mode==0){
            // In mode 0 positions map straight to list indices, with no offset.
            holder.imageView.setImageResource(R.drawable.img_details_shop);
            RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) holder.imageView.getLayoutParams();
            imageParams.setMargins(0, 0, 0, 0);
            holder.imageView.setLayoutParams(imageParams);
            RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) holder.nameView.getLayoutParams();
            textParams.setMargins(0, 0, 0, 0);
            holder.nameView.setLayoutParams(textParams);
            holder.expireView.setVisibility(View.VISIBLE);
            UserCarGift res=cars.get(position);
            if(!TextUtils.isEmpty(res.getImage_small_url()))
                imageLoader.displayImage(res.getImage_small_url(), holder.imageView,R.drawable.img_car_default);
            if(!TextUtils.isEmpty(res.getName()))
                holder.nameView.setText(res.getName());
            holder.expireView.setText(res.getExpire_day()+"天");
        }
        return convertView;
    }
}
