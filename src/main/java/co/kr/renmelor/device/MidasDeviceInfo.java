/*
 * Answers the kernel's device questions through static calls. Maker, model and OS level come
 * straight from Build. The GL answers are parsed on each call from the strings given to the
 * setters, and the phone ids come from the TelephonyManager held by the one instance, so those
 * calls need createDeviceInfo first.
 */
package co.kr.renmelor.device;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The device's facts that the kernel asks for: maker, model, OS, GL, and the phone's ids. */
public class MidasDeviceInfo {
    private static MidasDeviceInfo instance = null;

    private final TelephonyManager telephonyManager;
    /**
     * null until its setter is called; until then the GL getters give null or 0.
     */
    private String glVersion;
    private String glExtensions;

    private MidasDeviceInfo(Context context) {
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static void createDeviceInfo(Context context) {
        instance = new MidasDeviceInfo(context);
    }

    public static MidasDeviceInfo getInstance() {
        return instance;
    }

    public static void destroyDeviceInfo() {
        instance = null;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static int getOSVersion() {
        return Build.VERSION.SDK_INT;
    }

    /** Takes GL_VERSION, such as "OpenGL ES-CM 1.1" or "OpenGL ES 2.0 build 12". */
    public void setOpenGLESMaxSupportedVersion(String glVersion) {
        this.glVersion = glVersion;
    }

    /** Takes GL_EXTENSIONS, the extension names separated by spaces. */
    public void setOpenGLESExt(String glExtensions) {
        this.glExtensions = glExtensions;
    }

    /** The version number that GL_VERSION names, such as "1.1"; null before it is known. */
    public static String getOpenGLESVersion() {
        if (instance.glVersion == null) {
            return null;
        }
        Matcher number = Pattern.compile("\\d+\\.\\d+").matcher(instance.glVersion);
        // The first digits-dot-digits run wins, so a later number without a dot, such as a build
        // number, is skipped; a string with no such run gives null.
        return number.find() ? number.group() : null;
    }

    /** 1 where GL_EXTENSIONS lists GL_OES_framebuffer_object, else 0. */
    public static int isFBOSupported() {
        if (instance.glExtensions == null) {
            return 0;
        }
        for (String extension : instance.glExtensions.split(" ")) {
            // Names must match whole, so a longer name that starts the same way is not counted.
            if (extension.equals("GL_OES_framebuffer_object")) {
                return 1;
            }
        }
        return 0;
    }

    public static String getIMEI() {
        try {
            // Without the phone permission the call throws SecurityException, which gives null, as
            // in the next two calls.
            return instance.telephonyManager.getDeviceId();
        } catch (SecurityException e) {
            return null;
        }
    }

    public static String getIMSI() {
        try {
            return instance.telephonyManager.getSubscriberId();
        } catch (SecurityException e) {
            return null;
        }
    }

    /** The phone's own number in its domestic form: a leading +82 becomes 0. */
    public static String getMin() {
        String number;
        try {
            number = instance.telephonyManager.getLine1Number();
        } catch (SecurityException e) {
            return null;
        }
        if (number != null && number.startsWith("+82")) {
            // Example: +821012345678 becomes 01012345678; other numbers and null pass through
            // unchanged.
            number = "0" + number.substring(3);
        }
        return number;
    }
}
