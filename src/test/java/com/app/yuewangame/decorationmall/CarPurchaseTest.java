package com.app.yuewangame.decorationmall;

import com.app.chatRoom.ServerSession;
import com.app.model.protocol.GiftInfoP;
import com.app.model.protocol.bean.GiftB;
import com.app.yuewangame.decorationmall.purchase.CarGiftPresenter;
import com.app.yuewangame.decorationmall.purchase.GiftPresenter;
import com.app.yuewangame.decorationmall.view.GiftMallView;
import com.app.yuewangame.decorationmall.view.MyCarGiftView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CarPurchaseTest {
    private ServerSession session;
    /** Names of the view calls, in order, and the gift info last shown. */
    private final List<String> calls = new ArrayList<String>();
    private GiftInfoP shown;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
    }

    @After
    public void tearDown() {
        session.stop();
    }

    private <T> T view(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{type}, (proxy, method, args) -> {
            calls.add(method.getName());
            if (method.getName().equals("showGiftInfo")) {
                shown = (GiftInfoP) args[0];
            }
            return null;
        }));
    }

    /** A car from the mall list is bought with the balance, then worn from "my cars". */
    @Test
    public void buyACarWithTheBalanceAndWearIt() throws Exception {
        JsonObject me = session.newUser();
        int myId = me.get("id").getAsInt();
        session.signIn(me);

        GiftPresenter mall = new GiftPresenter(view(GiftMallView.class));
        mall.buyGift();
        ServerSession.idleUntil(() -> shown != null);
        GiftB car = shown.getGifts().get(0);
        session.server.credit(myId, car.getAmount());

        calls.clear();
        mall.loadGifts(car.getId(), 0, 0);
        ServerSession.idleUntil(() -> calls.contains("requestDataFinish"));
        assertEquals("showEmpty", calls.get(calls.indexOf("requestDataFinish") - 1));
        server.Store.User user = session.server.store.user(myId);
        assertEquals(0, user.diamond);
        assertEquals(1, user.cars.size());

        calls.clear();
        CarGiftPresenter myCars = new CarGiftPresenter(view(MyCarGiftView.class));
        myCars.useCarGift(car.getId());
        ServerSession.idleUntil(() -> calls.contains("requestDataFinish"));
        assertEquals(1, user.cars.get(0).get("status").getAsInt());
    }
}
