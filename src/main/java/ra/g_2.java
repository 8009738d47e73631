package ra;

/**
 * Joins h_2 and j_2, and adds no members of its own.
 */
public interface g_2 extends h_2, j_2 {
}
