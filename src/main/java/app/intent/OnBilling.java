/*
 * One of the BillingActivityState values, held as a singleton; equality by type alone and a
 * constant hash make every instance interchangeable.
 */
package app.intent;

public final class OnBilling extends BillingActivityState {
    public static final OnBilling INSTANCE = new OnBilling();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OnBilling)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1299477738;
    }

    @Override
    public final String toString() {
        return "OnBilling";
    }
}
