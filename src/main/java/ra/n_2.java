package ra;

/**
 * Declaration order must match the literal indexes used in l_2's switch map.
 */
public enum n_2 {
    INVARIANT,
    IN,
    OUT;

    n_2() {
    }
}
