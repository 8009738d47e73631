package ui.actions

import android.media.AudioManager
import android.widget.SeekBar
import find.phone.location.whistle.view.SettingsFragment

internal class VolumeSeekListener(
    private val fragment: SettingsFragment,
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(
        seekBar: SeekBar,
        progress: Int,
        fromUser: Boolean,
    ) {
        // Only user drags set the volume; programmatic progress changes such as those from
        // VolumeAndPriceRenderer are ignored.
        if (fromUser) {
            fragment.audioManager?.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                progress,
                0,
            )
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        // no-op
    }

    /**
     * Plays a sample once the drag ends so the user hears the chosen level.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        val sound = fragment.soundController
        sound.playDefault()
    }
}
