/*
 * Robolectric tests of OrientationWrapper on a plain Activity. By default, its onCreate must
 * request portrait. After setOrientation(false), onCreate must leave the requested orientation
 * unspecified.
 */
package dc.android.base.wrapper;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrientationWrapperTest {

    /**
     * JUnit builds a new test instance per method, so each test gets its own created and resumed
     * activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void locksPortrait() {
        new OrientationWrapper(activity).onCreate();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void turnedOffLeavesOrientation() {
        OrientationWrapper wrapper = new OrientationWrapper(activity);
        wrapper.setOrientation(false);
        wrapper.onCreate();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
    }
}
