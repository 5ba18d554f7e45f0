/*
 * Robolectric tests of LoadingDialog on a plain Activity. showDialog must show a title-less dialog
 * with the DialogLoadingAnimation style, whose tipTextView shows the tip set beforehand or the
 * loading string by default. Navigation is hidden only when requested. showDialog with text
 * replaces the tip in the same dialog, and dismissDialog hides it.
 */
package dc.android.views;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import dc.android.bridge.R;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Reads the tip label from the dialog's own view tree by its library id.
     */
    private static String tip(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tipTextView)).getText().toString();
    }

    /**
     * Checks only the HIDE_NAVIGATION bit of the dialog window's decor view flags.
     */
    private static boolean navHidden(Dialog dialog) {
        return (dialog.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0;
    }

    @Test
    public void showsTipWithHiddenNavAndDismisses() {
        LoadingDialog loading = new LoadingDialog(activity);
        // The tip and navigation settings are made before showDialog, which must apply them when
        // it shows the dialog.
        loading.setTips(R.string.restart);
        loading.setHiddenNav(true);
        loading.showDialog();

        Dialog dialog = loading.getLoadingDialog();
        // getLatestDialog shows that the dialog on screen is the one getLoadingDialog returns.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.restart), tip(dialog));
        assertTrue(dialog.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertEquals(R.style.DialogLoadingAnimation, dialog.getWindow().getAttributes().windowAnimations);
        assertTrue(navHidden(dialog));

        loading.dismissDialog();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void defaultTextThenGivenText() {
        LoadingDialog loading = new LoadingDialog(activity);
        loading.showDialog();
        Dialog dialog = loading.getLoadingDialog();
        assertEquals(activity.getString(R.string.loading), tip(dialog));
        // Without setHiddenNav(true), the navigation flag stays clear.
        assertFalse(navHidden(dialog));

        loading.showDialog("wait");
        // The dialog fetched before the second show now reads the new text, so the same dialog is
        // reused.
        assertEquals("wait", tip(dialog));
    }
}
