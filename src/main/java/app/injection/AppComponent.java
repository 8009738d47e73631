/*
 * Wires the app's dependency graph by hand in Dagger's style. The constructor wraps each
 * dependency in a DoubleCheck provider, so it is created on the first get() and reused after that,
 * and it feeds earlier providers into later ones. inject gives the application a
 * DispatchingAndroidInjector whose map sends each target class to a ProviderFactory, and that
 * factory's index picks the members-injector factory for the class. createViewModelMap builds
 * every view model at once from the same providers and wraps them in a ViewModelFactory.
 */
package app.injection;

import android.content.Context;

import app.analytics.Analytics;
import app.analytics.AppVersion;
import analytics.AppVersionFactory;
import analytics.CompositeFactory;
import app.consent.AnalyticsDataStore;
import app.consent.ServiceStateSource;
import app.consent.ThemePreferences;
import app.content.BillingViewModel;
import app.content.ContentViewModel;
import app.datastore.ContentItemRepository;
import app.datastore.ContentRepository;
import app.datastore.MainStoreHolder;
import datastore.RepositoryFactory;
import app.datastore.SettingsRepository;
import app.detector.jobs.ServiceControlReceiver;
import modules.AppModule;
import app.music.MusicSourceFactory;
import app.music.ItemListGenerator;
import app.pager.PhoneIconTutorialFragment;
import app.pager.ServiceTutorialFragment;
import app.pager.SwitchesTutorialFragment;
import rating.RatingViewModel;
import presentation.ViewModelFactory;
import app.privacy.PrivacyPolicyViewModel;
import providers.IndexedFactory;
import providers.ModuleFactory;
import providers.StatelessFactory;
import app.settings.ConfigViewModel;
import app.settings.MainViewModel;
import app.settings.SettingsViewModel;
import app.settings.SoundViewModel;
import app.sound.PositionListMapping;
import sound.PositionListMappingFactory;
import app.sound.ScreenNameMapping;
import app.store.StoreViewModel;

import find.phone.location.whistle.application.SoundApp;
import find.phone.location.whistle.view.DialogRatingFragment;
import find.phone.location.whistle.view.GameFragment;
import find.phone.location.whistle.view.InfoPSMFragment;
import find.phone.location.whistle.view.PrivacyPolicyFragment;
import find.phone.location.whistle.view.SettingsFragment;
import find.phone.location.whistle.view.SplashFragment;
import find.phone.location.whistle.view.StoreFragment;
import find.phone.location.whistle.view.activity.MainActivity;
import find.phone.location.whistle.view.content.ContentChooseFragment;
import find.phone.location.whistle.view.sale.SaleRewardFragment;
import find.phone.location.whistle.view.sale.SaleVipFirstFragment;
import find.phone.location.whistle.view.service.ServiceDetector;
import find.phone.location.whistle.view.tutorial.TutorialMainFragment;

import com.google.common.collect.ImmutableMap;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;

public final class AppComponent extends ComponentImpl implements AndroidInjector<Object>
{
   /**
    * Wraps the Context passed to the constructor. Many providers below take it as their first
    * input.
    */
   public final Provider applicationContext;
   public final Provider eventCounterProvider;
   public final Provider adManagerProvider;
   public final Provider appVersionProvider;
   public final Provider analyticsProvider;
   public final Provider soundChoicesStoreProvider;
   public final Provider mainSettingsStoreProvider;
   public final Provider contentRepositoryProvider;
   public final Provider musicResourcesProvider;
   public final Provider soundCatalogProvider;
   public final Provider mainStoreHolderProvider;
   public final Provider themePrefsProvider;
   public final Provider screenNameResolverProvider;
   public final Provider appPrefsStoreProvider;
   public final Provider settingsRepositoryProvider;
   public final Provider serviceStatePrefsProvider;
   public final Provider positionListMappingProvider;
   public final Provider soundPlayerProvider;
   public final Provider bindServiceManagerProvider;
   public final Provider notificationGeneratorProvider;
   public final Provider consentInfoProviderProvider;
   public final Provider cameraSupportProvider;
   /**
    * Each field carries the index that ProviderFactory.get switches on. Across these seventeen
    * fields each index from 0 to 16 is used once, and createAndroidInjector pairs every field with
    * one class.
    */
   public final ProviderFactory contentChooseFragmentFactory = new ProviderFactory(this, 8);
   public final ProviderFactory mainActivityFactory = new ProviderFactory(this, 9);
   public final ProviderFactory splashFragmentFactory = new ProviderFactory(this, 10);
   public final ProviderFactory saleVipFirstFragmentFactory = new ProviderFactory(this, 11);
   public final ProviderFactory saleRewardFragmentFactory = new ProviderFactory(this, 12);
   public final ProviderFactory gameFragmentFactory = new ProviderFactory(this, 13);
   public final ProviderFactory settingsFragmentFactory = new ProviderFactory(this, 14);
   public final ProviderFactory infoPsmFragmentFactory = new ProviderFactory(this, 15);
   public final ProviderFactory storeFragmentFactory = new ProviderFactory(this, 16);
   public final ProviderFactory privacyPolicyFragmentFactory = new ProviderFactory(this, 0);
   public final ProviderFactory tutorialMainFragmentFactory = new ProviderFactory(this, 1);
   public final ProviderFactory serviceTutorialFragmentFactory = new ProviderFactory(this, 2);
   public final ProviderFactory switchesTutorialFragmentFactory = new ProviderFactory(this, 3);
   public final ProviderFactory phoneIconTutorialFragmentFactory = new ProviderFactory(this, 4);
   public final ProviderFactory serviceControlReceiverFactory = new ProviderFactory(this, 5);
   public final ProviderFactory serviceDetectorFactory = new ProviderFactory(this, 6);
   public final ProviderFactory dialogRatingFactory = new ProviderFactory(this, 7);

   /**
    * Assignment order matters because each factory receives the provider objects it depends on
    * when it is built; reading a field before its assignment would hand over null. The factory
    * classes take a trailing number, and the same class is used with different numbers for
    * different providers here.
    */
   public AppComponent(AppModule module, Context context) {
      this.applicationContext = InstanceFactory.create(context);

      // Kept local because only eventCounterProvider depends on it.
      Provider preferenceStore = DoubleCheck.provider(new IndexedFactory(this.applicationContext, 1));
      this.eventCounterProvider = DoubleCheck.provider(new IndexedFactory(preferenceStore, 5));

      // AppVersionFactory.INSTANCE needs no inputs; the DoubleCheck wrapper still keeps one
      // AppVersion for this component.
      this.appVersionProvider = DoubleCheck.provider(AppVersionFactory.INSTANCE);

      // The module argument is read only here and for notificationGeneratorProvider, with numbers
      // 0 and 1.
      this.adManagerProvider = DoubleCheck.provider(new ModuleFactory(module, this.applicationContext, 0));

      // Needs eventCounterProvider, appVersionProvider and adManagerProvider, which is why those are
      // assigned above; reordering would pass null.
      this.analyticsProvider = DoubleCheck.provider(new CompositeFactory(this.applicationContext, this.eventCounterProvider, this.appVersionProvider, this.adManagerProvider, 0));

      this.soundChoicesStoreProvider = DoubleCheck.provider(new IndexedFactory(this.applicationContext, 6));
      this.mainSettingsStoreProvider = DoubleCheck.provider(new IndexedFactory(this.applicationContext, 7));
      // Takes soundChoicesStoreProvider and mainSettingsStoreProvider, so both must already be
      // assigned.
      this.contentRepositoryProvider = DoubleCheck.provider(new RepositoryFactory(this.soundChoicesStoreProvider, this.mainSettingsStoreProvider, 0));

      this.musicResourcesProvider = DoubleCheck.provider(new IndexedFactory(this.applicationContext, 4));

      // deviceMusicSource stays local because only soundCatalogProvider uses it, as its third
      // input. The two MusicSourceFactory calls receive contentRepositoryProvider and
      // musicResourcesProvider in opposite order.
      Provider deviceMusicSource = DoubleCheck.provider(new MusicSourceFactory(this.musicResourcesProvider, this.contentRepositoryProvider, this.applicationContext, 0));
      this.soundCatalogProvider = DoubleCheck.provider(new MusicSourceFactory(this.contentRepositoryProvider, this.musicResourcesProvider, deviceMusicSource, 1));

      // Derives from mainSettingsStoreProvider rather than from the Context.
      this.mainStoreHolderProvider = DoubleCheck.provider(new IndexedFactory(this.mainSettingsStoreProvider, 3));
      this.themePrefsProvider = DoubleCheck.provider(new IndexedFactory(this.applicationContext, 9));
      this.screenNameResolverProvider = DoubleCheck.provider(new IndexedFactory(this.applicationContext, 2));

      // Combines the Context with mainSettingsStoreProvider; settingsRepositoryProvider and
      // consentInfoProviderProvider below both depend on it.
      this.appPrefsStoreProvider = DoubleCheck.provider(new RepositoryFactory(this.applicationContext, this.mainSettingsStoreProvider, 1));

      // Depends on appPrefsStoreProvider, soundChoicesStoreProvider, musicResourcesProvider and
      // mainSettingsStoreProvider, so it must come after all four.
      this.settingsRepositoryProvider = DoubleCheck.provider(new CompositeFactory(this.appPrefsStoreProvider, this.soundChoicesStoreProvider, this.musicResourcesProvider, this.mainSettingsStoreProvider, 1));

      this.serviceStatePrefsProvider = DoubleCheck.provider(new IndexedFactory(this.applicationContext, 8));
      // PositionListMappingFactory.INSTANCE, like StatelessFactory.INSTANCE below, takes no
      // inputs.
      this.positionListMappingProvider = DoubleCheck.provider(PositionListMappingFactory.INSTANCE);
      // Takes soundChoicesStoreProvider, which was assigned near the top.
      this.soundPlayerProvider = DoubleCheck.provider(new RepositoryFactory(this.applicationContext, this.soundChoicesStoreProvider, 3));
      // Takes serviceStatePrefsProvider, which is assigned just above.
      this.bindServiceManagerProvider = DoubleCheck.provider(new IndexedFactory(this.serviceStatePrefsProvider, 0));

      // Second use of the module, with number 1 instead of the 0 used for adManagerProvider.
      this.notificationGeneratorProvider = DoubleCheck.provider(new ModuleFactory(module, this.applicationContext, 1));
      // Takes appPrefsStoreProvider, so it must stay after that assignment.
      this.consentInfoProviderProvider = DoubleCheck.provider(new RepositoryFactory(this.applicationContext, this.appPrefsStoreProvider, 2));
      this.cameraSupportProvider = DoubleCheck.provider(StatelessFactory.INSTANCE);
   }

   /**
    * The cast means only a SoundApp can be injected; anything else throws ClassCastException. Each
    * call builds a new injector and map.
    */
   @Override
   public final void inject(Object instance) {
      ((SoundApp)instance).injector = this.createAndroidInjector();
   }

   @Override
   public final DispatchingAndroidInjector<Object> createAndroidInjector() {
      // The expected size of 17 matches the entries put below. buildOrThrow throws
      // IllegalArgumentException if any class were put twice.
      ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(17);
      builder.put(ContentChooseFragment.class, this.contentChooseFragmentFactory);
      builder.put(MainActivity.class, this.mainActivityFactory);
      builder.put(SplashFragment.class, this.splashFragmentFactory);
      builder.put(SaleVipFirstFragment.class, this.saleVipFirstFragmentFactory);
      builder.put(SaleRewardFragment.class, this.saleRewardFragmentFactory);
      builder.put(GameFragment.class, this.gameFragmentFactory);
      builder.put(SettingsFragment.class, this.settingsFragmentFactory);
      builder.put(InfoPSMFragment.class, this.infoPsmFragmentFactory);
      builder.put(StoreFragment.class, this.storeFragmentFactory);
      builder.put(PrivacyPolicyFragment.class, this.privacyPolicyFragmentFactory);
      builder.put(TutorialMainFragment.class, this.tutorialMainFragmentFactory);
      // The index decides the tag. For example,
      // ServiceControlReceiver gets index 5, which is ServiceControlTag.
      builder.put(ServiceTutorialFragment.class, this.serviceTutorialFragmentFactory);
      builder.put(SwitchesTutorialFragment.class, this.switchesTutorialFragmentFactory);
      builder.put(PhoneIconTutorialFragment.class, this.phoneIconTutorialFragmentFactory);
      builder.put(ServiceControlReceiver.class, this.serviceControlReceiverFactory);
      builder.put(ServiceDetector.class, this.serviceDetectorFactory);
      builder.put(DialogRatingFragment.class, this.dialogRatingFactory);
      // The second map, for injector factories keyed by string, is empty, so targets are found
      // only by their class.
      return DispatchingAndroidInjector_Factory.newInstance(builder.buildOrThrow(), ImmutableMap.of());
   }

   /**
    * Unlike the injector map, this constructs all nine view models on every call, pulling each
    * dependency through get(). Because the providers are DoubleCheck-wrapped, view models from any
    * call share the same repository, analytics and store instances. ConfigViewModel and
    * MainViewModel take no dependencies.
    */
   public static ViewModelFactory createViewModelMap(AppComponent component) {
      ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(9);
      // Each cast assumes the provider yields the stated type; a mismatch fails with
      // ClassCastException when this method runs, not when the component is built.
      builder.put(SoundViewModel.class, new SoundViewModel((ItemListGenerator)component.soundCatalogProvider.get(), (ContentRepository)component.contentRepositoryProvider.get()));
      builder.put(BillingViewModel.class, new BillingViewModel((MainStoreHolder)component.mainStoreHolderProvider.get(), (ThemePreferences)component.themePrefsProvider.get(), (ScreenNameMapping)component.screenNameResolverProvider.get(), (Analytics)component.analyticsProvider.get(), (SettingsRepository)component.settingsRepositoryProvider.get(), (ServiceStateSource)component.serviceStatePrefsProvider.get(), (AppVersion)component.appVersionProvider.get()));
      // The same contentRepositoryProvider instance is cast to ContentRepository above and to
      // ContentItemRepository here, so that one object must satisfy both types.
      builder.put(ContentViewModel.class, new ContentViewModel((MainStoreHolder)component.mainStoreHolderProvider.get(), (ContentItemRepository)component.contentRepositoryProvider.get(), (AnalyticsDataStore)component.eventCounterProvider.get(), (SettingsRepository)component.settingsRepositoryProvider.get(), (Analytics)component.analyticsProvider.get(), (ServiceStateSource)component.serviceStatePrefsProvider.get(), (PositionListMapping)component.positionListMappingProvider.get()));
      builder.put(ConfigViewModel.class, new ConfigViewModel());
      builder.put(MainViewModel.class, new MainViewModel());
      // Settings, store, service-state, event-counter and theme dependencies here are the same
      // instances passed to the view models above.
      builder.put(SettingsViewModel.class, new SettingsViewModel((SettingsRepository)component.settingsRepositoryProvider.get(), (MainStoreHolder)component.mainStoreHolderProvider.get(), (ServiceStateSource)component.serviceStatePrefsProvider.get(), (AnalyticsDataStore)component.eventCounterProvider.get(), (ThemePreferences)component.themePrefsProvider.get()));
      builder.put(StoreViewModel.class, new StoreViewModel((SettingsRepository)component.settingsRepositoryProvider.get(), (MainStoreHolder)component.mainStoreHolderProvider.get()));
      builder.put(PrivacyPolicyViewModel.class, new PrivacyPolicyViewModel((MainStoreHolder)component.mainStoreHolderProvider.get(), (Analytics)component.analyticsProvider.get()));
      builder.put(RatingViewModel.class, new RatingViewModel((Analytics)component.analyticsProvider.get(), (ThemePreferences)component.themePrefsProvider.get()));
      // buildOrThrow rejects a duplicate class key, so each view model class must appear once.
      return new ViewModelFactory(builder.buildOrThrow());
   }
}
