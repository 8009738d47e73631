package ra;

/**
 * get takes one argument; c takes none and returns nothing.
 */
public interface h_2 extends j_2, la.l_2 {
    void c();

    Object get(Object obj);
}
