/*
 * One instance keeps the app's files folder and its external files folder, both read once at
 * creation; the space calls ask StatFs anew each time.
 */
package co.kr.renmelor.resource;

import android.content.Context;
import android.os.StatFs;

import java.io.File;

/** The app's internal and external folders, where the kernel keeps its files, and their space. */
public class MidasStorageManager {
    private static MidasStorageManager instance = null;

    private final File internal;
    private final File external;

    private MidasStorageManager(Context context) {
        internal = context.getFilesDir();
        // getExternalFilesDir gives null when external storage is not available, and the external
        // calls below turn that into null or 0.
        external = context.getExternalFilesDir(null);
    }

    public static void createStorageManager(Context context) {
        instance = new MidasStorageManager(context);
    }

    public static MidasStorageManager getInstance() {
        return instance;
    }

    public static void destroyStorageManager() {
        instance = null;
    }

    public String getInternalStorageLocation() {
        return internal.getAbsolutePath();
    }

    /** The app's folder on external storage; null where there is none. */
    public String getExternalStorageLocation() {
        return external == null ? null : external.getAbsolutePath();
    }

    public long getAvailableInternalMemorySize() {
        // The bytes free to the app on that whole file system, not only in the folder.
        return new StatFs(internal.getPath()).getAvailableBytes();
    }

    public long getTotalInternalMemorySize() {
        // The size of the whole file system that holds the folder.
        return new StatFs(internal.getPath()).getTotalBytes();
    }

    /** 0 where there is no external storage, as for the next. */
    public long getAvailableExternalMemorySize() {
        return external == null ? 0 : new StatFs(external.getPath()).getAvailableBytes();
    }

    public long getTotalExternalMemorySize() {
        return external == null ? 0 : new StatFs(external.getPath()).getTotalBytes();
    }
}
