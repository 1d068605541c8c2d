/*
 * Holds the WIPI key, clip type and clip status codes, and maps Android key codes to WIPI ones.
 * Navigation and call keys get negative codes, while digits, star and pound are positive character
 * codes, so 0 is free to mean no mapping.
 */
package co.kr.renmelor.constant;

import android.view.KeyEvent;

/** Constants of the WIPI standard that the Android side hands to the kernel. */
public final class WIPIConstant {
    /** WIPI key codes: digits, star and pound are their characters. */
    public static final int MH_KEY_UP = -1;
    public static final int MH_KEY_DOWN = -2;
    public static final int MH_KEY_LEFT = -3;
    public static final int MH_KEY_RIGHT = -4;
    public static final int MH_KEY_SELECT = -5;
    public static final int MH_KEY_SOFT1 = -6;
    public static final int MH_KEY_SEND = -10;
    public static final int MH_KEY_END = -11;
    public static final int MH_KEY_CLEAR = -16;

    /** Media clip types: raw PCM samples, or the bytes of a sound file. */
    public static final int CLIP_TYPE_PCM = 0;
    public static final int CLIP_TYPE_FILE = 1;

    /** Media clip states; an unknown clip id has none. */
    public static final int CLIP_STATUS_UNKNOWN = -1;
    /**
     * getClipStatus gives stopped both before a clip's first play and after it ends.
     */
    public static final int CLIP_STATUS_STOPPED = 0;
    public static final int CLIP_STATUS_PLAYING = 1;
    public static final int CLIP_STATUS_PAUSED = 2;

    private WIPIConstant() {
    }

    /** The WIPI key code of an Android key code, 0 for a key WIPI has no code for. */
    public static int getWIPIKeyCode(int keyCode) {
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            // Android's digit key codes are consecutive, so KEYCODE_7 minus KEYCODE_0 is 7 and the
            // result is '7', which is 55.
            return '0' + keyCode - KeyEvent.KEYCODE_0;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_STAR:
                return '*';
            case KeyEvent.KEYCODE_POUND:
                return '#';
            case KeyEvent.KEYCODE_DPAD_UP:
                return MH_KEY_UP;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return MH_KEY_DOWN;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return MH_KEY_LEFT;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return MH_KEY_RIGHT;
            // The D-pad centre and Enter both select.
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                return MH_KEY_SELECT;
            case KeyEvent.KEYCODE_MENU:
                return MH_KEY_SOFT1;
            case KeyEvent.KEYCODE_CALL:
                return MH_KEY_SEND;
            case KeyEvent.KEYCODE_ENDCALL:
                return MH_KEY_END;
            // Back becomes the clear key.
            case KeyEvent.KEYCODE_BACK:
                return MH_KEY_CLEAR;
            default:
                return 0;
        }
    }
}
