/*
 * Selects, from a category key, which loader on a SoundCatalog produces that category's content
 * items. Each call to load runs the chosen loader again, with no caching.
 */
package app.music

import app.startup.ContentData

class CategoryContentLoader(private val owner: SoundCatalog, private val category: String) {
    suspend fun load(): List<ContentData> {
        // Keys must match exactly, case included, and any other key yields an empty list. Only
        // MUSIC_SOUND_ON_THE_DEVICE is served by the catalog's deviceMusicGenerator rather than by
        // a catalog method.
        return when (category) {
            "MUSIC" -> owner.loadMusicSounds()
            "PRANK_MUSIC_INDECENT" -> owner.loadPrankIndecentSounds()
            "VIBRATION" -> owner.loadVibrationSounds()
            "MUSIC_BELLS" -> owner.loadBellSounds()
            "MUSIC_8BIT" -> owner.loadEightBitSounds()
            "MUSIC_SPACE" -> owner.loadSpaceSounds()
            "MUSIC_DEFAULT" -> owner.loadDefaultSounds()
            "MUSIC_RINGTONE" -> owner.loadRingtoneSounds()
            "MUSIC_SOUND_ON_THE_DEVICE" -> owner.deviceMusicGenerator.loadDeviceMusicItems()
            "PRANK_MUSIC" -> owner.loadPrankSounds()
            "PRANK_MUSIC_LAUGHING" -> owner.loadPrankLaughingSounds()
            "PRANK_MUSIC_BURP" -> owner.loadPrankBurpSounds()
            "PRANK_MUSIC_MEOW" -> owner.loadPrankMeowSounds()
            "PRANK_MUSIC_SCREAM" -> owner.loadPrankScreamSounds()
            "PRANK_MUSIC_WOOF" -> owner.loadPrankWoofSounds()
            "PRANK_MUSIC_SIREN" -> owner.loadPrankSirenSounds()
            "PRANK_MUSIC_MONSTER" -> owner.loadPrankMonsterSounds()
            "FLASHLIGHT" -> owner.loadFlashlightSounds()
            else -> emptyList()
        }
    }
}
