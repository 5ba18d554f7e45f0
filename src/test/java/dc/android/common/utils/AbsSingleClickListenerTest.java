/*
 * Robolectric tests of AbsSingleClickListener attached to a view. A second click within the
 * interval must not run onSingleClick, and it must log the listener's class name and the view as a
 * warning. Once the default or given interval has passed, a click runs again; SystemClock.sleep
 * advances Robolectric's simulated clock.
 */
package dc.android.common.utils;

import static org.junit.Assert.*;

import android.os.SystemClock;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dc.android.LogRecorder;

@RunWith(RobolectricTestRunner.class)
public class AbsSingleClickListenerTest {

    private final LogRecorder log = new LogRecorder();
    private final View view = new View(RuntimeEnvironment.getApplication());
    private int runs;

    @After
    public void tearDown() {
        log.close();
    }

    /**
     * Puts the listener on the view so performClick goes through it, and returns it for the
     * class-name check.
     */
    private AbsSingleClickListener listen(AbsSingleClickListener listener) {
        view.setOnClickListener(listener);
        return listener;
    }

    @Test
    public void fastClickIsLoggedNotRun() {
        AbsSingleClickListener listener = listen(new AbsSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                runs++;
            }
        });
        view.performClick();
        view.performClick();
        assertEquals(1, runs);
        // An anonymous subclass gets a generated class name, so the expected text is built from
        // getClass.
        assertTrue(log.warnings.contains(listener.getClass().getName() + " " + view));

        // Exactly 1000 ms later, the click counts as a single click again.
        SystemClock.sleep(1000);
        view.performClick();
        assertEquals(2, runs);
    }

    @Test
    public void givenIntervalIsKept() {
        listen(new AbsSingleClickListener(5000) {
            @Override
            protected void onSingleClick(View v) {
                runs++;
            }
        });
        view.performClick();
        SystemClock.sleep(1000);
        // At 1000 ms into the 5000 ms interval, the click is fast; after 5000 ms in total, it
        // runs.
        view.performClick();
        assertEquals(1, runs);
        SystemClock.sleep(4000);
        view.performClick();
        assertEquals(2, runs);
    }
}
