/*
 * When enabled, consumes back presses with an empty handler, so nothing happens.
 */
package ui.actions;

public final class BackCallback extends androidx.activity.OnBackPressedCallback {

    public BackCallback(boolean enabled) {
        super(enabled);
    }

    @Override
    public final void handleOnBackPressed() {
    }
}
