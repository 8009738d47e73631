package ra;

/**
 * Values returned by b_2.getVisibility(); ordinals follow this declaration order.
 */
public enum o_2 {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE;

    o_2() {
    }
}
