package markers;

/** ProviderFactory's marker for the GameFragment injector (no instances). */
public final class GameTag extends o1.d_2 {
    private GameTag() {
        super();
    }
}
