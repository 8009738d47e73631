/*
 * A UiEvent with no state of its own, reached through its shared instance; equals checks just the
 * class, so differences in openSaleReward are ignored, and hashCode is one constant.
 */
package app.intent;

public final class ShowInterstitialAd extends UiEvent {
    /**
     * Shared instance whose openSaleReward flag is seen by every user.
     */
    public static final ShowInterstitialAd INSTANCE = new ShowInterstitialAd();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ShowInterstitialAd)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 94524478;
    }

    @Override
    public final String toString() {
        return "ShowInterstitialAd";
    }
}
