/*
 * Stores the application context in a static field during onCreate so static helpers can reach it;
 * getContext returns null until then.
 */
package dc.android.common;

import android.app.Application;
import android.content.Context;

/**
 * <pre>
 * Application: 保存全局上下文, 供 ResourceUtils 等读取.
 * </pre>
 */
public class BaseApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
