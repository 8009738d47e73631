package app.injection;

/** ProviderFactory's marker for PhoneIconTutorialFragmentFactoryKey (no instances). */
public final class PhoneIconTutorialTag extends PhoneIconTutorialFragmentFactoryKey {
    /**
     * Private with no caller in the class, so code cannot create one.
     */
    private PhoneIconTutorialTag() {
        super();
    }
}
