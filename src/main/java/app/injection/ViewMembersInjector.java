/*
 * Fills the dependency fields of seventeen screen, receiver and service types from a shared
 * AppComponent, with one class whose integer id picks the target type. Each constructor overload
 * fixes that id, mostly through a typed key parameter whose only use is to pick the overload.
 * ViewMembersInjectorFactory.create builds the injector through the overload that gives its own
 * id. inject(Object) then casts the instance for that id and reads each field value from the
 * component's providers or helper methods. The id and the component are the only state, and
 * nothing about the injected object is kept.
 */
package app.injection;

import ads.AdManager;
import ads.ConsentInfoProvider;
import app.analytics.Analytics;
import app.consent.SoundChoicesSource;
import app.consent.ServiceStateSource;
import app.consent.ThemePreferences;
import app.datastore.SettingsRepository;
import camera.CameraSupport;
import app.detector.jobs.BindServiceManager;
import app.detector.jobs.ServiceControlReceiver;
import app.sound.PositionListMapping;
import app.sound.ScreenNameMapping;
import notification.NotificationGenerator;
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
import sound.SoundController;
import app.pager.ServiceTutorialFragment;
import app.pager.SwitchesTutorialFragment;
import app.pager.PhoneIconTutorialFragment;

/**
 * Typed as AndroidInjector<Object> so one class can serve every target type; the generic type
 * gives no check, and within this class the cast inside inject is the only check on the instance's
 * type.
 */
public final class ViewMembersInjector implements dagger.android.AndroidInjector<Object> {
    /**
     * Must match the case labels in inject(Object). ViewMembersInjectorFactory passes the same
     * numbering, so changing a case number here means changing the factory and the constructor
     * that sets it.
     */
    public int id;
    /**
     * The only source of every injected value; it is read on each inject call and never replaced.
     */
    public final AppComponent component;

    /**
     * Selects id 0, the ContentChooseFragment branch; the trailing 0 passed on is the unused
     * marker, not an id.
     */
    public ViewMembersInjector(AppComponent component) {
        this(component, 0, 0);
    }

    /**
     * Casts instance to the type for this id and assigns its fields from the component. A null instance
     * throws NullPointerException on the first field write. Each call fetches new values from the
     * component's providers, so injecting the same object twice overwrites its fields.
     */
    public final void inject(Object instance) {
        // Both fields are read once into locals, so one call works with a single id and component
        // throughout.
        int id = this.id;
        AppComponent component = this.component;
        switch (id) {
            case 0:
                ContentChooseFragment contentChooseFragment = (ContentChooseFragment) instance;
                // Every fragment branch and the MainActivity branch first set a component field
                // from createAndroidInjector(); the ServiceControlReceiver and ServiceDetector
                // branches skip it.
                contentChooseFragment.component = component.createAndroidInjector();
                contentChooseFragment.analytics = (Analytics) component.analyticsProvider.get();
                // The view-model factory comes from a static ComponentImpl helper given this
                // component, not from a provider field.
                contentChooseFragment.viewModelFactory = ComponentImpl.getViewModelFactory(component);
                contentChooseFragment.soundController = (SoundController) component.soundPlayerProvider.get();
                contentChooseFragment.positionListMapping = (PositionListMapping) component.positionListMappingProvider.get();
                // Each cast ties a provider's result to the field type: if a provider supplies
                // another type, the branch stops with ClassCastException and any fields assigned
                // above it stay assigned.
                contentChooseFragment.screenNameMapping = (ScreenNameMapping) component.screenNameResolverProvider.get();
                return;
            case 1:
                // Three fields only; this branch and the SaleRewardFragment branch take theme
                // preferences but no analytics.
                DialogRatingFragment dialogRatingFragment = (DialogRatingFragment) instance;
                dialogRatingFragment.component = component.createAndroidInjector();
                dialogRatingFragment.viewModelFactory = ComponentImpl.getViewModelFactory(component);
                dialogRatingFragment.themePreferences = (ThemePreferences) component.themePrefsProvider.get();
                return;
            case 2:
                GameFragment gameFragment = (GameFragment) instance;
                gameFragment.component = component.createAndroidInjector();
                gameFragment.analytics = (Analytics) component.analyticsProvider.get();
                gameFragment.viewModelFactory = ComponentImpl.getViewModelFactory(component);
                return;
            case 3:
                InfoPSMFragment infoPSMFragment = (InfoPSMFragment) instance;
                infoPSMFragment.component = component.createAndroidInjector();
                infoPSMFragment.analytics = (Analytics) component.analyticsProvider.get();
                infoPSMFragment.viewModelFactory = ComponentImpl.getViewModelFactory(component);
                return;
            case 4:
                // MainActivity gets nine fields, the most of any branch, including the ad manager,
                // the service binding manager and the consent info provider.
                MainActivity mainActivity = (MainActivity) instance;
                mainActivity.component = component.createAndroidInjector();
                mainActivity.themePreferences = (ThemePreferences) component.themePrefsProvider.get();
                mainActivity.adManager = (AdManager) component.adManagerProvider.get();
                mainActivity.analytics = (Analytics) component.analyticsProvider.get();
                mainActivity.viewModelFactory = ComponentImpl.getViewModelFactory(component);
                mainActivity.screenNameMapping = (ScreenNameMapping) component.screenNameResolverProvider.get();
                mainActivity.bindServiceManager = (BindServiceManager) component.bindServiceManagerProvider.get();
                mainActivity.soundController = (SoundController) component.soundPlayerProvider.get();
                mainActivity.consentInfoProvider = (ConsentInfoProvider) component.consentInfoProviderProvider.get();
                return;
            case 5:
                ((ServiceControlReceiver) instance).serviceUseCase = (ServiceStateSource) component.serviceStatePrefsProvider.get();
                return;
            case 6:
                PrivacyPolicyFragment privacyPolicyFragment = (PrivacyPolicyFragment) instance;
                privacyPolicyFragment.component = component.createAndroidInjector();
                privacyPolicyFragment.analytics = (Analytics) component.analyticsProvider.get();
                privacyPolicyFragment.viewModelFactory = ComponentImpl.getViewModelFactory(component);
                privacyPolicyFragment.consentInfoProvider = (ConsentInfoProvider) component.consentInfoProviderProvider.get();
                return;
            case 7:
                SaleRewardFragment saleRewardFragment = (SaleRewardFragment) instance;
                saleRewardFragment.component = component.createAndroidInjector();
                saleRewardFragment.viewModelFactory = ComponentImpl.getViewModelFactory(component);
                saleRewardFragment.themePreferences = (ThemePreferences) component.themePrefsProvider.get();
                return;
            case 8:
                SaleVipFirstFragment saleVipFirstFragment = (SaleVipFirstFragment) instance;
                saleVipFirstFragment.component = component.createAndroidInjector();
                saleVipFirstFragment.analytics = (Analytics) component.analyticsProvider.get();
                saleVipFirstFragment.viewModelFactory = ComponentImpl.getViewModelFactory(component);
                return;
            case 9:
                // ServiceDetector gets seven provider values and neither a component nor a
                // view-model factory, unlike the fragment branches.
                ServiceDetector serviceDetector = (ServiceDetector) instance;
                serviceDetector.soundController = (SoundController) component.soundPlayerProvider.get();
                serviceDetector.notificationGenerator = (NotificationGenerator) component.notificationGeneratorProvider.get();
                serviceDetector.cameraSupport = (CameraSupport) component.cameraSupportProvider.get();
                serviceDetector.settingsRepository = (SettingsRepository) component.settingsRepositoryProvider.get();
                serviceDetector.serviceStateSource = (ServiceStateSource) component.serviceStatePrefsProvider.get();
                serviceDetector.contentDataStore = (SoundChoicesSource) component.soundChoicesStoreProvider.get();
                serviceDetector.analytics = (Analytics) component.analyticsProvider.get();
                return;
            case 10:
                SettingsFragment settingsFragment = (SettingsFragment) instance;
                settingsFragment.component = component.createAndroidInjector();
                settingsFragment.analytics = (Analytics) component.analyticsProvider.get();
                settingsFragment.viewModelFactory = ComponentImpl.getViewModelFactory(component);
                settingsFragment.soundController = (SoundController) component.soundPlayerProvider.get();
                AdManager adManager = (AdManager) component.adManagerProvider.get();
                return;
            case 11:
                // Ids 11 to 16 each set the same three fields, component, analytics and view-model
                // factory, on their own fragment type, as ids 2, 3 and 8 do.
                SplashFragment splashFragment = (SplashFragment) instance;
                splashFragment.component = component.createAndroidInjector();
                splashFragment.analytics = (Analytics) component.analyticsProvider.get();
                splashFragment.viewModelFactory = ComponentImpl.getViewModelFactory(component);
                return;
            case 12:
                StoreFragment storeFragment = (StoreFragment) instance;
                storeFragment.component = component.createAndroidInjector();
                storeFragment.analytics = (Analytics) component.analyticsProvider.get();
                storeFragment.viewModelFactory = ComponentImpl.getViewModelFactory(component);
                return;
            case 13:
                TutorialMainFragment tutorialMainFragment = (TutorialMainFragment) instance;
                tutorialMainFragment.component = component.createAndroidInjector();
                tutorialMainFragment.analytics = (Analytics) component.analyticsProvider.get();
                tutorialMainFragment.viewModelFactory = ComponentImpl.getViewModelFactory(component);
                return;
            case 14:
                ServiceTutorialFragment serviceTutorialFragment = (ServiceTutorialFragment) instance;
                serviceTutorialFragment.component = component.createAndroidInjector();
                serviceTutorialFragment.analytics = (Analytics) component.analyticsProvider.get();
                serviceTutorialFragment.viewModelFactory = ComponentImpl.getViewModelFactory(component);
                return;
            case 15:
                SwitchesTutorialFragment switchesTutorialFragment = (SwitchesTutorialFragment) instance;
                switchesTutorialFragment.component = component.createAndroidInjector();
                switchesTutorialFragment.analytics = (Analytics) component.analyticsProvider.get();
                switchesTutorialFragment.viewModelFactory = ComponentImpl.getViewModelFactory(component);
                return;
            // Covers id 16, from the PhoneIconTutorialFragment constructor, and any id outside 0
            // to 15. An unexpected id fails here with ClassCastException unless instance happens to be
            // a PhoneIconTutorialFragment.
            default:
                PhoneIconTutorialFragment phoneIconTutorialFragment = (PhoneIconTutorialFragment) instance;
                phoneIconTutorialFragment.component = component.createAndroidInjector();
                phoneIconTutorialFragment.analytics = (Analytics) component.analyticsProvider.get();
                phoneIconTutorialFragment.viewModelFactory = ComponentImpl.getViewModelFactory(component);
                return;
        }
    }

    /**
     * The int argument is ignored, and any value selects id 1, DialogRatingFragment; the factory's
     * new ViewMembersInjector(component, 0) lands here, so that 0 is not the id.
     */
    public ViewMembersInjector(AppComponent component, int marker) {
        this(component, 1, 0);
    }

    // The last parameter only keeps this signature apart from the overloads below.
    public ViewMembersInjector(AppComponent component, int id, int marker) {
        // No range check: a negative id or one above 16 still constructs, and inject then sends it
        // to the default branch.
        this.id = id;
        this.component = component;
    }

    // Each overload below differs only by its unused marker parameter and selects the target type index.
    public ViewMembersInjector(AppComponent component, Object marker) {
        // Selects id 2, GameFragment. Callers must cast null to Object, because a bare null would
        // match several reference-typed overloads and fail to compile.
        this(component, 2, 0);
    }

    public ViewMembersInjector(AppComponent component, markers.ConstructorSelector marker) {
        // Selects id 3, the InfoPSMFragment branch; the marker's value is never read, so null is
        // passed.
        this(component, 3, 0);
    }

    public ViewMembersInjector(AppComponent component, SplashFragmentMembersKey splashFragmentMembersKey) {
        // The key overloads are not declared in id order; this one gives id 11, SplashFragment.
        this(component, 11, 0);
    }

    public ViewMembersInjector(AppComponent component, ServiceControlReceiverMembersKey serviceControlReceiverMembersKey) {
        // Id 5, the ServiceControlReceiver branch, which sets a single field.
        this(component, 5, 0);
    }

    public ViewMembersInjector(AppComponent component, ServiceDetectorMembersKey serviceDetectorMembersKey) {
        // Id 9, the ServiceDetector branch, which sets no component field.
        this(component, 9, 0);
    }

    public ViewMembersInjector(AppComponent component, MainActivityMembersKey mainActivityMembersKey) {
        // Id 4, the MainActivity branch with the longest field list.
        this(component, 4, 0);
    }

    public ViewMembersInjector(AppComponent component, PrivacyPolicyFragmentMembersKey privacyPolicyFragmentMembersKey) {
        // Id 6, PrivacyPolicyFragment, which also receives the consent info provider.
        this(component, 6, 0);
    }

    public ViewMembersInjector(AppComponent component, StoreFragmentMembersKey storeFragmentMembersKey) {
        // Id 12, StoreFragment.
        this(component, 12, 0);
    }

    public ViewMembersInjector(AppComponent component, SaleRewardFragmentMembersKey saleRewardFragmentMembersKey) {
        // Id 7, SaleRewardFragment.
        this(component, 7, 0);
    }

    public ViewMembersInjector(AppComponent component, TutorialMainFragmentMembersKey tutorialMainFragmentMembersKey) {
        // Id 13, TutorialMainFragment.
        this(component, 13, 0);
    }

    public ViewMembersInjector(AppComponent component, SettingsFragmentMembersKey settingsFragmentMembersKey) {
        // Id 10, SettingsFragment.
        this(component, 10, 0);
    }

    public ViewMembersInjector(AppComponent component, SaleVipFirstFragmentMembersKey saleVipFirstFragmentMembersKey) {
        // Id 8, SaleVipFirstFragment.
        this(component, 8, 0);
    }

    public ViewMembersInjector(AppComponent component, PhoneIconTutorialFragmentMembersKey phoneIconTutorialFragmentMembersKey) {
        // Id 16 has no case label, so inject handles it in the default branch.
        this(component, 16, 0);
    }

    /**
     * Selects id 15, the SwitchesTutorialFragment branch.
     */
    public ViewMembersInjector(AppComponent component, SwitchesTutorialFragmentMembersKey switchesTutorialFragmentMembersKey) {
        this(component, 15, 0);
    }

    public ViewMembersInjector(AppComponent component, ServiceTutorialFragmentMembersKey serviceTutorialFragmentMembersKey) {
        // Id 14, ServiceTutorialFragment; this overload is the only one that produces that id.
        this(component, 14, 0);
    }
}
