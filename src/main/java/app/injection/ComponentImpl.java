package app.injection;

import dagger.android.DispatchingAndroidInjector;
import javax.inject.Provider;
import presentation.ViewModelFactory;

/**
 * The component as the members injectors read it (AppComponent): one provider per injected
 * dependency, the Android injector for fragments, and the view-model factory.
 */
public abstract class ComponentImpl {
   public Provider analytics;
   public Provider soundController;
   public Provider positionListMapping;
   public Provider screenNameMapping;
   public Provider themePreferences;
   public Provider adManager;
   public Provider bindServiceManager;
   public Provider consentInfoProvider;
   public Provider serviceStateSource;
   public Provider notificationGenerator;
   public Provider cameraSupport;
   public Provider settingsRepository;
   public Provider appPreferences;

   public abstract DispatchingAndroidInjector<Object> getAndroidInjector();

   public static ViewModelFactory getViewModelFactory(ComponentImpl component) {
      return AppComponent.createViewModelMap((AppComponent) component);
   }
}
