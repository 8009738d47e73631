package app.injection;

/** ProviderFactory's marker for StoreFragmentFactoryKey (no instances). */
public final class StoreTag extends StoreFragmentFactoryKey {
    /**
     * Private with no caller in the class, so code cannot create one.
     */
    private StoreTag() {
        super();
    }
}
