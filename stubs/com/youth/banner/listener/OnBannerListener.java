// Stands in for youth Banner 1.4's OnBannerListener (not served by Maven Central): reports a tap on a page.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
