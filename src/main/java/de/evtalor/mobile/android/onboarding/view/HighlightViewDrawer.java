/*
 * Holds the paint that OnboardingView uses to cut the highlight shape out of its overlay bitmap.
 */
package de.evtalor.mobile.android.onboarding.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import androidx.core.content.ContextCompat;

import de.evtalor.mobile.android.R;

public class HighlightViewDrawer {

	final Paint paint;

	public HighlightViewDrawer(Context context) {
		paint = new Paint();
		paint.setColor(ContextCompat.getColor(context, R.color.transparent));
		// With MULTIPLY, a fully transparent source yields zero alpha and colour wherever it is
		// drawn, so each shape drawn with this paint leaves a transparent hole.
		paint.setAlpha(0);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
		paint.setAntiAlias(true);
	}
}
