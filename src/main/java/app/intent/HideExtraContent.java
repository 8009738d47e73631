/*
 * A stateless ExtraContentEvent singleton; equality depends only on the class and the hash is a
 * fixed constant, so any two instances act as the same key in hash-based collections.
 */
package app.intent;

public final class HideExtraContent extends ExtraContentEvent {
    public static final HideExtraContent INSTANCE = new HideExtraContent();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof HideExtraContent)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1136578331;
    }

    @Override
    public final String toString() {
        return "HideExtraContent";
    }
}
