package com.app.coupon_basket.Utils.RtlViewPager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that moves one page by itself every interval once startAutoScroll is called. The
 * direction and the wrap around at the ends can be changed at any time, and take effect on the
 * next move.
 */
public class AutoScrollViewPager extends ViewPager {

    private long interval = 1500;
    /**
     * 1 moves forward to the next page, 0 back to the previous one.
     */
    private int direction = 1;
    /**
     * When true, the page after the last is the first and the page before the first is the last.
     * When false, the pager stays at the end it reached.
     */
    private boolean isCycle = true;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Time between two moves, in milliseconds.
     */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setCycle(boolean isCycle) {
        this.isCycle = isCycle;
    }

    /**
     * The first move comes one interval from now. Calling it again restarts the timer rather than
     * adding a second one.
     */
    public void startAutoScroll() {
        handler.removeCallbacks(scrollRunnable);
        handler.postDelayed(scrollRunnable, interval);
    }

    /**
     * A pager taken off the screen stops moving, so the timer does not keep a destroyed page
     * alive. Only a new startAutoScroll starts it again.
     */
    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(scrollRunnable);
        super.onDetachedFromWindow();
    }

    private void scrollOnce() {
        int count = getAdapter() == null ? 0 : getAdapter().getCount();
        if (count == 0) {
            return;
        }
        int next = direction == 0 ? getCurrentItem() - 1 : getCurrentItem() + 1;
        if (next < 0) {
            if (isCycle) {
                setCurrentItem(count - 1, true);
            }
        } else if (next >= count) {
            if (isCycle) {
                setCurrentItem(0, true);
            }
        } else {
            setCurrentItem(next, true);
        }
    }
}
