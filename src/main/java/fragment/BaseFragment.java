package fragment;

import android.content.Context;

import androidx.fragment.app.r_2;

import components.Component;
import components.ComponentProvider;
import injection.Injector;

/**
 * Exposes whatever component is assigned to the public field.
 */
public abstract class BaseFragment extends r_2 implements ComponentProvider {
    public Component component;

    @Override
    public final Component getComponent() {
        // Returns null until the component field is assigned.
        return this.component;
    }

    @Override
    public final void onAttach(Context context) {
        // Dependencies are injected before the fragment attaches.
        Injector.inject(this);
        // Runs after injection, so injected state exists before superclass attach logic.
        super.onAttach(context);
    }
}
