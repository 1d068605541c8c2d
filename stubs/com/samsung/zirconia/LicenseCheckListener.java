package com.samsung.zirconia;

/** Stand-in for the Zirconia licence library's listener: the two answers of a licence check. */
public interface LicenseCheckListener {
    void licenseCheckedAsValid();

    void licenseCheckedAsInvalid();
}
