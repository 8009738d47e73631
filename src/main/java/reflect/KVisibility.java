package reflect;

/**
 * Values returned by KCallable.getVisibility(); ordinals follow this declaration order.
 */
public enum KVisibility {
    /**
     * Reordering shifts ordinals; anything keyed on an ordinal must change with it.
     */
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE;

    KVisibility() {
    }
}
