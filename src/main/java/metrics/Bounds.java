/*
 * Size plus four edge coordinates; nothing ties the edges to width or height.
 */
package metrics;

public final class Bounds extends Size {
    public int left;
    public int top;

    public int right;
    public int bottom;
}
