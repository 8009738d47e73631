package ra;

public abstract class l_2 {
    // Maps each n_2 ordinal to its switch case number.
    public static final int[] $SwitchMap$ra$n_2;

    static {
        // Literal indexes follow n_2 declaration order: INVARIANT 0, IN 1, OUT 2.
        int[] map = new int[n_2.values().length];
        try {
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ra$n_2 = map;
    }
}
