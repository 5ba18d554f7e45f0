package dc.android.base.wrapper;

import android.app.Activity;
import android.content.pm.ActivityInfo;

/**
 * <pre>
 *      screenOrientation
 *          1. portrait - 竖屏<br/>
 *          2. landscape - 横屏<br/>
 *          3. behind - getRequestedOrientation()方法返回的总是ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED。<br/>
 *          4. sensor:根据物理感应器的方向切换<br/>
 *          5. nosensor:屏幕的方向和用户的方向无关，就是说当你倾斜设备时，屏幕的方向并不会进行切换，仍保持切换前的状态<br/>
 *          6. user:和手机的设置有关<br/>
 *          7. unspecified:指示系统决定；<br/>
 *      configChanges
 *          1. orientation - 屏幕的横竖屏切换
 *          2. screenSize - (api 13以后才有的)屏幕大小发生改变
 *          3. keyboardHidden - 键盘的可用性改变 （软、硬键盘替换）
 *          4. smallestScreenSize - 物理屏幕尺寸发生变化（api 13以后才有，通常与3.2和5改变有关，比如scal or density）
 *          5. screenLayout - 屏幕布局大小发生变化
 *          6. density - 密度change（在hdpi和mdpi之间转换）
 *
 * </pre>
 */
public class OrientationWrapper {

    private Activity activity;
    /**
     * Defaults to true, so portrait is locked unless setOrientation(false) is called first.
     */
    private boolean isOrientation = true;

    public OrientationWrapper(Activity activity) {
        this.activity = activity;
    }

    /**
     * The portrait request is made only here, so setOrientation must be called before this to have
     * any effect.
     */
    public void onCreate() {
        if (isOrientation) activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void setOrientation(boolean orientation) {
        isOrientation = orientation;
    }
}
