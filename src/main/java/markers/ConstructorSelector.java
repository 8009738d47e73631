package markers;

/** Injector marker that picks the GameFragment and InfoPSMFragment constructors (no instances). */
public class ConstructorSelector {
    /**
     * Protected, so only subclasses such as GameTag can call it.
     */
    protected ConstructorSelector() {
    }
}
