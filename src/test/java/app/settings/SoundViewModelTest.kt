package app.settings

import app.consent.SoundChoicesStore
import find.phone.location.whistle.AppDriver
import find.phone.location.whistle.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sound.PlayNextSound
import sound.SoundPlayer

@RunWith(RobolectricTestRunner::class)
class SoundViewModelTest {
    /**
     * A second sound of the chosen category joins the first and the service plays them in turn; a
     * chosen sound tapped again is dropped, unless it is the only one left.
     */
    @Test
    fun soundsOfOneCategoryTakeTurnsAndTheLastOneStaysChosen() {
        val app = AppDriver()
        app.click(R.id.button_accept)
        app.click(R.id.btn_no)
        app.click(R.id.sound_btn)
        // Opening Default chooses Default 1. Tapping Default 2 then adds it beside Default 1
        // instead of replacing it.
        app.clickRow("Default")
        app.clickRow("Default 2")
        assertEquals(R.drawable.ic_accept, app.rows()["Default 1"])
        assertEquals(R.drawable.ic_accept, app.rows()["Default 2"])

        val player = app.activity.soundController as SoundPlayer
        val store = player.contentDataStore as SoundChoicesStore
        fun chosen() = runBlocking { store.choicesFlow.first() }
        // The set keeps the category key and each chosen sound's name. Names count from 0 while
        // headers count from 1.
        assertEquals(setOf("MUSIC_DEFAULT", "MUSIC_DEFAULT_0", "MUSIC_DEFAULT_1"), chosen())
        shadowOf(player.soundPool).clearPlayed()
        // Two plays take two turns, so both chosen sounds must be heard.
        runBlocking { repeat(2) { PlayNextSound(player).play() } }
        assertTrue(shadowOf(player.soundPool).wasResourcePlayed(R.raw.sound_default_0))
        assertTrue(shadowOf(player.soundPool).wasResourcePlayed(R.raw.sound_default_1))

        app.clickRow("Default 1")
        assertNull(app.rows()["Default 1"])
        assertEquals(setOf("MUSIC_DEFAULT", "MUSIC_DEFAULT_1"), chosen())
        // Default 2 is the last chosen sound, so tapping it keeps it chosen.
        app.clickRow("Default 2")
        assertEquals(R.drawable.ic_accept, app.rows()["Default 2"])
        assertEquals(setOf("MUSIC_DEFAULT", "MUSIC_DEFAULT_1"), chosen())
    }
}
