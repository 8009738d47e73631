package app.injection;

/** ProviderFactory's marker for SaleRewardFragmentFactoryKey (no instances). */
public final class SaleRewardTag extends SaleRewardFragmentFactoryKey {
    /**
     * Private with no caller in the class, so code cannot create one.
     */
    private SaleRewardTag() {
        super();
    }
}
