/*
 * Lists the sources a record can come from, each with an icon and a label resource id.
 */
package de.evtalor.mobile.android.ui

import de.evtalor.mobile.android.R

/**
 * An id of 0 means the entry has no icon or label. Only NOKIA, RUNKEEPER, POLAR and FITBIT set
 * real drawable and string resources.
 */
enum class DataSource(val iconResId: Int,
                      val labelResId: Int) {
    USER(0, 0),
    GYM(0, 0),
    IPAD_APP(0, 0),
    IPAD_FITNESSTEST(0, 0),
    NOKIA(R.drawable.ico_nokia_health, R.string.settings_label_nokia_health),
    RUNKEEPER(R.drawable.ico_runkeeper, R.string.settings_label_runkeeper),
    POLAR(R.drawable.ico_polar, R.string.settings_label_polar),
    MATRIX(0, 0),
    SMARTCENTRE(0, 0),
    GOOGLEFIT(0, 0),
    FITBIT(R.drawable.ico_fitbit, R.string.settings_label_fitbit),
    CARDIOSCAN(0, 0),
    CONCEPT2(0, 0),
    FLEXX(0, 0),
    ERGO_FIT(0, 0),
    STRAVA(0, 0),
    PULSE_FITNESS(0, 0),
    INBODY(0, 0),
    JAWON(0, 0),
    MOBEE_FIT(0, 0),
    COSINUSS(0, 0),
    STAFF(0, 0),
    NETPULSE(0, 0),
    EGYM_MACHINE(0, 0),
    PRECOR(0, 0)
}
