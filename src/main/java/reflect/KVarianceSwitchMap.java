package reflect;

public abstract class KVarianceSwitchMap {
    // Maps each KVariance ordinal to its switch case number.
    public static final int[] $SwitchMap$reflect$KVariance;

    static {
        // Literal indexes follow KVariance declaration order: INVARIANT 0, IN 1, OUT 2.
        int[] map = new int[KVariance.values().length];
        try {
            // Case numbers start at 1 because 0 in the array stands for a constant this map does
            // not know.
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$reflect$KVariance = map;
    }
}
