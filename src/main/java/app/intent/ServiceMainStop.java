/*
 * A stateless GameEffect used as a shared instance; equality by class only and a constant hash
 * make every instance interchangeable.
 */
package app.intent;

public final class ServiceMainStop extends GameEffect {
    public static final ServiceMainStop INSTANCE = new ServiceMainStop();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ServiceMainStop)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1084504343;
    }

    @Override
    public final String toString() {
        return "ServiceMainStop";
    }
}
