package app.injection;

/** ProviderFactory's marker for PrivacyPolicyFragmentFactoryKey (no instances). */
public final class PrivacyPolicyTag extends PrivacyPolicyFragmentFactoryKey {
    /**
     * Private with no caller in the class, so code cannot create one.
     */
    private PrivacyPolicyTag() {
        super();
    }
}
