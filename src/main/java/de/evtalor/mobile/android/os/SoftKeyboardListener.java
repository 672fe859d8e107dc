package de.evtalor.mobile.android.os;

/**
 * Either callback can arrive repeatedly for the same, unchanged keyboard state.
 */
public interface SoftKeyboardListener {
	/**
	 * Called when the keyboard pops up or appears on screen.
	 */
	void onKeyboardShown();

	/**
	 * Called when the keyboard is no longer visible.
	 */
	void onKeyboardHidden();
}
