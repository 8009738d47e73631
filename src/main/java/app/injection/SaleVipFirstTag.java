package app.injection;

/** ProviderFactory's marker for SaleVipFirstFragmentFactoryKey (no instances). */
public final class SaleVipFirstTag extends SaleVipFirstFragmentFactoryKey {
    /**
     * Private with no caller in the class, so code cannot create one.
     */
    private SaleVipFirstTag() {
        super();
    }
}
