/*
 * Subclasses build on AbsClickListener; this class only overrides onFastClick to log a warning
 * naming the concrete subclass and the clicked view.
 */
package dc.android.common.utils;

import android.view.View;

import dc.common.Logger;

/**
 * <pre>
 * 一定间隔内只执行一次点击的监听器
 * 可以继承这个类重写后定制功能.
 * </pre>
 */
public abstract class AbsSingleClickListener extends AbsClickListener {

    public AbsSingleClickListener() {
    }

    public AbsSingleClickListener(long delayed) {
        super(delayed);
    }

    @Override
    protected void onFastClick(View v) {
        Logger.w(getClass().getName(), v);
    }
}
