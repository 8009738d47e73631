package reflect;

/**
 * Declaration order must match the literal indexes used in KVarianceSwitchMap's switch map.
 */
public enum KVariance {
    /**
     * Reordering these constants changes their ordinals and breaks KVarianceSwitchMap's fixed
     * indexes.
     */
    INVARIANT,
    IN,
    OUT;

    KVariance() {
    }
}
