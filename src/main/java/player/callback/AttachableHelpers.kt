/*
 * Static functions, exposed to Java via @JvmStatic, that take a nullable DivVideoAttachable plus
 * extra arguments and change no state.
 */
package player.callback

import com.yandex.div.core.player.DivPlayer
import com.yandex.div.core.player.DivVideoAttachable

/**
 * No-op handlers for [DivVideoAttachable] calls.
 */
public abstract class AttachableHelpers {
    public companion object {
        @JvmStatic
        public fun attachPlayer(attachable: DivVideoAttachable?, player: DivPlayer) {}

        @JvmStatic
        public fun detachPlayer(attachable: DivVideoAttachable?) {}

        /**
         * Always returns null.
         */
        @JvmStatic
        public fun getPlayer(attachable: DivVideoAttachable?): DivPlayer? = null

        /**
         * The enabled flag is discarded, so playback is neither enabled nor disabled.
         */
        @JvmStatic
        public fun setPlaybackEnabled(attachable: DivVideoAttachable?, enabled: Boolean) {}
    }
}
