package o1;

/** Injector marker that picks the GameFragment and InfoPSMFragment constructors (no instances). */
public class d_2 {
    protected d_2() {
    }
}
