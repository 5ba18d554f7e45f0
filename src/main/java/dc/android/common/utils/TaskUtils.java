/*
 * Restarts the app by launching the package's launcher activity as a fresh task and then killing
 * the current process.
 */
package dc.android.common.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Process;

/**
 * <pre>
 * 任务相关.
 * </pre>
 */
public class TaskUtils {

    /**
     * 在新任务中启动应用的入口 Activity, 然后结束当前进程
     *
     * @param ctx 上下文
     */
    public static void restart(Context ctx) {
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        // If the package has no launch intent, nothing is started, but the process is still
        // killed.
        if (null != intent) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            ctx.startActivity(intent);
        }
        Process.killProcess(Process.myPid());
    }
}
