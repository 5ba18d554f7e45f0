/*
 * Catches uncaught exceptions from any thread, once init has installed this singleton as the
 * default handler. It keeps the handler that was installed before it. For a non-null throwable it
 * shows a restart tip, saves a timestamped and truncated crash report to shared preferences, and
 * passes the error to an optional callback. It then restarts the app through TaskUtils. Only a
 * null throwable is handed to the earlier handler, and only when one existed; otherwise the
 * restart still runs.
 */
package dc.android.common.handler;

import android.content.Context;
import android.os.Looper;

import dc.android.bridge.R;
import dc.android.common.BridgeContext;
import dc.android.common.utils.SharePreferencesUtils;
import dc.android.common.utils.TaskUtils;
import dc.android.common.utils.ThrowableUtils;
import dc.common.Logger;
import dc.common.utils.StringUtils;

import java.util.Date;

/**
 * <pre>
 * 处理闪退.
 * </pre>
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Created eagerly when the class loads; the private constructor keeps this the only instance.
     */
    private static CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Context ctx;
    private long initTime;
    private Callback cb;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Fabric callback
     */
    public interface Callback {
        void onFabric(Throwable e, String msg);
    }

    /**
     * init
     *
     * @param context application context
     */
    public void init(Context context) {
        init(context, null);
    }

    /**
     * init
     *
     * @param context  application context
     * @param callback callback
     */
    public void init(Context context, Callback callback) {
        ctx = context;
        cb = callback;
        // Start time recorded here so each crash report can state how long the app ran before
        // failing.
        initTime = getCurrentTime();
        // The earlier handler is saved before replacing it, because it is the only fallback when
        // handleException declines.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this); // bind
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // handleException returns false only for a null throwable, so every real crash takes the
        // restart branch below.
        if (!handleException(e) && mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(t, e); // use default handler
        } else {
            TaskUtils.restart(ctx);
        }
    }

    /**
     * <pre>
     * 本方法用于捕获异常
     * 保存崩溃信息并交给回调处理
     * </pre>
     *
     * @param e 异常
     * @return 如果处理了异常返回true; 否则false
     */
    private boolean handleException(Throwable e) {

        // A null throwable is reported as not handled, leaving it to the earlier handler.
        if (e == null) {
            return false;
        }

        showRestartTips();// tips

        String infos = ThrowableUtils.getInfo(e);

        saveCrashInfo(infos); // 保存崩溃信息

        log2Fabric(e, infos); // 上传崩溃日志

        return true;
    }

    /**
     * <pre>
     * 提示即将重启
     * </pre>
     */
    private void showRestartTips() {

        // An empty restart string turns off the tip but not the saving or the callback.
        String crashRestart = ctx.getString(R.string.restart);

        if (StringUtils.isEmpty(crashRestart)) {
            return;
        }

        // 开线程运行
        new Thread() {
            @Override
            public void run() {
                // The new thread gets its own message queue so UI work posted from it can run.
                // loop() then blocks that thread for as long as its looper runs.
                Looper.prepare(); // must
                Logger.w(ctx, ctx.getString(R.string.restart));
                Looper.loop(); // must
            }
        }.start();
    }

    /**
     * 将崩溃信息和时间保存到SharedPreferences
     *
     * @param info error message
     */
    private void saveCrashInfo(String info) {

        // 只存前 CRASH_INFO_MAX 个字符，即 info.substring(0, CRASH_INFO_MAX);
        if (info.length() > BridgeContext.CRASH_INFO_MAX) {
            // Keeps the first CRASH_INFO_MAX characters; shorter reports are stored whole.
            info = info.substring(0, BridgeContext.CRASH_INFO_MAX);
        }

        StringBuffer stringBuffer = new StringBuffer();

        // The record is start time, TAB, crash time, TAB, elapsed milliseconds, newline, report.
        // For example, start 1000 and crash 61000 gives 60000; the clock is read twice, so the two
        // values can differ by a few ms.
        stringBuffer.append(getTime(initTime)).append(BridgeContext.TAB);
        stringBuffer.append(getTime(getCurrentTime())).append(BridgeContext.TAB);
        stringBuffer.append(getCurrentTime() - initTime).append(BridgeContext.LINE);
        stringBuffer.append(info);

        // Written under one fixed key, so each crash replaces the record stored by the one before.
        new SharePreferencesUtils(ctx).saveSharedPreferencesValue("isCrash", stringBuffer.toString());
    }

    /**
     * <pre>
     * 将崩溃信息交给回调上传到Fabric
     * </pre>
     *
     * @param e    异常
     * @param info 异常信息
     */
    private void log2Fabric(Throwable e, String info) {

        // The callback is null when init(Context) was used, so reporting is skipped.
        if (null != cb) {
            cb.onFabric(e, info);
        }
    }

    /**
     * 格式化时间
     *
     * @param time long
     * @return time string
     */
    private String getTime(long time) {
        return new Date(time).toString();
    }

    /**
     * 当前时间
     *
     * @return long
     */
    private long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
