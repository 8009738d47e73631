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

/**
 * Wires every provider once in the constructor. Fragments and view models get their dependencies
 * through the maps built below.
 */
public final class AppComponent extends ComponentImpl implements AndroidInjector<Object>
{
   public final AppComponent self = this;
   public final Provider applicationContext;
   public final Provider preferences;
   public final Provider adProvider;
   public final Provider clock;
   public final Provider repository;
   public final Provider database;
   public final Provider dao;
   public final Provider mapper;
   public final Provider networkClient;
   public final Provider useCase;
   public final Provider ruleStore;
   public final Provider sessionStore;
   public final Provider sensorSource;
   public final Provider eventMapper;
   public final Provider controller;
   public final Provider timer;
   public final Provider clockSource;
   public final Provider validator;
   public final Provider tickSource;
   public final Provider notifier;
   public final Provider planner;
   public final Provider logger;
   /**
    * Field initializers run before the constructor body, so these factories exist while the
    * provider fields are still null. get must not be called until construction ends.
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
   public final ProviderFactory firstDialogFactory = new ProviderFactory(this, 2);
   public final ProviderFactory secondDialogFactory = new ProviderFactory(this, 3);
   public final ProviderFactory thirdDialogFactory = new ProviderFactory(this, 4);
   public final ProviderFactory fourthDialogFactory = new ProviderFactory(this, 5);
   public final ProviderFactory serviceDetectorFactory = new ProviderFactory(this, 6);
   public final ProviderFactory dialogRatingFactory = new ProviderFactory(this, 7);

   public AppComponent(AppModule module, Context context) {
      // Built first because most providers below take the context.
      this.applicationContext = InstanceFactory.create(context);

      // Kept local because only preferences depends on it.
      Provider preferenceStore = DoubleCheck.provider(new IndexedFactory(this.applicationContext, 1));
      this.preferences = DoubleCheck.provider(new IndexedFactory(preferenceStore, 5));

      this.clock = DoubleCheck.provider(AppVersionFactory.INSTANCE);

      this.adProvider = DoubleCheck.provider(new ModuleFactory(module, this.applicationContext, 0));

      // Needs preferences, clock and adProvider, which is why those are assigned above; reordering
      // would pass null.
      this.repository = DoubleCheck.provider(new CompositeFactory(this.applicationContext, this.preferences, this.clock, this.adProvider, 0));

      this.database = DoubleCheck.provider(new IndexedFactory(this.applicationContext, 6));
      this.dao = DoubleCheck.provider(new IndexedFactory(this.applicationContext, 7));
      Provider osAdapter = this.database;
      Provider memberDao = this.dao;
      this.mapper = DoubleCheck.provider(new RepositoryFactory(osAdapter, memberDao, 0));

      this.networkClient = DoubleCheck.provider(new IndexedFactory(this.applicationContext, 4));

      Provider soundSource = DoubleCheck.provider(new MusicSourceFactory(this.networkClient, this.mapper, this.applicationContext, 0));
      this.useCase = DoubleCheck.provider(new MusicSourceFactory(this.mapper, this.networkClient, soundSource, 1));

      this.ruleStore = DoubleCheck.provider(new IndexedFactory(this.dao, 3));
      this.sessionStore = DoubleCheck.provider(new IndexedFactory(this.applicationContext, 9));
      this.sensorSource = DoubleCheck.provider(new IndexedFactory(this.applicationContext, 2));

      // This local named mapper is the application context, not the mapper field.
      Provider mapper = this.applicationContext;
      Provider engine = this.dao;
      this.eventMapper = DoubleCheck.provider(new RepositoryFactory(mapper, engine, 1));

      Provider controlLogic = this.eventMapper;
      Provider persistence = this.database;
      Provider network = this.networkClient;
      // Depends on eventMapper, database, networkClient and dao, so it must come after all four.
      this.controller = DoubleCheck.provider(new CompositeFactory(controlLogic, persistence, network, this.dao, 1));

      this.timer = DoubleCheck.provider(new IndexedFactory(this.applicationContext, 8));
      this.clockSource = DoubleCheck.provider(PositionListMappingFactory.INSTANCE);
      this.validator = DoubleCheck.provider(new RepositoryFactory(this.applicationContext, this.database, 3));
      // Takes timer, which is assigned just above.
      this.tickSource = DoubleCheck.provider(new IndexedFactory(this.timer, 0));

      this.notifier = DoubleCheck.provider(new ModuleFactory(module, this.applicationContext, 1));
      // Takes eventMapper, so it must stay after that assignment.
      this.planner = DoubleCheck.provider(new RepositoryFactory(this.applicationContext, this.eventMapper, 2));
      this.logger = DoubleCheck.provider(StatelessFactory.INSTANCE);

      // The providers under the names the members injectors read them by.
      this.analytics = this.repository;
      this.soundController = this.validator;
      this.positionListMapping = this.clockSource;
      this.screenNameMapping = this.sensorSource;
      this.themePreferences = this.sessionStore;
      this.adManager = this.adProvider;
      this.bindServiceManager = this.tickSource;
      this.consentInfoProvider = this.planner;
      this.serviceStateSource = this.timer;
      this.notificationGenerator = this.notifier;
      this.cameraSupport = this.logger;
      this.settingsRepository = this.controller;
      this.appPreferences = this.database;
   }

   @Override
   public final void inject(Object instance) {
      c(instance);
   }

   @Override
   public final DispatchingAndroidInjector<Object> getFragmentComponent() {
      return createFragmentMap();
   }

   /**
    * instance must be a SoundApp, and each call stores a freshly built map.
    */
   public final void c(Object instance) {
      ((SoundApp)instance).injector = this.createFragmentMap();
   }

   public final DispatchingAndroidInjector<Object> createFragmentMap() {
      // 17 equals the number of entries put below, so change both together when adding a class.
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
      // Keys and field names differ, and the index decides the tag. For example,
      // ServiceControlReceiver gets index 5, which is ServiceControlTag.
      builder.put(ServiceTutorialFragment.class, this.firstDialogFactory);
      builder.put(SwitchesTutorialFragment.class, this.secondDialogFactory);
      builder.put(PhoneIconTutorialFragment.class, this.thirdDialogFactory);
      builder.put(ServiceControlReceiver.class, this.fourthDialogFactory);
      builder.put(ServiceDetector.class, this.serviceDetectorFactory);
      builder.put(DialogRatingFragment.class, this.dialogRatingFactory);
      return DispatchingAndroidInjector_Factory.newInstance(builder.buildOrThrow(), ImmutableMap.of());
   }

   /**
    * Each call constructs all nine view models at once and calls get on every provider they need,
    * so the providers must already exist.
    */
   public static ViewModelFactory createViewModelMap(AppComponent component) {
      // 9 equals the number of view models registered below.
      ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(9);
      builder.put(SoundViewModel.class, new SoundViewModel((ItemListGenerator)component.useCase.get(), (ContentRepository)component.mapper.get()));
      // Each cast must match what that provider yields; a mismatch fails only at runtime with
      // ClassCastException.
      builder.put(BillingViewModel.class, new BillingViewModel((MainStoreHolder)component.ruleStore.get(), (ThemePreferences)component.sessionStore.get(), (ScreenNameMapping)component.sensorSource.get(), (Analytics)component.repository.get(), (SettingsRepository)component.controller.get(), (ServiceStateSource)component.timer.get(), (AppVersion)component.clock.get()));
      builder.put(ContentViewModel.class, new ContentViewModel((MainStoreHolder)component.ruleStore.get(), (ContentItemRepository)component.mapper.get(), (AnalyticsDataStore)component.preferences.get(), (SettingsRepository)component.controller.get(), (Analytics)component.repository.get(), (ServiceStateSource)component.timer.get(), (PositionListMapping)component.clockSource.get()));
      // ConfigViewModel and MainViewModel take no dependencies.
      builder.put(ConfigViewModel.class, new ConfigViewModel());
      builder.put(MainViewModel.class, new MainViewModel());
      builder.put(SettingsViewModel.class, new SettingsViewModel((SettingsRepository)component.controller.get(), (MainStoreHolder)component.ruleStore.get(), (ServiceStateSource)component.timer.get(), (AnalyticsDataStore)component.preferences.get(), (ThemePreferences)component.sessionStore.get()));
      builder.put(StoreViewModel.class, new StoreViewModel((SettingsRepository)component.controller.get(), (MainStoreHolder)component.ruleStore.get()));
      builder.put(PrivacyPolicyViewModel.class, new PrivacyPolicyViewModel((MainStoreHolder)component.ruleStore.get(), (Analytics)component.repository.get()));
      builder.put(RatingViewModel.class, new RatingViewModel((Analytics)component.repository.get(), (ThemePreferences)component.sessionStore.get()));
      return new ViewModelFactory(builder.buildOrThrow());
   }
}
