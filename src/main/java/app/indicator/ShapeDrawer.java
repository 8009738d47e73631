/*
 * Draws dot-style indicator circles on a Canvas, choosing the drawing routine from the shapeType
 * fixed at construction. drawDot paints a base circle at (x, y) in the options' unselectedColor,
 * then a second circle in selectedColor placed from a Color or Counter measurement. drawLine
 * paints one circle per index and picks its color, and for some types its radius or position, from
 * the measurement. The choice depends on whether that index is the hover, active or selected one.
 * Both methods share the inherited paint and set its color right before each drawCircle call.
 */
package app.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.appcompat.app.b0_2;

import measure.Measurable;
import metrics.Color;
import metrics.Counter;
import metrics.Offset;
import metrics.Pair;
import metrics.Size;
import options.IndicatorOptions;
import options.IndicatorOrientation;

public final class ShapeDrawer extends b0_2 {
    /**
     * Selects the branch in both methods. drawDot treats 1 specially and anything else as the
     * Counter case; drawLine treats 0, 2 and 3 specially and anything else as the Pair case.
     */
    public final int shapeType;

    public ShapeDrawer(Paint paint, IndicatorOptions options, int shapeType) {
        super(paint, options);
        this.shapeType = shapeType;
    }

    public final void drawDot(Canvas canvas, Measurable measurable, int x, int y) {
        IndicatorOrientation orientation = IndicatorOrientation.HORIZONTAL;

        switch (shapeType) {
            case 1:
                // A measurement of the wrong class for the chosen shape draws nothing.
                if (measurable instanceof Color) {
                    Color color = (Color) measurable;
                    IndicatorOptions opts = (IndicatorOptions) b;
                    int selected = opts.unselectedColor;
                    int unselected = opts.selectedColor;
                    float radius = opts.radius;

                    ((Paint) a).setColor(selected);
                    canvas.drawCircle(x, y, radius, (Paint) a);

                    ((Paint) a).setColor(unselected);
                    // The Color fields are used as geometry, not as colors. Horizontally the
                    // centre is (red, green); vertically it is (green, red). The radius is always
                    // blue.
                    if (opts.getOrientation() == orientation) {
                        canvas.drawCircle(color.red, color.green, color.blue, (Paint) a);
                    } else {
                        canvas.drawCircle(color.green, color.red, color.blue, (Paint) a);
                    }
                }
                break;

            default:
                if (measurable instanceof Counter) {
                    // count places the second circle along the main axis. It replaces x when
                    // horizontal and y when vertical, and the options' radius is kept.
                    int space = ((Counter) measurable).count;
                    IndicatorOptions opts = (IndicatorOptions) b;
                    int selected = opts.unselectedColor;
                    int unselected = opts.selectedColor;
                    float cx = x;
                    float cy = y;
                    float radius = opts.radius;

                    ((Paint) a).setColor(selected);
                    canvas.drawCircle(cx, cy, radius, (Paint) a);

                    ((Paint) a).setColor(unselected);
                    if (opts.getOrientation() == orientation) {
                        canvas.drawCircle(space, cy, radius, (Paint) a);
                    } else {
                        canvas.drawCircle(cx, space, radius, (Paint) a);
                    }
                }
                break;
        }
    }

    public final void drawLine(Canvas canvas, Measurable measurable, int index, int x, int y) {
        switch (shapeType) {
            case 0:
                if (measurable instanceof Size) {
                    Size size = (Size) measurable;
                    IndicatorOptions opts = (IndicatorOptions) b;
                    float radius = opts.radius;
                    int color = opts.selectedColor;

                    int active = opts.activeIndex;
                    int hoverIndex = opts.hoverIndex;
                    int selectedIndex = opts.selectedIndex;

                    // With interactive animation, the hover index takes width and the active index
                    // takes height. Otherwise the active index takes width and the selected index
                    // takes height, and every other index keeps selectedColor. Example:
                    // interactive, hover 3, active 2: index 3 uses width, index 2 uses height,
                    // index 0 uses selectedColor. If two of the indices are equal, the first
                    // matching test wins.
                    if (opts.interactiveAnimation) {
                        if (index == hoverIndex) {
                            color = size.width;
                        } else if (index == active) {
                            color = size.height;
                        }
                    } else {
                        if (index == active) {
                            color = size.width;
                        } else if (index == selectedIndex) {
                            color = size.height;
                        }
                    }

                    ((Paint) a).setColor(color);
                    canvas.drawCircle(x, y, radius, (Paint) a);
                }
                break;

            case 2:
            case 3:
                if (measurable instanceof Offset) {
                    Offset offset = (Offset) measurable;
                    IndicatorOptions opts = (IndicatorOptions) b;
                    float radius = opts.radius;
                    int color = opts.selectedColor;

                    int active = opts.activeIndex;
                    int hoverIndex = opts.hoverIndex;
                    int selectedIndex = opts.selectedIndex;

                    // Same index rules as type 0, but the chosen index also changes the radius.
                    // offsetX goes with startColor, and offsetY goes with endColor.
                    if (opts.interactiveAnimation) {
                        if (index == hoverIndex) {
                            radius = offset.offsetX;
                            color = offset.startColor;
                        } else if (index == active) {
                            radius = offset.offsetY;
                            color = offset.endColor;
                        }
                    } else {
                        if (index == active) {
                            radius = offset.offsetX;
                            color = offset.startColor;
                        } else if (index == selectedIndex) {
                            radius = offset.offsetY;
                            color = offset.endColor;
                        }
                    }

                    ((Paint) a).setColor(color);
                    canvas.drawCircle(x, y, radius, (Paint) a);
                }
                break;

            default:
                if (measurable instanceof Pair) {
                    Pair center = (Pair) measurable;
                    IndicatorOptions opts = (IndicatorOptions) b;
                    int radius = opts.radius;
                    int color = opts.selectedColor;

                    int hoverRadius = opts.unselectedColor;
                    int active = opts.activeIndex;
                    int hoverIndex = opts.hoverIndex;
                    int selectedIndex = opts.selectedIndex;

                    // The drawn position starts at first and moves to second only for an index
                    // that is not the kept one but is the active one.
                    int coordinate = center.first;

                    // Only the hover index (interactive) or the selected index (otherwise) keeps
                    // selectedColor and position first; every other index gets unselectedColor.
                    // Example: interactive, hover 1, active 2: index 1 draws at first in
                    // selectedColor, index 2 at second in unselectedColor, index 0 at first in
                    // unselectedColor.
                    if (opts.interactiveAnimation) {
                        if (index != hoverIndex) {
                            if (index == active) coordinate = center.second;
                            color = hoverRadius;
                        }
                    } else {
                        if (index != selectedIndex) {
                            if (index == active) coordinate = center.second;
                            color = hoverRadius;
                        }
                    }

                    ((Paint) a).setColor(color);

                    // coordinate replaces x when horizontal and y when vertical.
                    if (opts.getOrientation() == IndicatorOrientation.HORIZONTAL) {
                        canvas.drawCircle(coordinate, y, radius, (Paint) a);
                    } else {
                        canvas.drawCircle(x, coordinate, radius, (Paint) a);
                    }
                }
                break;
        }
    }
}
