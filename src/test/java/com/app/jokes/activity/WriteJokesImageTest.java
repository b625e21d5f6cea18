/*
 * Checks that photos picked for a post are uploaded and attached to it. pickFromAlbum writes a
 * small PNG to the cache, opens the photo menu, and chooses the album. It then answers the started
 * ImageGridActivity with a result naming that file, as the picker would. The tests type text,
 * send, and read the feed back from the main screen's newest list, which is built first so its
 * adapter can be kept.
 */
package com.app.jokes.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.app.chatRoom.ServerSession;
import com.app.imagePicker.bean.ImageItem;
import com.app.imagePicker.ui.ImageGridActivity;
import com.app.jokes.fragment.NewLatestFragment;
import com.app.jokes.protocol.model.FeedsB;
import com.app.widget.ListAdapterBase;
import com.example.funnyjokeprojects.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WriteJokesImageTest {
    private ServerSession session;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
    }

    @After
    public void tearDown() {
        session.stop();
    }

    /** A small photo written under this name, picked through the post screen's photo menu and the album. */
    private static void pickFromAlbum(WriteJokesActivity write, String name) throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(photo);
        // A real 40 by 30 PNG, so the file decodes as an image.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        write.findViewById(R.id.icon_photo).performClick();
        // The menu is read as the latest popup, so it must be the one the photo icon has just
        // shown.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(com.app.core.R.id.btn_camera_pop_album).performClick();
        Intent pick = shadowOf(write).getNextStartedActivity();
        // Fails unless the album choice starts the image grid.
        assertEquals(ImageGridActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<ImageItem> picked = new ArrayList<ImageItem>();
        picked.add(new ImageItem(photo.getAbsolutePath()));
        // Hands the pick back as the grid's result, with the list under "extra_result_items",
        // without running the grid.
        shadowOf(write).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("extra_result_items", picked));
    }

    /** A photo picked from the album is uploaded with the post, and the post shows it in the new list. */
    @Test
    public void aPostWithAPickedPhotoShowsThePhoto() throws Exception {
        session.signIn(session.newUser());
        JokesMainActivity main = Robolectric.buildActivity(JokesMainActivity.class).setup().get();
        final ListAdapterBase<FeedsB> latest = ((NewLatestFragment) main.getSupportFragmentManager().getFragments().get(0)).getCommentAdapter();

        WriteJokesActivity write = Robolectric.buildActivity(WriteJokesActivity.class).setup().get();
        pickFromAlbum(write, "photo.png");

        ((EditText) write.findViewById(R.id.edit_content)).setText("look at this");
        write.findViewById(R.id.btn_top_right).performClick();

        ServerSession.idleUntil(() -> latest.getCount() == 1);
        FeedsB feed = latest.getItemAt(0);
        assertEquals("look at this", feed.getContent());
        assertEquals(1, feed.getFeed_images().size());
        // The image URL the server returned must contain "/files/", not be the local cache path.
        assertTrue(feed.getFeed_images().get(0).image_big_url.contains("/files/"));
    }

    /** Photos picked from the album in two turns are each posted once. */
    @Test
    public void photosPickedInTwoTurnsArePostedOnceEach() throws Exception {
        session.signIn(session.newUser());
        JokesMainActivity main = Robolectric.buildActivity(JokesMainActivity.class).setup().get();
        final ListAdapterBase<FeedsB> latest = ((NewLatestFragment) main.getSupportFragmentManager().getFragments().get(0)).getCommentAdapter();

        WriteJokesActivity write = Robolectric.buildActivity(WriteJokesActivity.class).setup().get();
        pickFromAlbum(write, "first.png");
        pickFromAlbum(write, "second.png");

        ((EditText) write.findViewById(R.id.edit_content)).setText("two photos");
        write.findViewById(R.id.btn_top_right).performClick();

        ServerSession.idleUntil(() -> latest.getCount() == 1);
        // Two picks of one photo each give 2. A count of 3 would mean the first pick was posted a
        // second time with the second.
        assertEquals(2, latest.getItemAt(0).getFeed_images().size());
    }
}
