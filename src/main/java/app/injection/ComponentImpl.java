package app.injection;

import dagger.android.DispatchingAndroidInjector;
import presentation.ViewModelFactory;

/**
 * The component as the members injectors read it (AppComponent): the Android injector for
 * fragments, and the view-model factory.
 */
public abstract class ComponentImpl {
   public abstract DispatchingAndroidInjector<Object> createAndroidInjector();

   public static ViewModelFactory getViewModelFactory(ComponentImpl component) {
      // The cast throws ClassCastException unless component is an AppComponent.
      return AppComponent.createViewModelMap((AppComponent) component);
   }
}
