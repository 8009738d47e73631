/*
 * Range extended with a depth field; all three ints default to zero.
 */
package metrics;

public final class Volume extends Range {
    public int depth;
}
