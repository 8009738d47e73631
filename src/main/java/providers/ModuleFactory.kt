package providers

import android.content.Context
import javax.inject.Provider
import modules.AppModule

/** A module-built dependency: index 0 the ads, 1 the service's notification. */
class ModuleFactory(
    private val module: AppModule,
    private val context: Provider<Context>,
    private val index: Int,
) : dagger.internal.Factory<Any> {
    /**
     * Any index other than 0 builds the notification generator. Each get builds a new instance.
     */
    override fun get(): Any = when (index) {
        0 -> module.provideAdManager(context.get())
        else -> module.provideNotificationGenerator(context.get())
    }
}
