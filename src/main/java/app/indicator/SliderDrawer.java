/*
 * Draws a slider-style indicator from a Range measurement: a filled circle at (x, y), then a
 * rounded rectangle spanning the range's minimum to maximum along the configured orientation. The
 * constructor's type decides what strokePaint holds, and drawIndicator relies on it being a RectF,
 * so instances that draw must be built with type 2.
 */
package app.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.appcompat.app.b0_2;

import measure.Measurable;
import metrics.Range;
import options.IndicatorOptions;
import options.IndicatorOrientation;

public class SliderDrawer extends b0_2 {
    /**
     * Typed Object so one field can hold either value. Type 1 stores a stroked, antialiased Paint,
     * type 2 a RectF, and any other type a stroked Paint whose width comes from the options.
     */
    public final Object strokePaint;

    public SliderDrawer(Paint paint, IndicatorOptions options, int type) {
        super(paint, options);
        if (type == 1) {
            strokePaint = new Paint();
            ((Paint) strokePaint).setStyle(Paint.Style.STROKE);
            ((Paint) strokePaint).setAntiAlias(true);
        } else if (type == 2) {
            strokePaint = new RectF();
        } else {
            strokePaint = new Paint();
            ((Paint) strokePaint).setStyle(Paint.Style.STROKE);
            ((Paint) strokePaint).setAntiAlias(true);
            ((Paint) strokePaint).setStrokeWidth(options.strokeWidth);
        }
    }

    public void drawIndicator(Canvas canvas, Measurable measurable, int x, int y) {
        // Measurements that are not a Range draw nothing.
        if (!(measurable instanceof Range)) return;
        Range range = (Range) measurable;
        int start = range.minimum;
        int end = range.maximum;
        int cornerRadius = ((IndicatorOptions) b).radius;
        int fillColor = ((IndicatorOptions) b).unselectedColor;
        int borderColor = ((IndicatorOptions) b).selectedColor;

        // Horizontally the rectangle runs from minimum to maximum on x and is twice the radius
        // tall around y; vertically the axes swap. For radius 4 at y = 20, top is 16 and bottom is
        // 24.
        if (((IndicatorOptions) b).getOrientation() == IndicatorOrientation.HORIZONTAL) {
            ((RectF) strokePaint).left = start;
            ((RectF) strokePaint).right = end;
            ((RectF) strokePaint).top = y - cornerRadius;
            ((RectF) strokePaint).bottom = y + cornerRadius;
        } else {
            ((RectF) strokePaint).left = x - cornerRadius;
            ((RectF) strokePaint).right = x + cornerRadius;
            ((RectF) strokePaint).top = start;
            ((RectF) strokePaint).bottom = end;
        }

        ((Paint) a).setColor(fillColor);
        // The circle is drawn first, so the rectangle paints over it where they meet.
        canvas.drawCircle(x, y, cornerRadius, (Paint) a);
        ((Paint) a).setColor(borderColor);
        canvas.drawRoundRect((RectF) strokePaint, cornerRadius, cornerRadius, (Paint) a);
    }
}
