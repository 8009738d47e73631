/*
 * A Measurable wrapping one int count; it starts at zero and has no bounds check.
 */
package metrics;

import model.Measurable;

public final class Counter implements Measurable {
    public int count;
}
