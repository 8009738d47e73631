/*
 * A mutable holder of two ints; nothing keeps minimum at or below maximum.
 */
package metrics;

import model.Measurable;

public class Range implements Measurable {
    public int minimum;
    public int maximum;
}
