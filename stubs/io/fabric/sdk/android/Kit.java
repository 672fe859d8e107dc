/*
 * Stand-in for Fabric (not served by any registry; its hosts are not rebuilt): a kit that
 * Fabric.with starts.
 */
package io.fabric.sdk.android;

public abstract class Kit {
}
