package ui.actions;

import android.view.View;

/**
 * No-op click listener that does nothing.
 */
public final class NoOpClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
    }
}
