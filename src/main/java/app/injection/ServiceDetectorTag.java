package app.injection;

/** ProviderFactory's marker for ServiceDetectorFactoryKey (no instances). */
public final class ServiceDetectorTag extends ServiceDetectorFactoryKey {
    /**
     * Private with no caller in the class, so code cannot create one.
     */
    private ServiceDetectorTag() {
        super();
    }
}
