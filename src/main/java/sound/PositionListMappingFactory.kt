package sound

import app.sound.PositionListMapping

/** Provides the content ids' mapping. */
class PositionListMappingFactory private constructor() : dagger.internal.Factory<PositionListMapping> {
    /**
     * Returns the same PositionListMapping every time, because it is a Kotlin object.
     */
    override fun get() = PositionListMapping

    companion object {
        @JvmField
        val INSTANCE = PositionListMappingFactory()
    }
}
