/*
 * A BillingActivityState singleton with no data; equality is by class and the hash is fixed, so
 * every instance acts as the same value.
 */
package app.intent;

public final class StopBilling extends BillingActivityState {
    public static final StopBilling INSTANCE = new StopBilling();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof StopBilling)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 65749479;
    }

    @Override
    public final String toString() {
        return "StopBilling";
    }
}
