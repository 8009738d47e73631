package app.injection;

/** ProviderFactory's marker for TutorialMainFragmentFactoryKey (no instances). */
public final class TutorialMainTag extends TutorialMainFragmentFactoryKey {
    /**
     * Private with no caller in the class, so code cannot create one.
     */
    private TutorialMainTag() {
        super();
    }
}
