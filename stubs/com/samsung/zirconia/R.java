package com.samsung.zirconia;

/** Stand-in for the Zirconia licence library's resources: the app's icon, shown in its dialog. */
public final class R {
    public static final class drawable {
        public static final int icon = co.kr.renmelor.Roomofprey4MiAn.R.drawable.icon;
    }
}
