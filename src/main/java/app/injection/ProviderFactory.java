/*
 * Acts as the single provider class behind AppComponent's injector map. Each instance holds an
 * index and an owner object, and get() switches on the index to build a ViewMembersInjectorFactory
 * for one injection target. Indices 0 to 16 cast the owner to AppComponent. Any other index treats
 * the owner as a javax.inject.Provider and delegates to it, so one class covers both uses.
 */
package app.injection;

import markers.GameTag;

public final class ProviderFactory implements dagger.internal.Factory {
   /**
    * Fixed at construction. Values 0 to 16 select a target's injector factory; any other value
    * makes get() forward to the owner.
    */
   public final int index;
   /**
    * AppComponent passes itself here. For indices 0 to 16 it must be an AppComponent, otherwise
    * the cast in get() throws ClassCastException.
    */
   public final Object module;

   public ProviderFactory(Object module, int index) {
      this.index = index;
      this.module = module;
   }

   // Each index builds the factory for one injection target; the typed null picks its constructor.
   @Override
   public final Object get() {
      AppComponent component;
      // Every call returns a new ViewMembersInjectorFactory; nothing is cached here.
      switch(this.index) {
         case 0:
            component = (AppComponent)this.module;
            return new ViewMembersInjectorFactory(component, (PrivacyPolicyTag)null);
         case 1:
            component = (AppComponent)this.module;
            return new ViewMembersInjectorFactory(component, (TutorialMainTag)null);
         case 2:
            component = (AppComponent)this.module;
            return new ViewMembersInjectorFactory(component, (ServiceTutorialTag)null);
         case 3:
            component = (AppComponent)this.module;
            return new ViewMembersInjectorFactory(component, (SwitchesTutorialTag)null);
         case 4:
            component = (AppComponent)this.module;
            return new ViewMembersInjectorFactory(component, (PhoneIconTutorialTag)null);
         case 5:
            component = (AppComponent)this.module;
            return new ViewMembersInjectorFactory(component, (ServiceControlTag)null);
         case 6:
            component = (AppComponent)this.module;
            return new ViewMembersInjectorFactory(component, (ServiceDetectorTag)null);
         // Index 7, paired with DialogRatingFragment, passes a null cast to Object, so overload
         // resolution picks the constructor whose second parameter is Object.
         case 7:
            component = (AppComponent)this.module;
            return new ViewMembersInjectorFactory(component, (Object)null);
         // Index 8, paired with ContentChooseFragment, uses the one-argument constructor.
         case 8:
            component = (AppComponent)this.module;
            return new ViewMembersInjectorFactory(component);
         case 9:
            component = (AppComponent)this.module;
            return new ViewMembersInjectorFactory(component, (MainActivityTag)null);
         case 10:
            component = (AppComponent)this.module;
            return new ViewMembersInjectorFactory(component, (SplashTag)null);
         case 11:
            component = (AppComponent)this.module;
            return new ViewMembersInjectorFactory(component, (SaleVipFirstTag)null);
         case 12:
            component = (AppComponent)this.module;
            return new ViewMembersInjectorFactory(component, (SaleRewardTag)null);
         case 13:
            component = (AppComponent)this.module;
            return new ViewMembersInjectorFactory(component, (GameTag)null);
         case 14:
            component = (AppComponent)this.module;
            return new ViewMembersInjectorFactory(component, (SettingsTag)null);
         case 15:
            component = (AppComponent)this.module;
            return new ViewMembersInjectorFactory(component, (InfoPsmTag)null);
         case 16:
            component = (AppComponent)this.module;
            return new ViewMembersInjectorFactory(component, (StoreTag)null);
         default:
            // Lets any Provider be wrapped; every call forwards to that provider's get().
            return ((javax.inject.Provider)this.module).get();
      }
   }
}
