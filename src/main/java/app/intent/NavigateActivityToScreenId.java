/*
 * A UiEvent that carries one screen id; two events are equal exactly when their ids match, and
 * equals, hashCode and toString all ignore the inherited openSaleReward flag.
 */
package app.intent;


public final class NavigateActivityToScreenId extends UiEvent {
    public final int screenId;

    public NavigateActivityToScreenId(int screenId) {
        this.screenId = screenId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NavigateActivityToScreenId)) return false;
        NavigateActivityToScreenId that = (NavigateActivityToScreenId) other;
        return screenId == that.screenId;
    }

    @Override
    public final int hashCode() {
        // The id itself is the hash; for example, screenId 7 hashes to 7.
        return screenId;
    }

    @Override
    public final String toString() {
        return "NavigateActivityToScreenId(screenId=" + screenId + ")";
    }
}
