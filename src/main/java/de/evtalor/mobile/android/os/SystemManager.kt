package de.evtalor.mobile.android.os

import android.os.Build

object SystemManager {

    // Version name without any suffix after the first '-'
    val appVersion: String
        get() = "3.2.0".split("-").toTypedArray()[0]

    val androidVersion: String
        get() = Build.VERSION.RELEASE
}
