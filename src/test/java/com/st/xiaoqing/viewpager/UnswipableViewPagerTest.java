package com.st.xiaoqing.viewpager;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UnswipableViewPagerTest {

    @Test
    public void aSwipeDoesNotChangeThePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnswipableViewPager pager = new UnswipableViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        activity.setContentView(pager);
        shadowOf(Looper.getMainLooper()).idle();

        // A fast swipe from right to left across most of the pager.
        float y = pager.getHeight() / 2f;
        float from = pager.getWidth() * 0.9f;
        long now = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 8; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE,
                    from - i * pager.getWidth() * 0.1f, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 90, MotionEvent.ACTION_UP,
                from - pager.getWidth() * 0.8f, y, 0));

        assertEquals(0, pager.getCurrentItem());
    }
}
