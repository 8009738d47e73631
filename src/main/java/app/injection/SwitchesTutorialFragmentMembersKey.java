package app.injection;

/** Marker that picks the ViewMembersInjector constructor of its target (no instances). */
public final class SwitchesTutorialFragmentMembersKey {
    /**
     * Private with no caller here; the final class serves only as a type.
     */
    private SwitchesTutorialFragmentMembersKey() {
    }
}
