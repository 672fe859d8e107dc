/*
 * Describes one area of the screen to highlight around a given view. It gives the centre in window
 * coordinates shifted up by the status bar height, a size enlarged by padding on every side, and a
 * radius. A circular highlight uses a square of the view's larger side, while a rectangular one
 * uses the view's own size and a fixed corner radius from resources.
 */
package de.evtalor.mobile.android.onboarding.view;

import android.graphics.Point;
import android.view.View;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.util.UiUtils;

public class Highlight {

	private float padding;
	private boolean circular;

	String label;
	private View view;
	private float cornerRadius;

	public Highlight (View view, String label, float padding, boolean circular) {
		this.view = view;
		this.label = label;
		this.padding = padding;
		this.circular = circular;
		// The dimension is truncated to a whole pixel before being stored as a float.
		this.cornerRadius = (int) view.getResources().getDimension(R.dimen.onboarding_rect_radius_corner);
	}

	public final Point getCenter() {
		final int[] viewPos = new int[2];
		view.getLocationInWindow(viewPos);

		int x = viewPos[0] + view.getMeasuredWidth() / 2;
		// Subtracting the status bar height puts y in coordinates measured from below the status
		// bar; for example, a view at window y 300 with a 24px bar and height 100 gives 300 - 24 +
		// 50 = 326.
		int y = viewPos[1] - UiUtils.getStatusBarHeight(view.getContext()) + view.getMeasuredHeight() / 2;

		return new Point(x, y);
	}

	public final float getWidth() {
		if (circular) {
			// Example: a 40x100 view with padding 8 gives 100 + 16 = 116 for both width and height
			// when circular, and 56 wide when not.
			return Math.max(view.getMeasuredWidth(), view.getMeasuredHeight()) + padding * 2;
		} else {
			return view.getMeasuredWidth() + padding * 2;
		}
	}

	public final float getHeight() {
		if (circular) {
			return Math.max(view.getMeasuredWidth(), view.getMeasuredHeight()) + padding * 2;
		} else {
			return view.getMeasuredHeight() + padding * 2;
		}
	}

	public final float getRadius() {
		if (circular) {
			// For a circular highlight, the radius is half the square side, so the rounded rect
			// becomes a circle; for the 116 square above, that is 58.
			return Math.max(getWidth(), getHeight()) / 2f;
		} else {
			return cornerRadius;
		}
	}

}
