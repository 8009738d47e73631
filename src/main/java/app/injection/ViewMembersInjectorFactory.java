/*
 * Builds ViewMembersInjector instances for the dagger.android injector factory interface, one
 * factory per target type, selected by an integer id set at construction. create(Object) checks
 * that the instance has the type for that id. It then calls the ViewMembersInjector constructor
 * overload that sets the same id, so the branch that the returned injector's inject takes matches
 * the checked type. The factory's own constructor overloads map to ids in a different pattern from
 * the injector's: the Object overload gives 1 here but 2 there, and the ConstructorSelector
 * overload gives 2 here but 3 there.
 */
package app.injection;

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
import app.detector.jobs.ServiceControlReceiver;
import app.pager.ServiceTutorialFragment;
import app.pager.SwitchesTutorialFragment;
import app.pager.PhoneIconTutorialFragment;

/**
 * create narrows its return type to ViewMembersInjector, which Java allows when a method overrides
 * AndroidInjector.Factory.create.
 */
public final class ViewMembersInjectorFactory implements dagger.android.AndroidInjector.Factory<Object> {
    /**
     * Chooses both the type check and the injector overload in create; it is public and mutable,
     * like the injector's id.
     */
    public int id;
    /**
     * Passed unchanged to every injector this factory creates, so all of them read from the same
     * component.
     */
    public final AppComponent component;

    public ViewMembersInjectorFactory(AppComponent component) {
        // Selects id 0, the ContentChooseFragment check.
        this(component, 0);
    }

    /**
     * The cast and getClass() call on each branch act as checks. A null instance throws
     * NullPointerException, and an object of the wrong type throws ClassCastException, before any
     * injector is built. The object itself is not kept; only its type is checked.
     */
    public final ViewMembersInjector create(Object instance) {
        // Read once into locals so one call sees a single id and component.
        int id = this.id;
        AppComponent component = this.component;
        if (id == 0) {
            ((ContentChooseFragment) instance).getClass();
            // The one-argument injector constructor gives id 0, matching this branch.
            return new ViewMembersInjector(component);
        } else if (id == 1) {
            ((DialogRatingFragment) instance).getClass();
            // The literal 0 resolves to the (AppComponent, int) overload, whose argument is
            // ignored and which sets id 1, not 0.
            return new ViewMembersInjector(component, 0);
        } else if (id == 2) {
            ((GameFragment) instance).getClass();
            // The cast to Object chooses the overload for id 2; without it, null would be
            // ambiguous among the reference-typed overloads.
            return new ViewMembersInjector(component, (Object) null);
        } else if (id == 3) {
            ((InfoPSMFragment) instance).getClass();
            // The injector's ConstructorSelector overload gives id 3.
            return new ViewMembersInjector(component, (markers.ConstructorSelector) null);
        } else if (id == 4) {
            ((MainActivity) instance).getClass();
            // From here on, a null key of the matching type picks the injector overload; the key's
            // value is never read, only its static type.
            return new ViewMembersInjector(component, (MainActivityMembersKey) null);
        } else if (id == 5) {
            ((ServiceControlReceiver) instance).getClass();
            return new ViewMembersInjector(component, (ServiceControlReceiverMembersKey) null);
        } else if (id == 6) {
            ((PrivacyPolicyFragment) instance).getClass();
            return new ViewMembersInjector(component, (PrivacyPolicyFragmentMembersKey) null);
        } else if (id == 7) {
            ((SaleRewardFragment) instance).getClass();
            return new ViewMembersInjector(component, (SaleRewardFragmentMembersKey) null);
        } else if (id == 8) {
            ((SaleVipFirstFragment) instance).getClass();
            return new ViewMembersInjector(component, (SaleVipFirstFragmentMembersKey) null);
        } else if (id == 9) {
            ((ServiceDetector) instance).getClass();
            return new ViewMembersInjector(component, (ServiceDetectorMembersKey) null);
        } else if (id == 10) {
            ((SettingsFragment) instance).getClass();
            return new ViewMembersInjector(component, (SettingsFragmentMembersKey) null);
        } else if (id == 11) {
            ((SplashFragment) instance).getClass();
            return new ViewMembersInjector(component, (SplashFragmentMembersKey) null);
        } else if (id == 12) {
            ((StoreFragment) instance).getClass();
            return new ViewMembersInjector(component, (StoreFragmentMembersKey) null);
        } else if (id == 13) {
            ((TutorialMainFragment) instance).getClass();
            return new ViewMembersInjector(component, (TutorialMainFragmentMembersKey) null);
        } else if (id == 14) {
            ((ServiceTutorialFragment) instance).getClass();
            return new ViewMembersInjector(component, (ServiceTutorialFragmentMembersKey) null);
        } else if (id == 15) {
            ((SwitchesTutorialFragment) instance).getClass();
            // The SwitchesTutorialFragmentMembersKey overload is the one that maps to id 15, matching
            // SwitchesTutorialFragment.
            return new ViewMembersInjector(component, (SwitchesTutorialFragmentMembersKey) null);
        } else {
            ((PhoneIconTutorialFragment) instance).getClass();
            // Reached for id 16 and for any unexpected id, so an out-of-range id fails with
            // ClassCastException unless the instance is a PhoneIconTutorialFragment; this sets id
            // 16, which the injector handles in its default branch.
            return new ViewMembersInjector(component, (PhoneIconTutorialFragmentMembersKey) null);
        }
    }

    /**
     * No range check: ids outside 0 to 16 still construct and reach the final else branch in
     * create.
     */
    public ViewMembersInjectorFactory(AppComponent component, int id) {
        this.id = id;
        this.component = component;
    }

    // Each overload below differs only by its unused marker parameter and selects the target type index.
    public ViewMembersInjectorFactory(AppComponent component, Object marker) {
        // Selects id 1, DialogRatingFragment, whereas the injector's Object overload gives id 2.
        this(component, 1);
    }

    /**
     * Selects id 2, GameFragment. InfoPSMFragment uses the key-typed overload further down, while
     * the injector uses the markers.ConstructorSelector overload for id 3.
     */
    public ViewMembersInjectorFactory(AppComponent component, markers.ConstructorSelector marker) {
        this(component, 2);
    }

    public ViewMembersInjectorFactory(AppComponent component, SplashFragmentFactoryKey splashFragmentFactoryKey) {
        this(component, 11);
    }

    public ViewMembersInjectorFactory(AppComponent component, PhoneIconTutorialFragmentFactoryKey phoneIconTutorialFragmentFactoryKey) {
        // Id 16, handled by the else branch of create and by the injector's default branch.
        this(component, 16);
    }

    public ViewMembersInjectorFactory(AppComponent component, MainActivityFactoryKey mainActivityFactoryKey) {
        this(component, 4);
    }

    public ViewMembersInjectorFactory(AppComponent component, ServiceControlReceiverFactoryKey serviceControlReceiverFactoryKey) {
        this(component, 5);
    }

    public ViewMembersInjectorFactory(AppComponent component, SaleRewardFragmentFactoryKey saleRewardFragmentFactoryKey) {
        this(component, 7);
    }

    public ViewMembersInjectorFactory(AppComponent component, TutorialMainFragmentFactoryKey tutorialMainFragmentFactoryKey) {
        this(component, 13);
    }

    public ViewMembersInjectorFactory(AppComponent component, PrivacyPolicyFragmentFactoryKey privacyPolicyFragmentFactoryKey) {
        this(component, 6);
    }

    public ViewMembersInjectorFactory(AppComponent component, ServiceTutorialFragmentFactoryKey serviceTutorialFragmentFactoryKey) {
        this(component, 14);
    }

    public ViewMembersInjectorFactory(AppComponent component, InfoPSMFragmentFactoryKey infoPSMFragmentFactoryKey) {
        this(component, 3);
    }

    public ViewMembersInjectorFactory(AppComponent component, SwitchesTutorialFragmentFactoryKey switchesTutorialFragmentFactoryKey) {
        // Id 15, SwitchesTutorialFragment.
        this(component, 15);
    }

    public ViewMembersInjectorFactory(AppComponent component, SettingsFragmentFactoryKey settingsFragmentFactoryKey) {
        this(component, 10);
    }

    public ViewMembersInjectorFactory(AppComponent component, StoreFragmentFactoryKey storeFragmentFactoryKey) {
        this(component, 12);
    }

    public ViewMembersInjectorFactory(AppComponent component, ServiceDetectorFactoryKey serviceDetectorFactoryKey) {
        // Id 9, ServiceDetector.
        this(component, 9);
    }

    public ViewMembersInjectorFactory(AppComponent component, SaleVipFirstFragmentFactoryKey saleVipFirstFragmentFactoryKey) {
        // Id 8, SaleVipFirstFragment.
        this(component, 8);
    }
}
