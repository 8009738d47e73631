package app.counter;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class IdGenerator {
    /**
     * INITIAL is assigned once in the static block and is always zero.
     */
    public static final int INITIAL;

    static {
        INITIAL = 0;
        // The counter is created here but not kept anywhere.
        new AtomicInteger(1);
    }

}
