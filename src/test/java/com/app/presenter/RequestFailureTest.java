/*
 * Checks that a request to an unreachable address makes BasePresenter's check fail and gives the
 * view exactly requestDataFinish, then netUnablePrompt. RuntimeData is set up and installed before
 * HTTPCaller is used. The Recorder view logs each BaseView call by name into a shared list. The
 * test idles the main looper until the callback has run.
 */
package com.app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.controller.DataCallback;
import com.app.model.AppConfig;
import com.app.model.RuntimeData;
import com.app.model.net.HTTPCaller;
import com.app.model.protocol.GeneralResultP;
import com.app.result.BaseView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RequestFailureTest {

    @Test
    public void aRequestThatCannotReachTheServerEndsTheViewsLoadingWithANetworkPrompt() throws Exception {
        RuntimeData data = new RuntimeData();
        data.init(RuntimeEnvironment.getApplication(), new AppConfig(false, false));
        // Installing this instance lets HTTPCaller and the presenter read an initialised
        // RuntimeData.
        RuntimeData.setInstance(data);
        final List<String> seen = new ArrayList<>();
        final BasePresenter presenter = new BasePresenter(new Recorder(seen)) {};
        // result[0] starts true, so reading false proves checkCallbackData ran and refused the
        // object; result[1] marks that the callback arrived.
        final boolean[] result = {true, false};
        // Port 9 on loopback gives a request that cannot reach a server.
        HTTPCaller.Instance().get(GeneralResultP.class, "http://127.0.0.1:9/api/banners", new DataCallback<GeneralResultP>() {
            @Override
            public void dataCallback(GeneralResultP object) {
                result[0] = presenter.checkCallbackData(object, false);
                result[1] = true;
            }
        });
        // Polls for up to 10 s, idling the main looper so a callback posted there can run, with 10
        // ms sleeps between rounds.
        long end = System.currentTimeMillis() + 10000;
        while (!result[1] && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(result[1]);
        assertFalse(result[0]);
        // The exact list proves no other view method, such as showToast or requestDataFail, was
        // called.
        assertEquals("[requestDataFinish, netUnablePrompt]", seen.toString());
    }

    /**
     * Records only method names, which keeps the order of calls checkable as one string.
     */
    static class Recorder implements BaseView {
        final List<String> seen;

        Recorder(List<String> seen) {
            this.seen = seen;
        }

        public void netUnable() { seen.add("netUnable"); }
        public void netUnablePrompt() { seen.add("netUnablePrompt"); }
        public void requestDataFail(String str) { seen.add("requestDataFail"); }
        public void requestDataFinish() { seen.add("requestDataFinish"); }
        public void showToast(int i) { seen.add("showToast"); }
        public void showToast(String str) { seen.add("showToast"); }
        public void startRequestData() { seen.add("startRequestData"); }
    }
}
