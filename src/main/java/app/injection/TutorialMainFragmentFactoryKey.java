package app.injection;

/** Marker that picks the ViewMembersInjectorFactory constructor of its screen (no instances). */
public class TutorialMainFragmentFactoryKey {
    /**
     * Protected, so only subclasses and this package can create it.
     */
    protected TutorialMainFragmentFactoryKey() {
    }
}
