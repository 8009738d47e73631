package app.music

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.ContextThemeWrapper
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import app.consent.MainSettingsStore
import app.consent.SoundChoicesStore
import app.datastore.ContentRepository
import app.resources.MusicResourcesImpl
import dagger.internal.InstanceFactory
import find.phone.location.whistle.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowContentResolver

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SoundCatalogTest {
    private val context by lazy { RuntimeEnvironment.getApplication() }
    private val store by lazy { SoundChoicesStore(context) }
    private val repository by lazy { ContentRepository(store, MainSettingsStore(context)) }

    // Built as AppComponent builds them: kind 0 the device source, kind 1 the catalog over it.
    private val catalog by lazy {
        // The lock badge is the app theme's icBlockAds; the bare application context has no such attribute.
        val resources = InstanceFactory.create(MusicResourcesImpl(ContextThemeWrapper(context, R.style.LightTheme)))
        // The argument order differs between the kinds: kind 0 takes resources first, kind 1 takes
        // the repository first.
        val deviceSource = MusicSourceFactory(resources, InstanceFactory.create(repository), InstanceFactory.create(context), 0)
        // Kind 1's get() yields the catalog that createItemList is called on.
        MusicSourceFactory(InstanceFactory.create(repository), resources, deviceSource, 1).get() as ItemListGenerator
    }

    // Stores a row's flag (0 locked, 1 chosen, 2 unlocked) as the content store keeps it.
    private suspend fun setFlag(name: String, flag: Int) = store.getDataStore(context).edit { it[intPreferencesKey(name)] = flag }

    @Test
    fun musicCategoriesComeFromTheInjectedCatalog() = runBlocking {
        val rows = catalog.createItemList("MUSIC")
        // The device category comes last, after the bundled ones.
        assertEquals(listOf("MUSIC_DEFAULT", "MUSIC_BELLS", "MUSIC_RINGTONE", "MUSIC_SPACE", "MUSIC_8BIT", "MUSIC_SOUND_ON_THE_DEVICE"), rows.map { it.name })
        assertEquals(context.getString(R.string.sound_default), rows[0].header)
        // With nothing stored, the default category is the chosen one, so it carries the accept
        // badge.
        assertEquals(R.drawable.ic_accept, rows[0].badge)
    }

    @Test
    fun subListMarksTheChosenRowAndBadgesTheLockedOnes() = runBlocking {
        // Only _1 gets a stored flag, so _0 and _2 keep their defaults.
        setFlag("MUSIC_BELLS_1", 1)
        val rows = catalog.createItemList("MUSIC_BELLS")
        val bells = context.getString(R.string.sound_bell)
        // Headers number the sounds from 1, while names number them from 0, so _1 is "2".
        assertEquals(listOf("$bells 1", "$bells 2", "$bells 3"), rows.map { it.header })
        // MUSIC_BELLS_0 is unlocked by default, _1 is chosen, _2 is locked
        assertEquals(listOf(null, R.drawable.ic_accept, R.drawable.ic_block_ads), rows.map { it.badge })
        assertEquals(listOf(R.drawable.ic_category_bell_0, R.drawable.ic_category_bell_1, R.drawable.ic_category_bell_2), rows.map { it.icon })
    }

    @Test
    fun deviceMusicListsTheShortClipsOfMediaStore() = runBlocking {
        // Thirty 4 s clips, all within the 5 s limit, check that the list is not capped.
        val media = MatrixCursor(arrayOf(MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DURATION))
        (1L..30L).forEach { media.addRow(arrayOf(it, "Clip $it", 4000L)) }
        // This 200 s song must be left out because of its length.
        media.addRow(arrayOf(99L, "Song", 200000L))
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, object : ContentProvider() {
            override fun onCreate() = true
            override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) = media
            override fun getType(uri: Uri): String? = null
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
            override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
        })
        // A device row's flag is stored under its media id.
        setFlag("7", 1)
        val rows = catalog.createItemList("MUSIC_SOUND_ON_THE_DEVICE")
        // Rows are named by media id in the cursor's order, with the long song absent.
        assertEquals((1..30).map { "$it" }, rows.map { it.name })
        assertEquals("Clip 7", rows[6].header)
        assertEquals(listOf(R.drawable.ic_accept), rows.mapNotNull { it.badge })
        // Every device row's key is its category.
        assertEquals("MUSIC_SOUND_ON_THE_DEVICE", rows[0].key)
        // each row gets one of the three default pictures at random
        val pictures = rows.map { it.icon }.toSet()
        // The chance that all 30 rows draw the same one of three pictures is 3 × (1/3)^30, so this
        // check almost never fails by luck.
        assertTrue(pictures.size > 1 && setOf(R.drawable.ic_category_default_0, R.drawable.ic_category_default_1, R.drawable.ic_category_default_2).containsAll(pictures))
    }
}
