/*
 * An ExtraContentEvent singleton with no fields; equals checks only the class and the hash is
 * constant, so any instance can stand in for INSTANCE in comparisons.
 */
package app.intent;

public final class ShowExtraContent extends ExtraContentEvent {
    public static final ShowExtraContent INSTANCE = new ShowExtraContent();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ShowExtraContent)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 350620758;
    }

    @Override
    public final String toString() {
        return "ShowExtraContent";
    }
}
