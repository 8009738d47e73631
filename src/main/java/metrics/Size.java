/*
 * A mutable holder of width and height; negative values are not rejected.
 */
package metrics;

import model.Measurable;

public class Size implements Measurable {
    public int width;
    public int height;
}
