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
 * Injects dependencies into one of seventeen target types. The type is chosen by id: 0 to 15 name
 * one type each, and 16 or any other value falls to the default branch. A cast to the wrong target
 * type throws ClassCastException.
 */
public final class ViewMembersInjector implements dagger.android.AndroidInjector<Object> {
    /**
     * Must match the case labels in inject(Object). ViewMembersInjectorFactory passes the same
     * numbering, so changing a case number here means changing the factory and the constructor
     * that sets it.
     */
    public int id;
    public final ComponentImpl component;

    /**
     * Produces id 0, the ContentChooseFragment branch.
     */
    public ViewMembersInjector(ComponentImpl componentImpl) {
        this(componentImpl, 0, 0);
    }

    /**
     * Casts instance to the type for this id and assigns its fields from the component. A null instance
     * throws NullPointerException on the first field write. Each call fetches new values from the
     * component's providers, so injecting the same object twice overwrites its fields.
     */
    public final void inject(Object instance) {
        int id = this.id;
        ComponentImpl component = this.component;
        switch (id) {
            // ContentChooseFragment is the only fragment here that also receives
            // PositionListMapping.
            case 0:
                ContentChooseFragment contentChooseFragment = (ContentChooseFragment) instance;
                contentChooseFragment.component = component.getAndroidInjector();
                contentChooseFragment.analytics = (Analytics) component.analytics.get();
                contentChooseFragment.viewModelFactory = ComponentImpl.getViewModelFactory(component);
                contentChooseFragment.soundController = (SoundController) component.soundController.get();
                contentChooseFragment.positionListMapping = (PositionListMapping) component.positionListMapping.get();
                contentChooseFragment.screenNameMapping = (ScreenNameMapping) component.screenNameMapping.get();
                return;
            case 1:
                DialogRatingFragment dialogRatingFragment = (DialogRatingFragment) instance;
                dialogRatingFragment.component = component.getAndroidInjector();
                dialogRatingFragment.viewModelFactory = ComponentImpl.getViewModelFactory(component);
                dialogRatingFragment.themePreferences = (ThemePreferences) component.themePreferences.get();
                return;
            case 2:
                GameFragment gameFragment = (GameFragment) instance;
                gameFragment.component = component.getAndroidInjector();
                gameFragment.analytics = (Analytics) component.analytics.get();
                gameFragment.viewModelFactory = ComponentImpl.getViewModelFactory(component);
                return;
            case 3:
                InfoPSMFragment infoPSMFragment = (InfoPSMFragment) instance;
                infoPSMFragment.component = component.getAndroidInjector();
                infoPSMFragment.analytics = (Analytics) component.analytics.get();
                infoPSMFragment.viewModelFactory = ComponentImpl.getViewModelFactory(component);
                return;
            // MainActivity receives the widest set of dependencies, including AdManager,
            // BindServiceManager and ConsentInfoProvider.
            case 4:
                MainActivity mainActivity = (MainActivity) instance;
                mainActivity.component = component.getAndroidInjector();
                mainActivity.themePreferences = (ThemePreferences) component.themePreferences.get();
                mainActivity.adManager = (AdManager) component.adManager.get();
                mainActivity.analytics = (Analytics) component.analytics.get();
                mainActivity.viewModelFactory = ComponentImpl.getViewModelFactory(component);
                mainActivity.screenNameMapping = (ScreenNameMapping) component.screenNameMapping.get();
                mainActivity.bindServiceManager = (BindServiceManager) component.bindServiceManager.get();
                mainActivity.soundController = (SoundController) component.soundController.get();
                mainActivity.consentInfoProvider = (ConsentInfoProvider) component.consentInfoProvider.get();
                return;
            // The receiver gets only the service state source. It has no component or view model
            // factory, unlike the fragment branches.
            case 5:
                ((ServiceControlReceiver) instance).serviceUseCase = (ServiceStateSource) component.serviceStateSource.get();
                return;
            case 6:
                PrivacyPolicyFragment privacyPolicyFragment = (PrivacyPolicyFragment) instance;
                privacyPolicyFragment.component = component.getAndroidInjector();
                privacyPolicyFragment.analytics = (Analytics) component.analytics.get();
                privacyPolicyFragment.viewModelFactory = ComponentImpl.getViewModelFactory(component);
                privacyPolicyFragment.consentInfoProvider = (ConsentInfoProvider) component.consentInfoProvider.get();
                return;
            case 7:
                SaleRewardFragment saleRewardFragment = (SaleRewardFragment) instance;
                saleRewardFragment.component = component.getAndroidInjector();
                saleRewardFragment.viewModelFactory = ComponentImpl.getViewModelFactory(component);
                saleRewardFragment.themePreferences = (ThemePreferences) component.themePreferences.get();
                return;
            case 8:
                SaleVipFirstFragment saleVipFirstFragment = (SaleVipFirstFragment) instance;
                saleVipFirstFragment.component = component.getAndroidInjector();
                saleVipFirstFragment.analytics = (Analytics) component.analytics.get();
                saleVipFirstFragment.viewModelFactory = ComponentImpl.getViewModelFactory(component);
                return;
            // ServiceDetector gets no fragment component or view model factory. It receives only
            // service-side dependencies such as notifications, camera support and settings
            // storage.
            case 9:
                ServiceDetector serviceDetector = (ServiceDetector) instance;
                serviceDetector.soundController = (SoundController) component.soundController.get();
                serviceDetector.notificationGenerator = (NotificationGenerator) component.notificationGenerator.get();
                serviceDetector.cameraSupport = (CameraSupport) component.cameraSupport.get();
                serviceDetector.settingsRepository = (SettingsRepository) component.settingsRepository.get();
                serviceDetector.serviceStateSource = (ServiceStateSource) component.serviceStateSource.get();
                serviceDetector.contentDataStore = (SoundChoicesSource) component.appPreferences.get();
                serviceDetector.analytics = (Analytics) component.analytics.get();
                return;
            case 10:
                SettingsFragment settingsFragment = (SettingsFragment) instance;
                settingsFragment.component = component.getAndroidInjector();
                settingsFragment.analytics = (Analytics) component.analytics.get();
                settingsFragment.viewModelFactory = ComponentImpl.getViewModelFactory(component);
                settingsFragment.soundController = (SoundController) component.soundController.get();
                AdManager adManager = (AdManager) component.adManager.get();
                return;
            case 11:
                SplashFragment splashFragment = (SplashFragment) instance;
                splashFragment.component = component.getAndroidInjector();
                splashFragment.analytics = (Analytics) component.analytics.get();
                splashFragment.viewModelFactory = ComponentImpl.getViewModelFactory(component);
                return;
            case 12:
                StoreFragment storeFragment = (StoreFragment) instance;
                storeFragment.component = component.getAndroidInjector();
                storeFragment.analytics = (Analytics) component.analytics.get();
                storeFragment.viewModelFactory = ComponentImpl.getViewModelFactory(component);
                return;
            case 13:
                TutorialMainFragment tutorialMainFragment = (TutorialMainFragment) instance;
                tutorialMainFragment.component = component.getAndroidInjector();
                tutorialMainFragment.analytics = (Analytics) component.analytics.get();
                tutorialMainFragment.viewModelFactory = ComponentImpl.getViewModelFactory(component);
                return;
            case 14:
                ServiceTutorialFragment serviceTutorialFragment = (ServiceTutorialFragment) instance;
                serviceTutorialFragment.component = component.getAndroidInjector();
                serviceTutorialFragment.analytics = (Analytics) component.analytics.get();
                serviceTutorialFragment.viewModelFactory = ComponentImpl.getViewModelFactory(component);
                return;
            case 15:
                SwitchesTutorialFragment switchesTutorialFragment = (SwitchesTutorialFragment) instance;
                switchesTutorialFragment.component = component.getAndroidInjector();
                switchesTutorialFragment.analytics = (Analytics) component.analytics.get();
                switchesTutorialFragment.viewModelFactory = ComponentImpl.getViewModelFactory(component);
                return;
            // Covers id 16, from the PhoneIconTutorialFragment constructor, and any id outside 0
            // to 15. An unexpected id fails here with ClassCastException unless instance happens to be
            // a PhoneIconTutorialFragment.
            default:
                PhoneIconTutorialFragment phoneIconTutorialFragment = (PhoneIconTutorialFragment) instance;
                phoneIconTutorialFragment.component = component.getAndroidInjector();
                phoneIconTutorialFragment.analytics = (Analytics) component.analytics.get();
                phoneIconTutorialFragment.viewModelFactory = ComponentImpl.getViewModelFactory(component);
                return;
        }
    }

    /**
     * The int here is ignored and the id is always 1, the DialogRatingFragment branch. So new
     * ViewMembersInjector(c, 0) yields id 1, not 0. This differs from
     * ViewMembersInjectorFactory(c, int), where the int is the id.
     */
    public ViewMembersInjector(ComponentImpl componentImpl, int marker) {
        this(componentImpl, 1, 0);
    }

    // The last parameter only keeps this signature apart from the overloads below.
    public ViewMembersInjector(ComponentImpl componentImpl, int id, int marker) {
        this.id = id;
        this.component = componentImpl;
    }

    // Each overload below differs only by its unused marker parameter and selects the target type index.
    public ViewMembersInjector(ComponentImpl componentImpl, Object marker) {
        this(componentImpl, 2, 0);
    }

    public ViewMembersInjector(ComponentImpl componentImpl, markers.ConstructorSelector marker) {
        this(componentImpl, 3, 0);
    }

    /**
     * Id 11 is listed out of numeric order. The key type, not the position in the file, decides
     * which branch is used.
     */
    public ViewMembersInjector(ComponentImpl componentImpl, SplashFragmentMembersKey splashFragmentMembersKey) {
        this(componentImpl, 11, 0);
    }

    public ViewMembersInjector(ComponentImpl componentImpl, ServiceControlReceiverMembersKey serviceControlReceiverMembersKey) {
        this(componentImpl, 5, 0);
    }

    public ViewMembersInjector(ComponentImpl componentImpl, ServiceDetectorMembersKey serviceDetectorMembersKey) {
        this(componentImpl, 9, 0);
    }

    public ViewMembersInjector(ComponentImpl componentImpl, MainActivityMembersKey mainActivityMembersKey) {
        this(componentImpl, 4, 0);
    }

    public ViewMembersInjector(ComponentImpl componentImpl, PrivacyPolicyFragmentMembersKey privacyPolicyFragmentMembersKey) {
        this(componentImpl, 6, 0);
    }

    public ViewMembersInjector(ComponentImpl componentImpl, StoreFragmentMembersKey storeFragmentMembersKey) {
        this(componentImpl, 12, 0);
    }

    public ViewMembersInjector(ComponentImpl componentImpl, SaleRewardFragmentMembersKey saleRewardFragmentMembersKey) {
        this(componentImpl, 7, 0);
    }

    public ViewMembersInjector(ComponentImpl componentImpl, TutorialMainFragmentMembersKey tutorialMainFragmentMembersKey) {
        this(componentImpl, 13, 0);
    }

    public ViewMembersInjector(ComponentImpl componentImpl, SettingsFragmentMembersKey settingsFragmentMembersKey) {
        this(componentImpl, 10, 0);
    }

    public ViewMembersInjector(ComponentImpl componentImpl, SaleVipFirstFragmentMembersKey saleVipFirstFragmentMembersKey) {
        this(componentImpl, 8, 0);
    }

    /**
     * Id 16 has no case label and relies on the default branch.
     */
    public ViewMembersInjector(ComponentImpl componentImpl, PhoneIconTutorialFragmentMembersKey phoneIconTutorialFragmentMembersKey) {
        this(componentImpl, 16, 0);
    }

    /**
     * Selects id 15, the SwitchesTutorialFragment branch.
     */
    public ViewMembersInjector(ComponentImpl componentImpl, SwitchesTutorialFragmentMembersKey switchesTutorialFragmentMembersKey) {
        this(componentImpl, 15, 0);
    }

    public ViewMembersInjector(ComponentImpl componentImpl, ServiceTutorialFragmentMembersKey serviceTutorialFragmentMembersKey) {
        this(componentImpl, 14, 0);
    }
}
