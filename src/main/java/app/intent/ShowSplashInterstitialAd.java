/*
 * A UiEvent with no data, used as a singleton; equality is by class only, never by the
 * openSaleReward flag, and the fixed hash code makes equal objects hash alike.
 */
package app.intent;

public final class ShowSplashInterstitialAd extends UiEvent {
    /**
     * Shared instance; its inherited openSaleReward flag is shared as well.
     */
    public static final ShowSplashInterstitialAd INSTANCE = new ShowSplashInterstitialAd();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ShowSplashInterstitialAd)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1767361723;
    }

    @Override
    public final String toString() {
        return "ShowSplashInterstitialAd";
    }
}
