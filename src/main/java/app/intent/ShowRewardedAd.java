/*
 * An AdEvent singleton with no data; every instance equals every other and all of them share the
 * same constant hash.
 */
package app.intent;

public final class ShowRewardedAd extends AdEvent {
    public static final ShowRewardedAd INSTANCE = new ShowRewardedAd();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ShowRewardedAd)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 819681958;
    }

    @Override
    public final String toString() {
        return "ShowRewardedAd";
    }
}
