package app.injection;

/** ProviderFactory's marker for SplashFragmentFactoryKey (no instances). */
public final class SplashTag extends SplashFragmentFactoryKey {
    /**
     * Private with no caller in the class, so code cannot create one.
     */
    private SplashTag() {
        super();
    }
}
