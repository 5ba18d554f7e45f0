/*
 * A click listener that sorts clicks by elapsed time. A click that comes at least the interval
 * after the last accepted click goes to onSingleClick and restarts the timer. Any earlier click
 * goes to onFastClick and leaves the timer alone.
 */
package dc.android.common.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * <pre>
 * 点击监听: 距上次有效点击不足间隔的点击交给 onFastClick.
 * </pre>
 */
public abstract class AbsClickListener implements View.OnClickListener {

    private static final long DELAYED = 1000; // 默认间隔, 毫秒

    private final long delayed;
    private long lastClickTime;
    private boolean isClicked;

    public AbsClickListener() {
        this(DELAYED);
    }

    public AbsClickListener(long delayed) {
        this.delayed = delayed;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // isClicked lets the first click through whatever the clock reads. With the 1000 ms
        // default, clicks at 0, 400 and 1000 ms give single, fast and then single again, because
        // the check is inclusive.
        if (!isClicked || now - lastClickTime >= delayed) {
            isClicked = true;
            lastClickTime = now;
            onSingleClick(v);
        } else {
            onFastClick(v);
        }
    }

    /**
     * 有效点击
     */
    protected abstract void onSingleClick(View v);

    /**
     * 间隔内的点击
     */
    protected abstract void onFastClick(View v);
}
