package find.phone.location.whistle.jobs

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

/**
 * The sound chooser. Categories and their sounds from SoundCatalog; a locked sound is
 * unlocked by a rewarded ad and chosen: it is marked, kept in SoundChoicesStore and is what the
 * service plays.
 */
@RunWith(RobolectricTestRunner::class)
class SoundChooserTest {
    @Test
    fun aLockedSoundUnlockedByAnAdIsMarkedKeptAndPlayedByTheService() {
        val app = AppDriver()
        app.click(R.id.button_accept)
        app.click(R.id.btn_no)
        app.click(R.id.prank_btn)
        // No icon means unlocked, and ic_block_ads marks a locked entry.
        assertNull(app.rows()["Laughing"])
        assertEquals(R.drawable.ic_block_ads, app.rows()["Fart"])

        app.clickRow("Laughing")
        assertEquals("Laughing", app.text(R.id.text_title))
        assertEquals(listOf("Laughing 1", "Laughing 2", "Laughing 3"), app.rows().keys.toList())
        assertEquals(R.drawable.ic_block_ads, app.rows()["Laughing 2"])
        app.clickRow("Laughing 2")
        // The unlocked sound becomes the chosen one and is marked with ic_accept; the others carry
        // no mark.
        assertEquals(R.drawable.ic_accept, app.rows()["Laughing 2"])
        assertNull(app.rows()["Laughing 1"])

        val player = app.activity.soundController as SoundPlayer
        val store = player.contentDataStore as SoundChoicesStore
        // The store keeps the category key together with the sound key.
        assertEquals(setOf("PRANK_MUSIC_LAUGHING", "PRANK_MUSIC_LAUGHING_1"), runBlocking { store.choicesFlow.first() })
        // Clears earlier plays so that the check below sees only this play.
        shadowOf(player.soundPool).clearPlayed()
        runBlocking { PlayNextSound(player).play() }
        assertTrue(shadowOf(player.soundPool).wasResourcePlayed(R.raw.sound_laugh_1))

        app.click(R.id.button_back)
        assertEquals("Pranks", app.text(R.id.text_title))
        app.click(R.id.button_back)
        app.click(R.id.sound_btn)
        // The default sound is unlocked.
        assertNull(app.rows()["Default"])
    }
}
