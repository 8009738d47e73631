package modules

import android.content.Context
import ads.AdManager
import ads.YandexAdManager
import notification.NotificationGenerator
import notification.NotificationGeneratorImpl

/** What the component builds from the module: the ads and the service's notification. */
class AppModule {
    /**
     * Each call returns a new instance; this module holds no state and caches nothing.
     */
    fun provideAdManager(context: Context): AdManager = YandexAdManager(context)

    fun provideNotificationGenerator(context: Context): NotificationGenerator = NotificationGeneratorImpl(context)
}
