/*
 * A base DialogFragment that has Dagger inject its members when it attaches, and that offers its
 * component field as the injector for fragments nested inside it.
 */
package fragment;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;
import dagger.android.support.AndroidSupportInjection;

public abstract class BaseFragment extends DialogFragment implements HasAndroidInjector {
    public DispatchingAndroidInjector<Object> component;

    @Override
    public final AndroidInjector<Object> androidInjector() {
        return this.component;
    }

    /**
     * Final, so subclasses cannot skip or reorder the injection step.
     */
    @Override
    public final void onAttach(Context context) {
        // Dependencies are injected before the fragment attaches.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }
}
