package app.intent;

public abstract class UiEvent {
    /**
     * Singleton subclasses share one flag across every use.
     */
    public boolean pending = false;

    // The names the navigation reads and sets this flag under: after the third interstitial the
    // next screen also opens the sale-reward dialog.
    public final boolean getOpenSaleReward() { return pending; }
    public final boolean getLimitReached() { return pending; }
    public final void setLimitReached(boolean value) { pending = value; }
    public final boolean getLastPage() { return pending; }
    public final void setLastPage(boolean value) { pending = value; }
}
