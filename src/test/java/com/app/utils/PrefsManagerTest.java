/*
 * Checks PrefsManager's string lists: adding a value already present keeps one copy, and a stored
 * value that is not JSON is read as empty and written back as "[]". setUp initialises the shared
 * RuntimeData with xCode "test"; the second test expects PrefsManager to use the preferences file
 * test_sp under this setting.
 */
package com.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.app.model.AppConfig;
import com.app.model.RuntimeData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PrefsManagerTest {

    @Before
    public void setUp() {
        AppConfig config = new AppConfig(false, false);
        config.xCode = "test";
        RuntimeData.getInstance().init(RuntimeEnvironment.getApplication(), config);
    }

    @Test
    public void aSavedMessageIdIsKeptOnce() {
        PrefsManager prefs = new PrefsManager();
        prefs.addItem("talent_refuse", "m1");
        // The repeated "m1" is dropped, so the list stays [m1, m2] in insertion order.
        prefs.addItem("talent_refuse", "m1");
        prefs.addItem("talent_refuse", "m2");
        assertEquals(Arrays.asList("m1", "m2"), prefs.loadList("talent_refuse"));
        assertTrue(prefs.containsItem("talent_refuse", "m2"));
    }

    @Test
    public void aStoredValueThatIsNotAListIsResetToAnEmptyList() {
        // commit() writes before PrefsManager is constructed, so the bad value is already in place
        // when it reads.
        RuntimeEnvironment.getApplication().getSharedPreferences("test_sp", Context.MODE_PRIVATE)
                .edit().putString("shieldGroups", "not json").commit();
        PrefsManager prefs = new PrefsManager();
        assertTrue(prefs.loadList("shieldGroups").isEmpty());
        // The bad value is overwritten in storage as well, not only ignored.
        assertEquals("[]", RuntimeEnvironment.getApplication().getSharedPreferences("test_sp", Context.MODE_PRIVATE)
                .getString("shieldGroups", null));
    }
}
