package com.app.activity;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import com.app.yuewangame.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoreActivityLayoutTest {

    @Test
    public void anActivityWithoutItsOwnContentGetsTheLayoutNamedAfterIt() {
        // SplashActivity sets no content: CoreActivity finds R.layout.activity_splash by its name.
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).create().get();
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
    }
}
