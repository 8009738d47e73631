package app.injection;

import android.content.Context;

import app.analytics.Analytics;
import analytics.AnalyticsClock;
import analytics.AnalyticsClockFactory;
import analytics.CompositeFactory;
import app.consent.AnalyticsDataStore;
import app.consent.ServiceStateSource;
import app.consent.ThemePreferences;
import content.BillingViewModel;
import app.content.ContentViewModel;
import app.datastore.ContentItemRepository;
import app.datastore.MainStoreHolder;
import datastore.RepositoryFactory;
import app.datastore.SettingsRepository;
import app.detector.jobs.ServiceControlReceiver;
import modules.AppModule;
import app.music.DataProviderFactory;
import app.music.ItemListGenerator;
import app.pager.PhoneIconTutorialFragment;
import app.pager.ServiceTutorialFragment;
import app.pager.SwitchesTutorialFragment;
import preferences.PreferencesViewModel;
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

import t8.e_2;

/**
 * Wires every provider once in the constructor. Fragments and view models get their dependencies
 * through the maps built below.
 */
public final class AppComponent implements r8.b_2
{
   public final AppComponent self = this;
   public final t8.d_2 applicationContext;
   public final e_2 preferences;
   public final e_2 adProvider;
   public final e_2 clock;
   public final e_2 repository;
   public final e_2 database;
   public final e_2 dao;
   public final e_2 mapper;
   public final e_2 networkClient;
   public final e_2 useCase;
   public final e_2 ruleStore;
   public final e_2 sessionStore;
   public final e_2 sensorSource;
   public final e_2 eventMapper;
   public final e_2 controller;
   public final e_2 timer;
   public final e_2 clockSource;
   public final e_2 validator;
   public final e_2 tickSource;
   public final e_2 notifier;
   public final e_2 planner;
   public final e_2 logger;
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
      this.applicationContext = t8.d_2.a(context);

      // Kept local because only preferences depends on it.
      e_2 preferenceStore = t8.b_2.b(new IndexedFactory(this.applicationContext, 1));
      this.preferences = t8.b_2.b(new IndexedFactory(preferenceStore, 5));

      this.clock = t8.b_2.b(AnalyticsClockFactory.INSTANCE);

      this.adProvider = t8.b_2.b(new ModuleFactory(module, this.applicationContext, 0));

      // Needs preferences, clock and adProvider, which is why those are assigned above; reordering
      // would pass null.
      this.repository = t8.b_2.b(new CompositeFactory(this.applicationContext, this.preferences, this.clock, this.adProvider, 0));

      this.database = t8.b_2.b(new IndexedFactory(this.applicationContext, 6));
      this.dao = t8.b_2.b(new IndexedFactory(this.applicationContext, 7));
      e_2 osAdapter = this.database;
      e_2 memberDao = this.dao;
      this.mapper = t8.b_2.b(new RepositoryFactory(osAdapter, memberDao, 0));

      this.networkClient = t8.b_2.b(new IndexedFactory(this.applicationContext, 4));

      e_2 soundSource = t8.b_2.b(new DataProviderFactory(this.networkClient, this.mapper, this.applicationContext, 0));
      this.useCase = t8.b_2.b(new DataProviderFactory(this.mapper, this.networkClient, soundSource, 1));

      this.ruleStore = t8.b_2.b(new IndexedFactory(this.dao, 3));
      this.sessionStore = t8.b_2.b(new IndexedFactory(this.applicationContext, 9));
      this.sensorSource = t8.b_2.b(new IndexedFactory(this.applicationContext, 2));

      // This local named mapper is the application context, not the mapper field.
      t8.d_2 mapper = this.applicationContext;
      e_2 engine = this.dao;
      this.eventMapper = t8.b_2.b(new RepositoryFactory(mapper, engine, 1));

      e_2 controlLogic = this.eventMapper;
      e_2 persistence = this.database;
      e_2 network = this.networkClient;
      // Depends on eventMapper, database, networkClient and dao, so it must come after all four.
      this.controller = t8.b_2.b(new CompositeFactory(controlLogic, persistence, network, this.dao, 1));

      this.timer = t8.b_2.b(new IndexedFactory(this.applicationContext, 8));
      this.clockSource = t8.b_2.b(PositionListMappingFactory.INSTANCE);
      this.validator = t8.b_2.b(new RepositoryFactory(this.applicationContext, this.database, 3));
      // Takes timer, which is assigned just above.
      this.tickSource = t8.b_2.b(new IndexedFactory(this.timer, 0));

      this.notifier = t8.b_2.b(new ModuleFactory(module, this.applicationContext, 1));
      // Takes eventMapper, so it must stay after that assignment.
      this.planner = t8.b_2.b(new RepositoryFactory(this.applicationContext, this.eventMapper, 2));
      this.logger = t8.b_2.b(StatelessFactory.INSTANCE);
   }

   /**
    * instance must be a SoundApp, and each call stores a freshly built map.
    */
   public final void c(Object instance) {
      ((SoundApp)instance).injector = this.createFragmentMap();
   }

   public final r8.c_2 createFragmentMap() {
      // 17 equals the number of entries put below, so change both together when adding a class.
      q2.a_2.q(17, "expectedSize");
      e4.t_2 builder = new e4.t_2(17);
      builder.b(ContentChooseFragment.class, this.contentChooseFragmentFactory);
      builder.b(MainActivity.class, this.mainActivityFactory);
      builder.b(SplashFragment.class, this.splashFragmentFactory);
      builder.b(SaleVipFirstFragment.class, this.saleVipFirstFragmentFactory);
      builder.b(SaleRewardFragment.class, this.saleRewardFragmentFactory);
      builder.b(GameFragment.class, this.gameFragmentFactory);
      builder.b(SettingsFragment.class, this.settingsFragmentFactory);
      builder.b(InfoPSMFragment.class, this.infoPsmFragmentFactory);
      builder.b(StoreFragment.class, this.storeFragmentFactory);
      builder.b(PrivacyPolicyFragment.class, this.privacyPolicyFragmentFactory);
      builder.b(TutorialMainFragment.class, this.tutorialMainFragmentFactory);
      // Keys and field names differ, and the index decides the tag. For example,
      // ServiceControlReceiver gets index 5, which is ServiceControlTag.
      builder.b(ServiceTutorialFragment.class, this.firstDialogFactory);
      builder.b(SwitchesTutorialFragment.class, this.secondDialogFactory);
      builder.b(PhoneIconTutorialFragment.class, this.thirdDialogFactory);
      builder.b(ServiceControlReceiver.class, this.fourthDialogFactory);
      builder.b(ServiceDetector.class, this.serviceDetectorFactory);
      builder.b(DialogRatingFragment.class, this.dialogRatingFactory);
      return new r8.c_2(builder.a());
   }

   /**
    * Each call constructs all nine view models at once and calls get on every provider they need,
    * so the providers must already exist.
    */
   public static ViewModelFactory createViewModelMap(AppComponent component) {
      // 9 equals the number of view models registered below.
      q2.a_2.q(9, "expectedSize");
      e4.t_2 builder = new e4.t_2(9);
      builder.b(SoundViewModel.class, new SoundViewModel((ItemListGenerator)component.useCase.get(), (ContentItemRepository)component.mapper.get()));
      // Each cast must match what that provider yields; a mismatch fails only at runtime with
      // ClassCastException.
      builder.b(BillingViewModel.class, new BillingViewModel((MainStoreHolder)component.ruleStore.get(), (ThemePreferences)component.sessionStore.get(), (ScreenNameMapping)component.sensorSource.get(), (Analytics)component.repository.get(), (SettingsRepository)component.controller.get(), (ServiceStateSource)component.timer.get(), (AnalyticsClock)component.clock.get()));
      builder.b(ContentViewModel.class, new ContentViewModel((MainStoreHolder)component.ruleStore.get(), (ContentItemRepository)component.mapper.get(), (AnalyticsDataStore)component.preferences.get(), (SettingsRepository)component.controller.get(), (Analytics)component.repository.get(), (ServiceStateSource)component.timer.get(), (PositionListMapping)component.clockSource.get()));
      // ConfigViewModel and MainViewModel take no dependencies.
      builder.b(ConfigViewModel.class, new ConfigViewModel());
      builder.b(MainViewModel.class, new MainViewModel());
      builder.b(SettingsViewModel.class, new SettingsViewModel((SettingsRepository)component.controller.get(), (MainStoreHolder)component.ruleStore.get(), (ServiceStateSource)component.timer.get(), (AnalyticsDataStore)component.preferences.get(), (ThemePreferences)component.sessionStore.get()));
      builder.b(StoreViewModel.class, new StoreViewModel((SettingsRepository)component.controller.get(), (MainStoreHolder)component.ruleStore.get()));
      builder.b(PrivacyPolicyViewModel.class, new PrivacyPolicyViewModel((MainStoreHolder)component.ruleStore.get(), (Analytics)component.repository.get()));
      builder.b(PreferencesViewModel.class, new PreferencesViewModel((Analytics)component.repository.get(), (ThemePreferences)component.sessionStore.get()));
      return new ViewModelFactory(builder.a());
   }
}
