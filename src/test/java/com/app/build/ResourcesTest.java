package com.app.build;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.kakazhibo.main.R;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void appResourcesComeFromTheBuiltApk() {
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), "com.kakazhibo.main");
        assertEquals("语音房", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
