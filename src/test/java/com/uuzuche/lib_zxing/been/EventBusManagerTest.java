package com.uuzuche.lib_zxing.been;

import static org.junit.Assert.assertEquals;

import com.st.xiaoqing.been.MainBeen;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventBusManagerTest {

    /** Subscribes the way MainActivity does. */
    public static class Screen {
        final List<MainBeen> received = new ArrayList<>();

        @Subscribe
        public void onEventMainThread(MainBeen mainBeen) {
            received.add(mainBeen);
        }
    }

    @Test
    public void postedEventReachesARegisteredSubscriberOnly() {
        Screen mScreen = new Screen();
        EventBusManager.register(mScreen);
        EventBusManager.post(new MainBeen("00:01:02", 22.5, 114.0, 16, 1));
        EventBusManager.unregister(mScreen);
        EventBusManager.post(new MainBeen("", 0, 0, 2, 0));

        assertEquals(1, mScreen.received.size());
        MainBeen mBeen = mScreen.received.get(0);
        assertEquals("00:01:02", mBeen.getmName());
        assertEquals(16, mBeen.getmAge());
        assertEquals(1, mBeen.getmType());
        assertEquals(22.5, mBeen.getmLat(), 0);
        assertEquals(114.0, mBeen.getmLon(), 0);
    }
}
