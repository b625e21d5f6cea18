/*
 * Places three album photos straight into the server store for one user, then opens that user's
 * profile as a second user and follows the "more" link. The list activity is built from the exact
 * intent the profile started, so the test covers what the profile passes along, not a hand-made
 * intent. Tapping the second cell must start the preview with all three photos and the tapped
 * index. tearDown destroys the list before the profile, then stops the server.
 */
package com.app.yuewangame;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.app.chatRoom.ServerSession;
import com.app.form.UserForm;
import com.app.imagePicker.bean.ImageItem;
import com.app.imagePicker.ui.ImagePreviewYLActivity;
import com.google.gson.JsonObject;
import com.kakazhibo.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** "More" beside a profile's photos lists all of them; tapping one previews them all from that photo. */
@RunWith(RobolectricTestRunner.class)
public class DetailsMoreListActivityTest {
    private ServerSession session;
    private ActivityController<DetailsActivity> profile;
    private ActivityController<DetailsMoreListActivity> more;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
    }

    @After
    public void tearDown() {
        if (more != null) {
            more.pause().stop().destroy();
        }
        if (profile != null) {
            profile.pause().stop().destroy();
        }
        session.stop();
    }

    @Test
    public void profilePhotosListedAndTappedOnePreviewed() throws Exception {
        JsonObject other = session.newUser();
        // The photos go into the store's user record directly rather than through an upload
        // request, with the same path for the full and small images.
        server.Store.User owner = session.server.store.user(other.get("id").getAsInt());
        for (int i = 1; i <= 3; i++) {
            owner.albums.add(server.Store.o("id", i, "image_url", "/photo" + i + ".png", "image_small_url", "/photo" + i + ".png"));
        }
        session.signIn(session.newUser());
        UserForm form = new UserForm();
        form.user_id = other.get("id").getAsInt();
        profile = Robolectric.buildActivity(DetailsActivity.class, new Intent().putExtra("param", form)).setup();
        final DetailsActivity details = profile.get();
        final View photosMore = details.findViewById(R.id.tv_photo_more);
        // Waits for the link to show, which follows the profile's load; a click on a hidden view
        // would not be the user path.
        ServerSession.idleUntil(() -> photosMore.getVisibility() == View.VISIBLE);

        photosMore.performClick();
        Intent opened = shadowOf(details).getNextStartedActivity();
        assertEquals(DetailsMoreListActivity.class.getName(), opened.getComponent().getClassName());
        more = Robolectric.buildActivity(DetailsMoreListActivity.class, opened).setup();
        GridView grid = (GridView) more.get().findViewById(R.id.grid_details_more);
        // One grid item per album entry.
        assertEquals(3, grid.getAdapter().getCount());

        // Position 1 is the second photo; performItemClick runs the grid's item listener with a
        // freshly made cell view.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, grid.getAdapter().getItemId(1));
        Intent preview = shadowOf(more.get()).getNextStartedActivity();
        assertEquals(ImagePreviewYLActivity.class.getName(), preview.getComponent().getClassName());
        // The preview starts at the tapped index, 1, not at the first photo.
        assertEquals(1, preview.getIntExtra("selected_image_position", -1));
        ArrayList<ImageItem> photos = (ArrayList<ImageItem>) preview.getSerializableExtra("extra_image_items");
        assertEquals(3, photos.size());
        // The list keeps album order, so index 2 carries the third path.
        assertEquals("/photo3.png", photos.get(2).path);
    }
}
