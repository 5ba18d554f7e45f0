/*
 * Sets system UI flags on a window's decor view to hide the navigation bar.
 */
package dc.android.common.utils;

import android.view.View;

/**
 * 沉浸式
 */
public class ImmersiveUtils {

    /**
     * 隐藏虚拟导航, 滑动边缘时暂时显示
     *
     * @param decorView window 的 decor view
     */
    public static void hiddenNav(View decorView) {
        // LAYOUT_HIDE_NAVIGATION lays content out under the bar, and IMMERSIVE_STICKY makes an
        // edge swipe show the bar only briefly.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
