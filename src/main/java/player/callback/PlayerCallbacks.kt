/*
 * Static functions, callable from Java as static methods, that take a nullable DivPlayer and its
 * event arguments and do nothing, so null players are accepted.
 */
package player.callback

import com.yandex.div.core.player.DivPlayer

/**
 * No-op handlers for [DivPlayer] calls.
 */
public abstract class PlayerCallbacks {
    public companion object {
        /**
         * The observer is not stored, so it receives no callbacks from here.
         */
        @JvmStatic
        public fun addObserver(player: DivPlayer?, observer: DivPlayer.Observer) {}

        @JvmStatic
        public fun onPlay(player: DivPlayer?) {}

        @JvmStatic
        public fun onPause(player: DivPlayer?) {}

        @JvmStatic
        public fun onRelease(player: DivPlayer?) {}

        /**
         * @param position timecode in milliseconds
         */
        @JvmStatic
        public fun onPositionChanged(player: DivPlayer?, position: Long) {}

        @JvmStatic
        public fun onMuteChanged(player: DivPlayer?, isMuted: Boolean) {}
    }
}
