/*
 * Stand-in for Fabric (not served by any registry): its string helper.
 */
package io.fabric.sdk.android.services.common;

public final class CommonUtils {

    private CommonUtils() {
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
