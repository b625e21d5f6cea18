/*
 * ViewPager transformer that leaves the current and left pages untouched and fades, shrinks and
 * counter-slides the page arriving from the right. Pages beyond one page away are hidden.
 */
package com.app.widget;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;
import android.view.View;

public class ScalePageTransformer implements ViewPager.PageTransformer {

    private static float minScale = 0.75f;

    @SuppressLint("NewApi")
    @Override
    public void transformPage(View page, float position) {
        int pageWidth=page.getWidth();
        if(position<-1){
            page.setAlpha(0);
        }else if(position<=0){
            page.setAlpha(1);
            page.setTranslationX(0);;
            page.setScaleX(1);
            page.setScaleY(1);
        }else if(position<=1){
            page.setAlpha(1-position);
            page.setTranslationX(pageWidth*-position);
            float scale=minScale+(1-minScale)*(1-Math.abs(position));
            page.setScaleX(scale);
            page.setScaleY(scale);
        }else{
            page.setAlpha(0);
        }
    }

}
