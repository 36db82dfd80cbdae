package com.uuzuche.lib_zxing.been;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event hub over EventBus's default bus: screens register in their set-up and
 * unregister when destroyed, and events (MainBeen, ParkDetailReginrd, SingleRoute) reach their
 * onEventMainThread(@Subscribe) methods on the posting thread.
 */
public class EventBusManager {

    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
