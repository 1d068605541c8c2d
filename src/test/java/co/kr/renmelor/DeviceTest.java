/*
 * Checks the device queries that CletEntry answers through static methods: build and GL strings,
 * phone identities, vibration, network and airplane state, storage sizes, and placing calls or
 * opening pages. Each answer is read against a game started through Game. Each test starts a game
 * first, because the expected answers come from that started activity's services. Where a test
 * starts a second game, the later assertions follow the newer one.
 */
package co.kr.renmelor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
    @Test
    public void deviceInfoTellsTheDeviceItsGlAndItsPhone() {
        // The build fields are set before the game starts, and getManufacturer and getModel must
        // echo them unchanged.
        ShadowBuild.setManufacturer("samsung");
        ShadowBuild.setModel("SHW-M250S");
        MidasActivity game = Game.start();
        // The expected version keeps only its number, "1.1" here. FBO support is 1 because the
        // extension list names GL_OES_framebuffer_object.
        Game.surfaceCreated(game, "OpenGL ES-CM 1.1", "GL_OES_blend_subtract GL_OES_framebuffer_object");
        assertEquals("samsung", CletEntry.getManufacturer());
        assertEquals("SHW-M250S", CletEntry.getModel());
        assertEquals(35, CletEntry.getOSVersion());
        assertEquals("1.1", CletEntry.getOpenGLESVersion());
        assertEquals(1, CletEntry.isFBOSupported());
        // The expected total is the VM's maximum heap narrowed to int, not the device's RAM.
        assertEquals((int) Runtime.getRuntime().maxMemory(), CletEntry.totalMemory());
        assertTrue(CletEntry.freeMemory() > 0);

        // The shadow belongs to the game's own TelephonyManager, so the identities set below are
        // what CletEntry must read.
        ShadowTelephonyManager phone = shadowOf(game.getSystemService(TelephonyManager.class));
        phone.setDeviceId("356000000000001");
        phone.setSubscriberId("450050000000001");
        phone.setLine1Number("+821012345678");
        assertEquals("356000000000001", CletEntry.getIMEI());
        assertEquals("450050000000001", CletEntry.getIMSI());
        // A line number in the +82 form comes back with that prefix turned into a leading 0, so
        // "+821012345678" gives "01012345678". A number already starting with 0 is returned as it
        // is.
        assertEquals("01012345678", CletEntry.getMin());
        phone.setLine1Number("01099998888");
        assertEquals("01099998888", CletEntry.getMin());
        // Without the phone-state permission, all three identities must come back null.
        phone.setReadPhoneStatePermission(false);
        assertNull(CletEntry.getIMEI());
        assertNull(CletEntry.getIMSI());
        assertNull(CletEntry.getMin());

        game = Game.start();
        // "OpenGL ES 2.0 build 7" has no "-CM" and has trailing text, yet the expected version is
        // still "2.0". FBO support drops to 0 because only blend_subtract is listed.
        Game.surfaceCreated(game, "OpenGL ES 2.0 build 7", "GL_OES_blend_subtract");
        assertEquals("2.0", CletEntry.getOpenGLESVersion());
        assertEquals(0, CletEntry.isFBOSupported());
    }

    @Test
    public void vibrationVibratesAsAskedOrFailsWithoutAVibrator() {
        MidasActivity game = Game.start();
        ShadowVibrator vibrator = shadowOf(game.getSystemService(Vibrator.class));
        // vibration(2, 300) must give the pattern {0, 300, 300, 300}: no delay, then two 300 ms
        // buzzes with a 300 ms pause between them.
        assertEquals(0, CletEntry.vibration(2, 300));
        assertArrayEquals(new long[] {0, 300, 300, 300}, vibrator.getPattern());
        // With no vibrator the call must return -1 instead of 0.
        vibrator.setHasVibrator(false);
        assertEquals(-1, CletEntry.vibration(1, 100));
    }

    @Test
    public void networkStateComesFromTheSettingsAndTheActiveNetwork() {
        MidasActivity game = Game.start();
        // Airplane mode is read from Settings.Global through the game's content resolver, as 1
        // when on and 0 when off.
        Settings.Global.putInt(game.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        assertEquals(1, CletEntry.isAirplaneModeOn());
        Settings.Global.putInt(game.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0);
        assertEquals(0, CletEntry.isAirplaneModeOn());

        ConnectivityManager connectivity = game.getSystemService(ConnectivityManager.class);
        NetworkInfo network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(connectivity).setActiveNetworkInfo(network);
        assertEquals(1, CletEntry.isNetworkAvailable());
        assertEquals(0, CletEntry.isNetworkRoaming());
        // The same NetworkInfo object stays active, so flipping its roaming flag must show on the
        // next isNetworkRoaming call.
        network.setRoaming(true);
        assertEquals(1, CletEntry.isNetworkRoaming());
        // With no active network both answers are 0, the roaming one included.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(0, CletEntry.isNetworkAvailable());
        assertEquals(0, CletEntry.isNetworkRoaming());
    }

    @Test
    public void storageSizesAreThoseOfTheAppFoldersFileSystems() {
        MidasActivity game = Game.start();
        // registerStats takes total, free and available block counts. The expected sizes use the
        // total and available counts (30 and 20), never the free ones (40 and 50), each times
        // BLOCK_SIZE. Internal sizes come from getFilesDir's file system, external ones from
        // getExternalFilesDir(null).
        ShadowStatFs.registerStats(game.getFilesDir(), 100, 40, 30);
        ShadowStatFs.registerStats(game.getExternalFilesDir(null), 200, 50, 20);
        assertEquals(100L * ShadowStatFs.BLOCK_SIZE, CletEntry.getTotalInternalMemorySize());
        assertEquals(30L * ShadowStatFs.BLOCK_SIZE, CletEntry.getAvailableInternalMemorySize());
        assertEquals(200L * ShadowStatFs.BLOCK_SIZE, CletEntry.getTotalExternalMemorySize());
        assertEquals(20L * ShadowStatFs.BLOCK_SIZE, CletEntry.getAvailableExternalMemorySize());
    }

    @Test
    public void phoneCallAndWebPageStartTheirActivitiesOrFail() {
        MidasActivity game = Game.start();
        // The number arrives as bytes and must be sent as a tel: URI in an ACTION_CALL intent,
        // with 0 returned.
        assertEquals(0, CletEntry.phnCallPlace("01012345678".getBytes()));
        Intent call = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:01012345678", call.getDataString());
        assertEquals(0, CletEntry.loadWebpage("example.com/game".getBytes()));
        Intent web = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://example.com/game", web.getDataString());

        // checkActivities(true) makes starting an activity that nothing handles throw. Both calls
        // must turn that into -1.
        shadowOf(game.getApplication()).checkActivities(true);
        assertEquals(-1, CletEntry.phnCallPlace("01012345678".getBytes()));
        assertEquals(-1, CletEntry.loadWebpage("example.com".getBytes()));
    }
}
