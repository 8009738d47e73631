/*
 * A GameEffect singleton with no state; all instances compare equal by class and share one
 * constant hash code.
 */
package app.intent;

public final class ServiceMainStart extends GameEffect {
    public static final ServiceMainStart INSTANCE = new ServiceMainStart();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // Because the class is final, this test accepts only this exact type and rejects null and
        // every other GameEffect.
        if (!(other instanceof ServiceMainStart)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 740090459;
    }

    @Override
    public final String toString() {
        return "ServiceMainStart";
    }
}
