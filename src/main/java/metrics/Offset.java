/*
 * Size with added x and y offsets; none of the four ints is checked.
 */
package metrics;

public final class Offset extends Size {
    public int offsetX;
    public int offsetY;
}
