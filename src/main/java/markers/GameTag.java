package markers;

/** ProviderFactory's marker for the GameFragment injector (no instances). */
public final class GameTag extends ConstructorSelector {
    /**
     * Private and final: nothing can create or extend a GameTag.
     */
    private GameTag() {
        super();
    }
}
