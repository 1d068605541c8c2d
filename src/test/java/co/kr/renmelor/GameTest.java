/*
 * Checks how MidasActivity and its CletEntry drive the kernel: the calls made at start and at each
 * surface, display setup per screen and view mode, touch and key input, focus, lifecycle and exit.
 * Tests run on an 800 by 480 landscape mdpi screen, where dp equal pixels, unless a test sets
 * other qualifiers. Under the launch Intent's magnification of 2, the touch tests expect halved
 * screen coordinates. Kernel calls are compared as the exact messages that Game.kernel collects.
 */
package co.kr.renmelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;

import co.kr.renmelor.constant.WIPIConstant;
import co.kr.renmelor.resource.MidasAssetManager;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GameTest {
    @Test
    public void firstSurfaceStartsTheKernelAndLaterOnesResumeIt() {
        // Starting alone brings only nativeInitKernel. The launch Intent's ORIENTATION of 1 goes
        // with a landscape request.
        MidasActivity game = Game.start();
        assertEquals(Arrays.asList("nativeInitKernel"), Game.kernel());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, game.getRequestedOrientation());

        // The first surface starts the app in a fixed order: display, file storage for the
        // internal and external files folders, the VFS, audio, then nativeStartApp.
        Game.surfaceCreated(game);
        List<String> calls = Game.kernel();
        assertEquals("nativeInitDisplay 800 480 5 6 5 0 400 240 0 0 0 2 0 1 0 0", calls.get(0));
        assertEquals("nativeInitFileStorage " + game.getFilesDir() + " "
                + game.getExternalFilesDir(null), calls.get(1));
        // The VFS call carries a descriptor number that varies from run to run, so only its form
        // is matched.
        assertTrue(calls.get(2).matches("nativeInitVFS fd \\d+ 2299"));
        assertEquals(Arrays.asList("nativeInitAudioConfiguration 202400", "nativeStartApp"),
                calls.subList(3, 5));

        // A second surface resumes the app instead of starting it again, and one drawn frame runs
        // one kernel loop.
        Game.surfaceCreated(game);
        game.cletEntry.onDrawFrame(null);
        assertEquals(Arrays.asList("nativeResumeApp", "nativeLoop"), Game.kernel());
    }

    /** The nativeInitDisplay call of a game started on that screen with those settings. */
    private static String display(String qualifiers, int viewMode, int wipiWidth, int wipiHeight) {
        // Qualifiers are set before the launch so the game is created on that screen.
        RuntimeEnvironment.setQualifiers(qualifiers);
        // These extras replace the launcher's ORIENTATION, WIPI_WIDTH and WIPI_HEIGHT, since
        // putExtra overwrites an existing key.
        Intent intent = Game.launch().putExtra("ORIENTATION", viewMode)
                .putExtra("WIPI_WIDTH", wipiWidth).putExtra("WIPI_HEIGHT", wipiHeight);
        MidasActivity game = Game.start(intent).get();
        // Drops nativeInitKernel, so the first call left after the surface is nativeInitDisplay.
        Game.kernel();
        Game.surfaceCreated(game);
        return Game.kernel().get(0);
    }

    @Test
    public void screenFitTakesTheTableOfTheViewModeUnlessTheSizeIsGiven() {
        // With no size given, the portrait 480 by 800 and 540 by 960 screens and the landscape 480
        // by 320 screen each take their own figures from the view mode's table.
        assertEquals("nativeInitDisplay 480 800 5 6 5 0 240 400 0 0 0 2 0 0 0 0",
                display("w480dp-h800dp-port-mdpi", 0, 0, 0));
        assertEquals("nativeInitDisplay 540 960 5 6 5 0 240 424 0 2 0 2.25 0 0 0 0",
                display("w540dp-h960dp-port-mdpi", 0, 0, 0));
        assertEquals("nativeInitDisplay 480 320 5 6 5 0 400 240 0 16 0 1.2 0 1 0 0",
                display("w480dp-h320dp-land-mdpi", 1, 0, 0));
        // A portrait size under landscape view mode is not in the table: nothing is filled in.
        assertEquals("nativeInitDisplay 480 800 5 6 5 0 0 0 0 0 0 2 0 1 0 0",
                display("w480dp-h800dp-port-mdpi", 1, 0, 0));
        // A non-zero width and height, 320 and 200 here, are used as given instead of the table's
        // figures.
        assertEquals("nativeInitDisplay 800 480 5 6 5 0 320 200 0 0 0 2 0 1 0 0",
                display("w800dp-h480dp-land-mdpi", 1, 320, 200));
    }

    /** A touch event with one pointer a pair of coordinates, pointer ids from 0. */
    private static MotionEvent touch(int action, float... xy) {
        // The pointer count is half the number of values, so an odd last value is dropped by the
        // integer division.
        PointerProperties[] properties = new PointerProperties[xy.length / 2];
        PointerCoords[] coords = new PointerCoords[xy.length / 2];
        for (int i = 0; i < properties.length; i++) {
            properties[i] = new PointerProperties();
            properties[i].id = i;
            coords[i] = new PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, properties.length, properties, coords, 0, 0, 1, 1,
                0, 0, 0, 0);
    }

    @Test
    public void singleTouchReachesTheKernelInWipiCoordinates() {
        MidasActivity game = Game.start();
        Game.surfaceCreated(game);
        Game.kernel();

        // Coordinates arrive halved, so 100,60 becomes 50,30.
        game.view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 60));
        game.view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 200, 60));
        game.view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 300, 60));
        // A move to the same spot as the last one sends nothing, which is why six events give five
        // calls.
        game.view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 300, 60));
        // Off-screen positions are clamped into 0..399 and 0..239. y 900 gives 239, and the lift
        // at 900,-10 gives 399,0.
        game.view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 300, 900));
        game.view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 900, -10));
        assertEquals(Arrays.asList("nativeTouchHandleEvent 19 50 30 0",
                "nativeTouchHandleEvent 21 100 30 0", "nativeTouchHandleEvent 21 150 30 0",
                "nativeTouchHandleEvent 21 150 239 0", "nativeTouchHandleEvent 20 399 0 0"),
                Game.kernel());
    }

    @Test
    public void multiTouchForAListedModelSendsEachPointer() {
        // The model is set before start. With SHW-M250S, each pointer is reported on its own, and
        // the last number of each call is its pointer id.
        ShadowBuild.setModel("SHW-M250S");
        MidasActivity game = Game.start();
        Game.surfaceCreated(game);
        Game.kernel();

        game.view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 60));
        // A second pointer coming down sends only that pointer, with 400,200 becoming 200,100.
        game.view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN
                | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 60, 400, 200));
        // Only pointers that moved are sent, so pointer 0 goes to 50,40. Pointer 1 at x 900, off
        // the 800-wide screen, sends nothing rather than being clamped as in single touch.
        game.view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 80, 900, 200));
        // Pointer 1 back on screen at 400,300 sends 200,150. Pointer 0 stayed put and is not sent.
        game.view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 80, 400, 300));
        game.view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 400, 300));
        // Lifting pointer 1 sends only its own up event at 200,150. Pointer 0's changed position
        // in this event is not sent as a move.
        game.view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP
                | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 80, 400, 300));
        assertEquals(Arrays.asList("nativeTouchHandleEvent 19 50 30 0",
                "nativeTouchHandleEvent 19 200 100 1", "nativeTouchHandleEvent 21 50 40 0",
                "nativeTouchHandleEvent 21 200 150 1", "nativeTouchHandleEvent 21 50 50 0",
                "nativeTouchHandleEvent 20 200 150 1"),
                Game.kernel());
    }

    @Test
    public void keysReachTheKernelAsWipiCodesAndVolumeKeysSetTheMusicVolume() {
        MidasActivity game = Game.start();
        Game.kernel();
        // A number key arrives as its character code, so KEYCODE_5 gives 53, which is '5'. Press
        // and release differ only in the first number.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_5));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_5));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        assertEquals(Arrays.asList("nativeKeyHandleEvent 2 53 0", "nativeKeyHandleEvent 3 53 0",
                "nativeKeyHandleEvent 2 -3 0"), Game.kernel());

        AudioManager audio = (AudioManager) game.getSystemService(Context.AUDIO_SERVICE);
        // Each volume key steps STREAM_MUSIC by one: two presses up take 5 to 7, one down gives 6.
        // None of them reaches the kernel.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(Arrays.asList(), Game.kernel());
    }

    @Test
    public void androidKeysMapToTheWipiStandardsCodes() {
        // Digits, star and pound keep their character codes. Direction, select, menu, call, end
        // and back get negative codes, with DPAD_CENTER and ENTER sharing -5. An unmapped key such
        // as A gives 0.
        int[][] keys = {{KeyEvent.KEYCODE_0, '0'}, {KeyEvent.KEYCODE_9, '9'},
            {KeyEvent.KEYCODE_STAR, '*'}, {KeyEvent.KEYCODE_POUND, '#'},
            {KeyEvent.KEYCODE_DPAD_UP, -1}, {KeyEvent.KEYCODE_DPAD_DOWN, -2},
            {KeyEvent.KEYCODE_DPAD_LEFT, -3}, {KeyEvent.KEYCODE_DPAD_RIGHT, -4},
            {KeyEvent.KEYCODE_DPAD_CENTER, -5}, {KeyEvent.KEYCODE_ENTER, -5},
            {KeyEvent.KEYCODE_MENU, -6}, {KeyEvent.KEYCODE_CALL, -10},
            {KeyEvent.KEYCODE_ENDCALL, -11}, {KeyEvent.KEYCODE_BACK, -16},
            {KeyEvent.KEYCODE_A, 0}};
        for (int[] key : keys) {
            // keyCodeToString names the failing key in the assertion message.
            assertEquals(KeyEvent.keyCodeToString(key[0]), key[1],
                    WIPIConstant.getWIPIKeyCode(key[0]));
        }
    }

    @Test
    public void lifecyclePausesOnSurfaceLossPassesFocusAndShutsDownOnce() {
        ActivityController<MidasActivity> controller = Game.start(Game.launch());
        MidasActivity game = controller.get();
        // Focus gained before any surface sends nothing, so only nativeInitKernel is logged.
        game.onWindowFocusChanged(true);
        assertEquals(Arrays.asList("nativeInitKernel"), Game.kernel());

        Game.surfaceCreated(game);
        Game.kernel();
        // Once a surface exists, focus changes pass through to the kernel, and losing the surface
        // pauses the app.
        game.onWindowFocusChanged(false);
        game.onWindowFocusChanged(true);
        game.view.surfaceDestroyed(game.view.getHolder());
        assertEquals(Arrays.asList("nativeFocusLost", "nativeFocusGained", "nativePauseApp"),
                Game.kernel());

        // onDestroy and surfaceDestroyed are called again after the activity is destroyed, yet
        // nativeDestroyApp must be sent only once. The asset manager instance and the handler must
        // both be null afterwards.
        controller.pause().stop().destroy();
        game.cletEntry.onDestroy();
        game.cletEntry.surfaceDestroyed();
        assertEquals(Arrays.asList("nativeDestroyApp"), Game.kernel());
        assertNull(MidasAssetManager.getInstance());
        assertNull(game.handler);
    }

    @Test
    public void exitAppFinishesTheGame() {
        MidasActivity game = Game.start();
        // exitApp is static, yet it must reach the started game and finish it.
        CletEntry.exitApp();
        assertTrue(game.isFinishing());
    }
}
