/*
 * Robolectric tests that ResourceUtils reads strings, text, arrays, colours, drawables, bitmaps
 * and assets matching those read through the running application. They also check that an unknown
 * id yields empty text, empty arrays or black.
 */
package dc.android.common.utils;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dc.android.bridge.R;
import dc.android.common.BaseApplication;

@RunWith(RobolectricTestRunner.class)
public class ResourceUtilsTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void readsThroughTheApplication() {
        // The application under test must be a BaseApplication, whose onCreate fills the static
        // context.
        assertTrue(app instanceof BaseApplication);
        assertEquals(app.getString(R.string.restart), ResourceUtils.getString(R.string.restart));
        assertEquals(app.getText(R.string.loading), ResourceUtils.getText(R.string.loading));
        // Framework arrays and colours from android.R exist regardless of the library's own
        // resources.
        assertArrayEquals(app.getResources().getStringArray(android.R.array.emailAddressTypes),
                ResourceUtils.getStringArray(android.R.array.emailAddressTypes));
        assertEquals(Color.WHITE, ResourceUtils.getColor(android.R.color.white));
        assertNotNull(ResourceUtils.getDrawable(android.R.drawable.ic_delete));
        assertNotNull(ResourceUtils.getBitmap(android.R.drawable.ic_delete));
        assertNotNull(ResourceUtils.getAssets());
    }

    @Test
    public void missingIdGivesDefaults() {
        // An id that no resource is expected to use, so every lookup below takes its fallback
        // path.
        int missing = 0x7f0fffff;
        assertEquals("", ResourceUtils.getString(missing));
        assertEquals("", ResourceUtils.getString(missing, 1));
        assertEquals("", ResourceUtils.getText(missing));
        assertEquals(0, ResourceUtils.getStringArray(missing).length);
        assertEquals(0, ResourceUtils.getIntArray(missing).length);
        // The colour fallback is opaque black, not 0.
        assertEquals(Color.BLACK, ResourceUtils.getColor(missing));
    }
}
