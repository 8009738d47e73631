/*
 * A Measurable holding two plain int values, with no relation enforced between them.
 */
package metrics;

import model.Measurable;

public final class Pair implements Measurable {
    public int first;
    public int second;
}
