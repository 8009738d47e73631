/*
 * Hosts Dagger Android injection: onCreate or the first androidInjector call builds AppComponent
 * from AppModule and the application context, which injects this instance and must set injector.
 */
package find.phone.location.whistle.application

import android.app.Application

import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

import app.injection.AppComponent

import modules.AppModule

class SoundApp: Application(), HasAndroidInjector {
    /**
     * Volatile so the unlocked null check in ensureInjected sees an injector written by another
     * thread inside the lock.
     */
    @Volatile
    @JvmField
    var injector: DispatchingAndroidInjector<Any>? = null

    // Double-checked locking so the component injects this application only once.
    fun ensureInjected() {
        if (injector == null) {
            synchronized (this) {
                val localInjector = injector
                if (localInjector == null) {
                    val context = applicationContext
                    AppComponent(AppModule(), context).inject(this)
                    // Throws IllegalStateException if inject left injector null, so the !! in
                    // androidInjector cannot fail once this returns.
                    check(injector != null) {
                        ("The AndroidInjector returned from applicationInjector() "
                                + "did not inject the DaggerApplication")
                    }
                }
            }
        }
    }

    override fun androidInjector(): DispatchingAndroidInjector<Any> {
        ensureInjected()
        return injector!!
    }

    override fun onCreate() {
        super.onCreate()
        ensureInjected()
    }
}
