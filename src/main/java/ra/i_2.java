package ra;

import la.p_2;

/**
 * Joins j_2 with la.p_2, and declares nothing further.
 */
public interface i_2 extends j_2, p_2 {
}
