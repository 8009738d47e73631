/*
 * A Measurable holding three int color channels, with no range check.
 */
package metrics;

import model.Measurable;

public final class Color implements Measurable {
    public int red;
    public int green;
    public int blue;
}
