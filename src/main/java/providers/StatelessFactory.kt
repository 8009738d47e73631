package providers

import camera.CameraSupport

/** The dependency that needs nothing to be built: the torch. */
class StatelessFactory private constructor() : dagger.internal.Factory<Any> {
    /**
     * Builds a new CameraSupport on every call.
     */
    override fun get(): Any = CameraSupport()

    companion object {
        @JvmField
        val INSTANCE = StatelessFactory()
    }
}
