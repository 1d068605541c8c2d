/*
 * Checks the Roomofprey4MiAn launcher on both licence answers. The Zirconia used here refuses at
 * setup, which must leave an error dialog up and start nothing. Calling licenseCheckedAsValid by
 * hand must start MidasActivity with the game's settings and then finish the launcher.
 */
package co.kr.renmelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;

import co.kr.renmelor.Roomofprey4MiAn.Roomofprey4MiAn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void refusedLicenceShowsTheErrorAndStartsNoGame() {
        Roomofprey4MiAn launcher = Robolectric.setupActivity(Roomofprey4MiAn.class);
        // Idling the main looper lets work posted on the main thread run before the dialog is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        String shown = shadowOf(dialog).getMessage().toString();
        System.out.println("Shown: " + shown + " [" + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "]");
        assertTrue(dialog.isShowing());
        assertEquals("Application execution failed due to license error.", shown);
        assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // The dialog must carry the app's own icon resource.
        assertEquals(co.kr.renmelor.Roomofprey4MiAn.R.drawable.icon, shadowOf(dialog).getIconId());
        // Even on refusal, the launcher window must have no title and must have the fullscreen
        // flag set.
        assertTrue(launcher.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((launcher.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // A refused licence starts no activity, and the launcher stays open behind its dialog.
        assertEquals(null, shadowOf(launcher).getNextStartedActivity());
        assertFalse(launcher.isFinishing());
    }

    @Test
    public void validLicenceStartsTheGameWithItsSettings() {
        Roomofprey4MiAn launcher = Robolectric.setupActivity(Roomofprey4MiAn.class);
        launcher.licenseCheckedAsValid();
        shadowOf(Looper.getMainLooper()).idle();

        // Each extra is read with a default the test does not expect, -1 or 0, so a missing extra
        // fails instead of passing by accident.
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MidasActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Roomofprey4MiAn", intent.getStringExtra("M_NAME"));
        assertEquals("OA00258286", intent.getStringExtra("APPID"));
        assertEquals(0, intent.getIntExtra("WIPI_WIDTH", -1));
        assertEquals(0, intent.getIntExtra("WIPI_HEIGHT", -1));
        assertEquals(0, intent.getIntExtra("WIPI_MX", -1));
        assertEquals(0, intent.getIntExtra("WIPI_MY", -1));
        assertEquals(0, intent.getIntExtra("WIPI_PFORMAT", -1));
        // These are the MAGNIFICATION and ORIENTATION values under which GameTest expects halved
        // touch coordinates and a landscape request.
        assertEquals(2.0f, intent.getFloatExtra("MAGNIFICATION", 0), 0);
        assertEquals(0, intent.getIntExtra("MAG_FILTER_TYPE", -1));
        assertEquals(1, intent.getIntExtra("ORIENTATION", -1));
        assertEquals(0, intent.getIntExtra("BUSE_SUBLAYER", -1));
        assertEquals(0, intent.getIntExtra("SUB_PFORMAT", -1));
        assertEquals("100000009215", intent.getStringExtra("MTX_GROUP_ID"));
        // The true default means only an explicit false passes.
        assertFalse(intent.getBooleanExtra("APP_IS_DEBUG", true));
        // After starting the game, the launcher must finish.
        assertTrue(launcher.isFinishing());
    }
}
