package app.injection;

/** ProviderFactory's marker for SwitchesTutorialFragmentFactoryKey (no instances). */
public final class SwitchesTutorialTag extends SwitchesTutorialFragmentFactoryKey {
    /**
     * Private with no caller in the class, so code cannot create one.
     */
    private SwitchesTutorialTag() {
        super();
    }
}
