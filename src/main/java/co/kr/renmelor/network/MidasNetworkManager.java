/*
 * Each static call reads the system state at the moment it is asked, through the context that the
 * one instance holds, so createNetworkManager must come first; nothing is cached.
 */
package co.kr.renmelor.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

/** The network's state as the kernel asks for it: each answer is 1 or 0. */
public class MidasNetworkManager {
    private static MidasNetworkManager instance = null;

    private final Context context;

    private MidasNetworkManager(Context context) {
        this.context = context;
    }

    public static void createNetworkManager(Context context) {
        instance = new MidasNetworkManager(context);
    }

    public static MidasNetworkManager getInstance() {
        return instance;
    }

    public static int isAirplaneModeOn() {
        // A missing setting reads as 0, which means off.
        return Settings.Global.getInt(instance.context.getContentResolver(),
                Settings.Global.AIRPLANE_MODE_ON, 0) != 0 ? 1 : 0;
    }

    public static int isNetworkAvailable() {
        NetworkInfo info = activeNetwork();
        // No active network gives null and so 0, and the same holds for roaming.
        return info != null && info.isConnected() ? 1 : 0;
    }

    public static int isNetworkRoaming() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isRoaming() ? 1 : 0;
    }

    private static NetworkInfo activeNetwork() {
        ConnectivityManager connectivity = (ConnectivityManager)
                instance.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivity.getActiveNetworkInfo();
    }
}
