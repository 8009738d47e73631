package app.injection;

/** ProviderFactory's marker for InfoPSMFragmentFactoryKey (no instances). */
public final class InfoPsmTag extends InfoPSMFragmentFactoryKey {
    /**
     * Private with no caller in the class, so code cannot create one.
     */
    private InfoPsmTag() {
        super();
    }
}
