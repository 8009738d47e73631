package app.injection;

/** ProviderFactory's marker for ServiceControlReceiverFactoryKey (no instances). */
public final class ServiceControlTag extends ServiceControlReceiverFactoryKey {
    /**
     * Private with no caller in the class, so code cannot create one.
     */
    private ServiceControlTag() {
        super();
    }
}
