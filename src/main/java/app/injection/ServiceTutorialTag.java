package app.injection;

/** ProviderFactory's marker for ServiceTutorialFragmentFactoryKey (no instances). */
public final class ServiceTutorialTag extends ServiceTutorialFragmentFactoryKey {
    /**
     * Private with no caller in the class, so code cannot create one.
     */
    private ServiceTutorialTag() {
        super();
    }
}
