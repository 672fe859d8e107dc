/*
 * Stand-in for Icepick (not served by any registry): the type of the custom-bundler maps that the
 * X$$Icepick classes declare. None of them registers a bundler, so it has no members here.
 */
package icepick;

public interface Bundler<T> {
}
