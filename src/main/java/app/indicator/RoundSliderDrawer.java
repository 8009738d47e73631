/*
 * Draws a slider indicator from a Volume measurement: a filled circle at (x, y), then a rounded
 * rectangle running from the Volume's start to its end along the configured orientation. It
 * repeats SliderDrawer's drawing steps but reads its span and thickness from Volume fields instead
 * of Range.
 */
package app.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import measure.Measurable;
import metrics.Volume;
import options.IndicatorOptions;
import options.IndicatorOrientation;

public final class RoundSliderDrawer extends SliderDrawer {

    /**
     * The int is passed on as SliderDrawer's type. drawIndicator casts strokePaint to RectF, and
     * only type 2 stores one, so other values make that cast throw ClassCastException.
     */
    public RoundSliderDrawer(Paint paint, IndicatorOptions options, int extra) {
        super(paint, options, extra);
    }

    @Override
    public final void drawIndicator(Canvas canvas, Measurable measurable, int x, int y) {
        // Any other measurement type draws nothing.
        if (!(measurable instanceof Volume)) return;

        Volume volume = (Volume) measurable;
        int from = volume.start;
        int to = volume.end;
        // Half the depth sets the bar's half-thickness. For depth 10 at y = 40, a horizontal bar
        // spans top 35 to bottom 45.
        int radius = volume.depth / 2;

        // The options' radius serves both as the circle's radius and as both corner radii of the
        // rectangle.
        int strokeWidth = ((IndicatorOptions) b).radius;
        int fillColor = ((IndicatorOptions) b).unselectedColor;
        int border = ((IndicatorOptions) b).selectedColor;

        if (((IndicatorOptions) b).getOrientation() == IndicatorOrientation.HORIZONTAL) {
            ((RectF) strokePaint).left = from;
            ((RectF) strokePaint).right = to;
            ((RectF) strokePaint).top = y - radius;
            ((RectF) strokePaint).bottom = y + radius;
        } else {
            ((RectF) strokePaint).left = x - radius;
            ((RectF) strokePaint).right = x + radius;
            ((RectF) strokePaint).top = from;
            ((RectF) strokePaint).bottom = to;
        }

        ((Paint) a).setColor(fillColor);
        canvas.drawCircle(x, y, strokeWidth, (Paint) a);
        ((Paint) a).setColor(border);
        // The rectangle is drawn after the circle, so where they overlap the rectangle covers it.
        canvas.drawRoundRect((RectF) strokePaint, strokeWidth, strokeWidth, (Paint) a);
    }
}
