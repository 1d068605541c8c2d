/*
 * One instance holds the system vibrator; vibration turns a count and a length into a pattern that
 * is played once.
 */
package co.kr.renmelor.device;

import android.content.Context;
import android.os.Vibrator;

/** The device's vibrator, as the kernel drives it. */
public class MidasVibrator {
    private static MidasVibrator instance = null;

    private final Vibrator vibrator;

    private MidasVibrator(Context context) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public static void createVibrator(Context context) {
        instance = new MidasVibrator(context);
    }

    public static MidasVibrator getInstance() {
        return instance;
    }

    public static void destroyVibrator() {
        instance = null;
    }

    /**
     * Vibrates vibrate_time times, each for vibrate_duration milliseconds with a pause as long
     * between them. Gives 0, or -1 where there is no vibrator.
     */
    public int vibration(int vibrate_time, int vibrate_duration) {
        if (vibrator == null || !vibrator.hasVibrator()) {
            return -1;
        }
        // A count of 0 or less vibrates nothing and still gives 0.
        if (vibrate_time > 0) {
            // Off and on times in turn, from no delay at the start.
            long[] pattern = new long[vibrate_time * 2];
            // Example: 2 times of 300 ms gives {0, 300, 300, 300}, which is on, off, on.
            for (int i = 1; i < pattern.length; i++) {
                pattern[i] = vibrate_duration;
            }
            // -1 plays the pattern once without repeating.
            vibrator.vibrate(pattern, -1);
        }
        return 0;
    }
}
