/*
 * Stand-in for Fabric (not served by any registry; its hosts are not rebuilt): keeps the kits it
 * is started with, so that they can be looked up, and sends nothing anywhere.
 */
package io.fabric.sdk.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class Fabric {
    private static Fabric singleton;
    private final Map<Class<? extends Kit>, Kit> kits = new HashMap<>();

    private Fabric() {
    }

    public static synchronized Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            singleton = new Fabric();
            for (Kit kit : kits) {
                singleton.kits.put(kit.getClass(), kit);
            }
        }
        return singleton;
    }

    public static synchronized boolean isInitialized() {
        return singleton != null;
    }

    /** The kit of this class that Fabric was started with, or null. */
    public static synchronized <T extends Kit> T getKit(Class<T> kitClass) {
        return singleton == null ? null : kitClass.cast(singleton.kits.get(kitClass));
    }
}
