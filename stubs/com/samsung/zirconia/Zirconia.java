package com.samsung.zirconia;

import android.app.Activity;

/**
 * Stand-in for Samsung's Zirconia licence library, which can't be had here. It has only the
 * members the launcher calls, and it always refuses: every licence check answers
 * licenseCheckedAsInvalid().
 */
public class Zirconia {
    private LicenseCheckListener listener;

    public Zirconia(Activity activity) {
    }

    public void doVariablesTest() {
    }

    public void setLicenseCheckListener(LicenseCheckListener listener) {
        this.listener = listener;
    }

    public void checkLicense(boolean useCache, boolean offline) {
        if (listener != null) {
            listener.licenseCheckedAsInvalid();
        }
    }
}
