package app.injection;

/** ProviderFactory's marker for SettingsFragmentFactoryKey (no instances). */
public final class SettingsTag extends SettingsFragmentFactoryKey {
    /**
     * Private with no caller in the class, so code cannot create one.
     */
    private SettingsTag() {
        super();
    }
}
