/*
 * Draws a white, anti-aliased connector: a top line running from 30% of the width to the right
 * edge, a diagonal from that start point down to the bottom left, and a filled circle where the
 * diagonal ends.
 */
package de.evtalor.mobile.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import de.evtalor.mobile.android.R;

public class BioAgeLine extends View {

	private Paint paint;

	private float radius, halfStrokeWidth;

	public BioAgeLine(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		float strokeWidth = (float) getResources().getDimensionPixelSize(R.dimen.bioage_line_width);

		paint = new Paint();
		paint.setColor(ContextCompat.getColor(context, R.color.white));
		paint.setStrokeWidth(strokeWidth);
		paint.setAntiAlias(true);

		radius = (float) getResources().getDimensionPixelSize(R.dimen.bioage_circle_radius);

		// Drawing at half the stroke width keeps the top line's full thickness inside the view,
		// and the circle's centre sits one radius in from the left and bottom edges.
		halfStrokeWidth = paint.getStrokeWidth() / 2.0F;
		setLayerType(LAYER_TYPE_HARDWARE, null);
	}

	@Override
	public void onDraw(Canvas canvas) {
		canvas.drawLine(getWidth() * 0.3F, halfStrokeWidth, (float) getWidth(), halfStrokeWidth, paint);
		canvas.drawLine(getWidth() * 0.3F, halfStrokeWidth, radius, (float) getHeight() - radius, paint);
		canvas.drawCircle(radius, (float) getHeight() - radius, radius, paint);
	}
}
