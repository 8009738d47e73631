package app.injection;

/** ProviderFactory's marker for MainActivityFactoryKey (no instances). */
public final class MainActivityTag extends MainActivityFactoryKey {
    /**
     * Private with no caller in the class, so code cannot create one.
     */
    private MainActivityTag() {
        super();
    }
}
