/*
 * Robolectric tests of the family page inside the search screen, each with a fresh ServerSession.
 * familyPage builds the search activity and keeps its controller, so tearDown can pause, stop and
 * destroy the activity before the session stops. It returns the view of the third fragment. Each
 * test types an ID into the page's search box and taps search, then compares the result list with
 * the "nothing found" notice.
 */
package com.app.yuewangame.rooms;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.chatRoom.ServerSession;
import com.app.yuewangame.SearchModuleActivity;
import com.app.yuewangame.fragment.FindFamilyFragment;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakazhibo.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

/** The search's family tab: an ID no family has shows the "nothing found" notice in place of the list. */
@RunWith(RobolectricTestRunner.class)
public class FindFamilyTest {
    private ServerSession session;
    /**
     * Kept so tearDown can take the activity through the end of its life. It stays null if a test
     * never opened the page.
     */
    private ActivityController<SearchModuleActivity> controller;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        session.stop();
    }

    /** The search screen's family page. */
    private View familyPage() throws Exception {
        controller = Robolectric.buildActivity(SearchModuleActivity.class, new Intent()).setup();
        final SearchModuleActivity activity = controller.get();
        // The fragments attach after setup returns. Waiting for all three keeps get(2) from
        // indexing past the end of the list.
        ServerSession.idleUntil(() -> activity.getSupportFragmentManager().getFragments().size() == 3);
        return ((FindFamilyFragment) activity.getSupportFragmentManager().getFragments().get(2)).getView();
    }

    @Test
    public void familyFoundByItsIdIsListed() throws Exception {
        JsonObject me = session.newUser();
        // The family is made straight in the server's store with me as its owner. The uid it
        // returns is the text searched for.
        String uid = session.server.store.newUnion(session.server.store.user(me.get("id").getAsInt()), "Night Owls").get("uid").getAsString();
        session.signIn(me);
        final View page = familyPage();
        // The page's own request for the recommended families is answered before the search (and the close).
        final ViewGroup recommended = (ViewGroup) page.findViewById(R.id.flow_layout_family);
        ServerSession.idleUntil(() -> recommended.getChildCount() == 1);

        ((EditText) page.findViewById(R.id.edit_search_content)).setText(uid);
        page.findViewById(R.id.txt_search).performClick();
        final ListView list = ((PullToRefreshListView) page.findViewById(R.id.lst_view_family)).getRefreshableView();
        // The adapter count includes the list's header and footer views, so both are subtracted. A
        // result of 1 means exactly one family row.
        ServerSession.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);
        // The first position after the headers is the first data row.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("Night Owls", ((TextView) row.findViewById(R.id.txt_user_name)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.txt_ufo).getVisibility());
    }

    @Test
    public void familyIdNoFamilyHasShowsTheNothingFoundNotice() throws Exception {
        session.signIn(session.newUser());
        final View page = familyPage();

        ((EditText) page.findViewById(R.id.edit_search_content)).setText("123456");
        page.findViewById(R.id.txt_search).performClick();
        // The default layout turning GONE is taken as the sign that the search has answered. The
        // notice and the list are checked only after that.
        ServerSession.idleUntil(() -> page.findViewById(R.id.layout_defalut_view).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, page.findViewById(R.id.txt_ufo).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.lst_view_family).getVisibility());
    }
}
