/*
 * Robolectric tests of CrashHandler. Each test installs the handler through init with a callback
 * that records what it is handed, then feeds a throwable to the default uncaught-exception
 * handler. The tests check the text stored under "isCrash": a header of three tab-separated
 * fields, then the stack trace cut to CRASH_INFO_MAX characters. They also check the restart
 * intent, the killed process and the logged warning. A null throwable must instead reach the
 * handler that was installed before.
 */
package dc.android.common.handler;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Process;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowProcess;

import dc.android.LogRecorder;
import dc.android.bridge.R;
import dc.android.common.BridgeContext;
import dc.android.common.utils.ThrowableUtils;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final LogRecorder log = new LogRecorder();
    private Throwable handedOn;
    private String handedInfo;

    @Before
    public void setUp() {
        // Resets the global default handler so that no test starts with one left behind by a
        // previous test.
        Thread.setDefaultUncaughtExceptionHandler(null);
        // the launch activity that an app declares
        ComponentName launcher = new ComponentName(app, Activity.class);
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addActivityIfNotPresent(launcher);
        // The MAIN/LAUNCHER filter makes the package's launch intent resolve to Activity, which
        // the restart check expects.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, filter);
    }

    @After
    public void tearDown() {
        log.close();
    }

    /**
     * Emptying the stack trace keeps the printed text short and predictable, so the tests know
     * where the message ends.
     */
    private static Throwable bare(Throwable e) {
        e.setStackTrace(new StackTraceElement[0]);
        return e;
    }

    /**
     * Installs the handler, then calls the default handler on this thread as an uncaught exception
     * would. Returns the stored crash text, or null if none was written.
     */
    private String crash(Throwable e) {
        CrashHandler.getInstance().init(app, (t, info) -> {
            handedOn = t;
            handedInfo = info;
        });
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        return PreferenceManager.getDefaultSharedPreferences(app).getString("isCrash", null);
    }

    @Test
    public void crashIsLoggedStoredHandedOnAndRestarts() throws InterruptedException {
        Throwable e = bare(new RuntimeException("boom", bare(new IllegalStateException("cause"))));
        // Limit 2 splits at the first newline only, so stored[1] holds the whole trace, including
        // its own newlines.
        String[] stored = crash(e).split(BridgeContext.LINE, 2);

        String[] header = stored[0].split(BridgeContext.TAB);
        // Only the third header field is inspected, and it must parse as a non-negative long.
        assertEquals(3, header.length);
        assertTrue(Long.parseLong(header[2]) >= 0);
        // This trace is shorter than CRASH_INFO_MAX, so it is stored uncut and matches the info
        // passed to the callback.
        assertEquals(ThrowableUtils.getInfo(e), stored[1]);
        assertTrue(stored[1].contains("IllegalStateException: cause"));
        assertSame(e, handedOn);
        assertEquals(stored[1], handedInfo);

        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(Activity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        String tip = app + " " + app.getString(R.string.restart);
        // The warning may arrive later, so the test polls 50 times at 100 ms intervals, about five
        // seconds. The expected text is the application's toString, a space, then the restart
        // string, joined the way Logger.w joins its parts.
        for (int i = 0; i < 50 && !log.warnings.contains(tip); i++) Thread.sleep(100);
        assertTrue(log.warnings.contains(tip));
    }

    @Test
    public void longTraceIsCut() {
        // The class name and the CRASH_INFO_MAX-character message together push the trace past the
        // limit, so only its first CRASH_INFO_MAX characters may be stored.
        Throwable e = bare(new RuntimeException("x".repeat(BridgeContext.CRASH_INFO_MAX)));
        String stored = crash(e);
        assertEquals(ThrowableUtils.getInfo(e).substring(0, BridgeContext.CRASH_INFO_MAX),
                stored.split(BridgeContext.LINE, 2)[1]);
    }

    @Test
    public void nullThrowableGoesToEarlierHandler() {
        List<Throwable> earlier = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> earlier.add(e));
        // A null throwable writes nothing, never runs the callback, starts nothing and kills
        // nothing. Only the earlier handler gets it, exactly once.
        assertNull(crash(null));
        assertEquals(1, earlier.size());
        assertNull(handedOn);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }
}
