/*
 * An AdEvent with no fields, kept as a singleton; equality by class only and a constant hash make
 * all instances interchangeable.
 */
package app.intent;

public final class StopShowRewardedAd extends AdEvent {
    public static final StopShowRewardedAd INSTANCE = new StopShowRewardedAd();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof StopShowRewardedAd)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -448870584;
    }

    @Override
    public final String toString() {
        return "StopShowRewardedAd";
    }
}
