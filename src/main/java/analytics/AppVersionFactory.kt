package analytics

import app.analytics.AppVersion

/** Provides the app's version. */
class AppVersionFactory private constructor() : dagger.internal.Factory<AppVersion> {
    /**
     * Each get builds a new AppVersion, while one shared INSTANCE serves every request.
     */
    override fun get() = AppVersion()

    companion object {
        @JvmField
        val INSTANCE = AppVersionFactory()
    }
}
