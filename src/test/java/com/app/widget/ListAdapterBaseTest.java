/*
 * Checks ListAdapterBase's paging. After beginRefresh, the next refreshItems replaces the list and
 * later calls append. updateItems drops the oldest items when the list is full. newAdapter gives a
 * minimal subclass whose view and refresh hooks do nothing.
 */
package com.app.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ListAdapterBaseTest {

    /**
     * The anonymous subclass only fills in the required members, so any result comes from
     * ListAdapterBase alone.
     */
    private ListAdapterBase<String> newAdapter() {
        return new ListAdapterBase<String>(new ListView(RuntimeEnvironment.getApplication())) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return new View(parent.getContext());
            }

            @Override
            protected void onBeginRefresh() {
            }

            @Override
            protected void onEndRefresh() {
            }
        };
    }

    @Test
    public void aRefreshedPageReplacesTheListAndLaterPagesAreAppended() {
        ListAdapterBase<String> adapter = newAdapter();
        adapter.refreshItems(Arrays.asList("a", "b"));
        adapter.beginRefresh();
        // Trace: [a, b] → beginRefresh → [c] replaces the list → [c, d] once d is appended.
        adapter.refreshItems(Arrays.asList("c"));
        adapter.refreshItems(Arrays.asList("d"));
        assertEquals(Arrays.asList("c", "d"), adapter.getItems());
    }

    @Test
    public void aFullListDropsItsOldestItemsWhenNewOnesArrive() {
        ListAdapterBase<String> adapter = newAdapter();
        adapter.refreshItems(Arrays.asList("1", "2", "3"));
        // Trace: from [1, 2, 3], adding "4" with these limits leaves [3, 4], so the two oldest
        // items go.
        adapter.updateItems(Arrays.asList("4"), 3, 2);
        assertEquals(Arrays.asList("3", "4"), adapter.getItems());
    }
}
