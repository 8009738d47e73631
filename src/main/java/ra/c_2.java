package ra;

/**
 * Combines e_2, a_2 and d_2, and declares no members of its own.
 */
public interface c_2 extends e_2, a_2, d_2 {
}
