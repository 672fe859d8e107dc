package de.evtalor.mobile.android.util;

import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

/**
 * Builds a radial gradient sized to the shape's bounds. A negative center or radius means "use the
 * default for the current size".
 */
final class UiUtils$1 extends ShapeDrawable.ShaderFactory {
    float centerX;
    float centerY;
    int[] colors;
    float[] positions;
    float radius;

    UiUtils$1() {
    }

    @Override
    public final Shader resize(int width, int height) {
        float f = this.centerX;
        if (f < 0.0f) {
            // Integer division before the float cast: width 101 gives 50, not 50.5.
            f = (float) (width / 2);
        }
        float f2 = this.centerY;
        if (f2 < 0.0f) {
            f2 = (float) (height / 2);
        }
        float f3 = this.radius;
        if (f3 < 0.0f) {
            // The default radius follows width only. For width 200 and height 100 the center is
            // (100, 50) and the radius is 100.
            f3 = (float) (width / 2);
        }
        return new RadialGradient(f, f2, f3, this.colors, this.positions, Shader.TileMode.CLAMP);
    }
}
