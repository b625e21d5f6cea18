/*
 * Hosts a two-page ViewPager whose pages are AutoShopFragment and AutoShopFragment2, switched
 * either by swiping or by two header text tabs. onCreateContent sets the layout before calling
 * super, then fills the fragment list, looks up the views, builds the adapter and attaches
 * listeners, in that order. Tab clicks restyle the headers through updateTabStyle and move the
 * pager to the matching page, and the back image finishes the activity.
 */
package com.app.yuewangame;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.activity.YWBaseActivity;
import com.app.yuewangame.adapter.AutoPagerAdapter;
import com.app.yuewangame.fragment.AutoShopFragment;
import com.app.yuewangame.fragment.AutoShopFragment2;
import com.kakazhibo.main.R;

import java.util.ArrayList;
import java.util.List;

public class AutoActivity extends YWBaseActivity implements View.OnClickListener {
    ImageView backImage;
    TextView autoShopText;
    TextView myAutoText;
    ViewPager viewPager;
    AutoPagerAdapter adapter;

    /**
     * Shared with the adapter, and the order of this list is the page order: index 0 is
     * AutoShopFragment and index 1 is AutoShopFragment2.
     */
    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_auto);
        super.onCreateContent(savedInstanceState);

        setTitle("座驾");

        // Must run before initViews, because the adapter created there is handed this list.
        initFragments();

        // initViews must come before setListeners, since the listeners are attached to the view
        // fields it assigns; swapping them would dereference null fields.
        initViews();
        setListeners();
        initHeader();
    }

    private void initFragments() {
        fragments.add(new AutoShopFragment());
        fragments.add(new AutoShopFragment2());
    }

    private void initHeader() {
    }

    private void setListeners() {
        this.backImage.setOnClickListener(this);
        this.autoShopText.setOnClickListener(this);
        this.myAutoText.setOnClickListener(this);

        viewPager.addOnPageChangeListener(new AutoPageChangeListener(this));
    }

    private void initViews() {
        this.viewPager = (ViewPager) findViewById(R.id.view_pager);
        this.backImage = (ImageView) findViewById(R.id.img_back);
        this.autoShopText = (TextView) findViewById(R.id.txt_autoshop);
        this.myAutoText = (TextView) findViewById(R.id.txt_myauto);

        this.adapter = new AutoPagerAdapter(this, getSupportFragmentManager(), fragments);
        this.viewPager.setAdapter(adapter);
        this.viewPager.setCurrentItem(0);

    }

    /**
     * Resets both tabs to translucent white with no drawable, then highlights one; index 0
     * highlights the shop tab and any other value, for example 1 or 5, highlights the second tab.
     */
    public void updateTabStyle(int index) {
        Drawable drawable = getResources().getDrawable(R.drawable.shape_autoshop_hg);
        // setCompoundDrawables draws using the drawable's own bounds, so without explicit bounds
        // the underline would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        autoShopText.setCompoundDrawables(null, null, null, null);
        myAutoText.setCompoundDrawables(null, null, null, null);

        autoShopText.setTextColor(Color.parseColor("#66ffffff"));
        myAutoText.setTextColor(Color.parseColor("#66ffffff"));

        if (index == 0) {
            autoShopText.setTextColor(Color.parseColor("#ffffff"));
            autoShopText.setCompoundDrawables(null, null, null, drawable);
        } else {
            myAutoText.setTextColor(Color.parseColor("#ffffff"));
            myAutoText.setCompoundDrawables(null, null, null, drawable);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;

            case R.id.txt_autoshop:
                // The style is updated first, then the page is changed.
                updateTabStyle(0);
                this.viewPager.setCurrentItem(0);
                break;

            case R.id.txt_myauto:
                updateTabStyle(1);
                this.viewPager.setCurrentItem(1);

                break;
            default:
                break;
        }
    }
}
