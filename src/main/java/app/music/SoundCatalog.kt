/*
 * Builds the lists of selectable entries for a sound and alert picker. There are two top-level
 * menus: music with six categories and prank with eight. Thirteen sub-categories each get three
 * numbered variants, and flashlight and vibration each get short, medium and long choices. Each
 * loader fills a fixed-size array of ContentData in display order and passes it to
 * ContextSupport.toList, so entry order is the order of the index assignments. Every entry's badge
 * comes from getSoundIcon, one suspend repository lookup per entry, run one after another. Parent
 * ids tie the levels together: a variant's parent id equals the id its category carries in a
 * top-level list.
 */
package app.music

import android.util.TypedValue
import app.billing.ContextSupport
import app.datastore.ContentItemRepository
import app.datastore.ContentRepository
import app.resources.MusicResources
import app.resources.MusicResourcesImpl
import app.resources.ResourceHelper
import app.startup.ContentData
import find.phone.location.whistle.R

/**
 * Holds no mutable state, and every loader reads the same constructor dependencies. musicResources
 * is cast to MusicResourcesImpl in every loader and in getSoundIcon, and contentItemRepository is
 * cast to ContentRepository in getSoundIcon. Passing any other implementation of those interfaces
 * therefore makes the first such call throw ClassCastException.
 */
class SoundCatalog(
    val contentItemRepository: ContentItemRepository,
    val musicResources: MusicResources,
    val deviceMusicGenerator: DeviceMusicGenerator
) : ItemListGenerator {

    /**
     * Hands this catalog and the category string to a new CategoryContentLoader on each call and
     * returns what its load produces; this method does no category matching of its own.
     */
    override suspend fun createItemList(category: String) = CategoryContentLoader(this, category).load()

    /**
     * Eight-bit variants have ids MUSIC_8BIT_0 to MUSIC_8BIT_2 under parent MUSIC_8BIT, which is
     * the id loadMusicSounds gives its eight-bit entry. The id suffix counts from 0 while the
     * label suffix counts from 1, so MUSIC_8BIT_0 gets its label from ResourceHelper.concat of the
     * eight-bit string and " 1".
     */
    suspend fun loadEightBitSounds(): List<ContentData> {
        // The array length must equal the number of slots assigned below. Writing items[3] here
        // would throw ArrayIndexOutOfBoundsException, so grow this size when adding a variant.
        val items = arrayOfNulls<ContentData>(3)
        // Five-argument form, in order: label, id, category icon, badge, parent id. The category
        // icon goes through ResourceHelper.iconId with musicResources rather than using the
        // R.drawable id directly.
        items[0] = ContentData(
            ResourceHelper.concat((musicResources as MusicResourcesImpl).context.getString(R.string.sound_8bit), " 1"),
            "MUSIC_8BIT_0", ResourceHelper.iconId(musicResources, R.drawable.ic_category_8bit_0), getSoundIcon("MUSIC_8BIT_0"), "MUSIC_8BIT"
        )
        items[1] = ContentData(
            ResourceHelper.concat((musicResources as MusicResourcesImpl).context.getString(R.string.sound_8bit), " 2"),
            "MUSIC_8BIT_1", ResourceHelper.iconId(musicResources, R.drawable.ic_category_8bit_1), getSoundIcon("MUSIC_8BIT_1"), "MUSIC_8BIT"
        )
        items[2] = ContentData(
            ResourceHelper.concat((musicResources as MusicResourcesImpl).context.getString(R.string.sound_8bit), " 3"),
            "MUSIC_8BIT_2", ResourceHelper.iconId(musicResources, R.drawable.ic_category_8bit_2), getSoundIcon("MUSIC_8BIT_2"), "MUSIC_8BIT"
        )
        // Converting only after all three assignments means no slot is still null when the list is
        // built.
        return ContextSupport.toList(items)
    }

    /**
     * Bell variants follow the same pattern with parent MUSIC_BELLS. For example, items[2] gets id
     * MUSIC_BELLS_2, the bell string joined with " 3", and icon ic_category_bell_2, so keep the
     * id, label and drawable suffixes in step when editing.
     */
    suspend fun loadBellSounds(): List<ContentData> {
        val items = arrayOfNulls<ContentData>(3)
        items[0] = ContentData(
            ResourceHelper.concat((musicResources as MusicResourcesImpl).context.getString(R.string.sound_bell), " 1"),
            "MUSIC_BELLS_0", ResourceHelper.iconId(musicResources, R.drawable.ic_category_bell_0), getSoundIcon("MUSIC_BELLS_0"), "MUSIC_BELLS"
        )
        items[1] = ContentData(
            ResourceHelper.concat((musicResources as MusicResourcesImpl).context.getString(R.string.sound_bell), " 2"),
            "MUSIC_BELLS_1", ResourceHelper.iconId(musicResources, R.drawable.ic_category_bell_1), getSoundIcon("MUSIC_BELLS_1"), "MUSIC_BELLS"
        )
        items[2] = ContentData(
            ResourceHelper.concat((musicResources as MusicResourcesImpl).context.getString(R.string.sound_bell), " 3"),
            "MUSIC_BELLS_2", ResourceHelper.iconId(musicResources, R.drawable.ic_category_bell_2), getSoundIcon("MUSIC_BELLS_2"), "MUSIC_BELLS"
        )
        return ContextSupport.toList(items)
    }

    /**
     * Burp variants use parent PRANK_MUSIC_BURP, which matches the burp entry of loadPrankSounds
     * rather than any MUSIC_ id.
     */
    suspend fun loadPrankBurpSounds(): List<ContentData> {
        val items = arrayOfNulls<ContentData>(3)
        items[0] = ContentData(
            ResourceHelper.concat((musicResources as MusicResourcesImpl).context.getString(R.string.sound_burp), " 1"),
            "PRANK_MUSIC_BURP_0", ResourceHelper.iconId(musicResources, R.drawable.ic_category_burp_0), getSoundIcon("PRANK_MUSIC_BURP_0"), "PRANK_MUSIC_BURP"
        )
        // Between slots only the index, label suffix, id suffix and drawable change; the parent id
        // stays PRANK_MUSIC_BURP.
        items[1] = ContentData(
            ResourceHelper.concat((musicResources as MusicResourcesImpl).context.getString(R.string.sound_burp), " 2"),
            "PRANK_MUSIC_BURP_1", ResourceHelper.iconId(musicResources, R.drawable.ic_category_burp_1), getSoundIcon("PRANK_MUSIC_BURP_1"), "PRANK_MUSIC_BURP"
        )
        items[2] = ContentData(
            ResourceHelper.concat((musicResources as MusicResourcesImpl).context.getString(R.string.sound_burp), " 3"),
            "PRANK_MUSIC_BURP_2", ResourceHelper.iconId(musicResources, R.drawable.ic_category_burp_2), getSoundIcon("PRANK_MUSIC_BURP_2"), "PRANK_MUSIC_BURP"
        )
        return ContextSupport.toList(items)
    }

    /**
     * Default variants have parent MUSIC_DEFAULT, the first entry of loadMusicSounds. Each
     * variant's badge is looked up by its own id, such as MUSIC_DEFAULT_0, not by MUSIC_DEFAULT.
     */
    suspend fun loadDefaultSounds(): List<ContentData> {
        val items = arrayOfNulls<ContentData>(3)
        items[0] = ContentData(
            ResourceHelper.concat((musicResources as MusicResourcesImpl).context.getString(R.string.sound_default), " 1"),
            "MUSIC_DEFAULT_0", ResourceHelper.iconId(musicResources, R.drawable.ic_category_default_0), getSoundIcon("MUSIC_DEFAULT_0"), "MUSIC_DEFAULT"
        )
        items[1] = ContentData(
            ResourceHelper.concat((musicResources as MusicResourcesImpl).context.getString(R.string.sound_default), " 2"),
            "MUSIC_DEFAULT_1", ResourceHelper.iconId(musicResources, R.drawable.ic_category_default_1), getSoundIcon("MUSIC_DEFAULT_1"), "MUSIC_DEFAULT"
        )
        items[2] = ContentData(
            ResourceHelper.concat((musicResources as MusicResourcesImpl).context.getString(R.string.sound_default), " 3"),
            "MUSIC_DEFAULT_2", ResourceHelper.iconId(musicResources, R.drawable.ic_category_default_2), getSoundIcon("MUSIC_DEFAULT_2"), "MUSIC_DEFAULT"
        )
        return ContextSupport.toList(items)
    }

    /**
     * Flashlight entries use the other ContentData constructor, which takes no category icon. The
     * name comes first, then the badge, then the id, then the parent id.
     * Labels come from the shared short, medium and long names, not from a category string plus a
     * number.
     */
    suspend fun loadFlashlightSounds(): List<ContentData> {
        // Uses the same three-slot array as the sound loaders. FLASHLIGHT_SHORT, FLASHLIGHT_MEDIUM
        // and FLASHLIGHT_LONG share parent FLASHLIGHT, and no top-level list in this class
        // contains an entry with id FLASHLIGHT.
        val items = arrayOfNulls<ContentData>(3)
        // The badge argument is evaluated before the constructor runs, so each entry still costs
        // one repository lookup even without a category icon.
        items[0] = ContentData(
            (musicResources as MusicResourcesImpl).shortName(), getSoundIcon("FLASHLIGHT_SHORT"), "FLASHLIGHT_SHORT", "FLASHLIGHT"
        )
        items[1] = ContentData(
            (musicResources as MusicResourcesImpl).mediumName(), getSoundIcon("FLASHLIGHT_MEDIUM"), "FLASHLIGHT_MEDIUM", "FLASHLIGHT"
        )
        // longName pairs with FLASHLIGHT_LONG. Here the badge comes before the id, the reverse of
        // the five-argument form, where the id is second.
        items[2] = ContentData(
            (musicResources as MusicResourcesImpl).longName(), getSoundIcon("FLASHLIGHT_LONG"), "FLASHLIGHT_LONG", "FLASHLIGHT"
        )
        return ContextSupport.toList(items)
    }

    /**
     * Parent PRANK_MUSIC_INDECENT pairs with the fart string and the ic_category_fart_N icons. Ids
     * and resources are named differently here, so trace an entry by its id rather than by its
     * string name.
     */
    suspend fun loadPrankIndecentSounds(): List<ContentData> {
        val items = arrayOfNulls<ContentData>(3)
        items[0] = ContentData(
            ResourceHelper.concat((musicResources as MusicResourcesImpl).context.getString(R.string.sound_fart), " 1"),
            "PRANK_MUSIC_INDECENT_0", ResourceHelper.iconId(musicResources, R.drawable.ic_category_fart_0), getSoundIcon("PRANK_MUSIC_INDECENT_0"), "PRANK_MUSIC_INDECENT"
        )
        items[1] = ContentData(
            ResourceHelper.concat((musicResources as MusicResourcesImpl).context.getString(R.string.sound_fart), " 2"),
            "PRANK_MUSIC_INDECENT_1", ResourceHelper.iconId(musicResources, R.drawable.ic_category_fart_1), getSoundIcon("PRANK_MUSIC_INDECENT_1"), "PRANK_MUSIC_INDECENT"
        )
        items[2] = ContentData(
            ResourceHelper.concat((musicResources as MusicResourcesImpl).context.getString(R.string.sound_fart), " 3"),
            "PRANK_MUSIC_INDECENT_2", ResourceHelper.iconId(musicResources, R.drawable.ic_category_fart_2), getSoundIcon("PRANK_MUSIC_INDECENT_2"), "PRANK_MUSIC_INDECENT"
        )
        return ContextSupport.toList(items)
    }

    /**
     * Laughing variants PRANK_MUSIC_LAUGHING_0 to _2 sit under the first entry of loadPrankSounds.
     */
    suspend fun loadPrankLaughingSounds(): List<ContentData> {
        val items = arrayOfNulls<ContentData>(3)
        items[0] = ContentData(
            ResourceHelper.concat((musicResources as MusicResourcesImpl).context.getString(R.string.sound_laugh), " 1"),
            "PRANK_MUSIC_LAUGHING_0", ResourceHelper.iconId(musicResources, R.drawable.ic_category_laugh_0), getSoundIcon("PRANK_MUSIC_LAUGHING_0"), "PRANK_MUSIC_LAUGHING"
        )
        items[1] = ContentData(
            ResourceHelper.concat((musicResources as MusicResourcesImpl).context.getString(R.string.sound_laugh), " 2"),
            "PRANK_MUSIC_LAUGHING_1", ResourceHelper.iconId(musicResources, R.drawable.ic_category_laugh_1), getSoundIcon("PRANK_MUSIC_LAUGHING_1"), "PRANK_MUSIC_LAUGHING"
        )
        items[2] = ContentData(
            ResourceHelper.concat((musicResources as MusicResourcesImpl).context.getString(R.string.sound_laugh), " 3"),
            "PRANK_MUSIC_LAUGHING_2", ResourceHelper.iconId(musicResources, R.drawable.ic_category_laugh_2), getSoundIcon("PRANK_MUSIC_LAUGHING_2"), "PRANK_MUSIC_LAUGHING"
        )
        return ContextSupport.toList(items)
    }

    /**
     * Meow ids use the cat string and cat icons under parent PRANK_MUSIC_MEOW, which is the entry
     * at index 6 of loadPrankSounds.
     */
    suspend fun loadPrankMeowSounds(): List<ContentData> {
        val items = arrayOfNulls<ContentData>(3)
        items[0] = ContentData(
            ResourceHelper.concat((musicResources as MusicResourcesImpl).context.getString(R.string.sound_cat), " 1"),
            "PRANK_MUSIC_MEOW_0", ResourceHelper.iconId(musicResources, R.drawable.ic_category_cat_0), getSoundIcon("PRANK_MUSIC_MEOW_0"), "PRANK_MUSIC_MEOW"
        )
        items[1] = ContentData(
            ResourceHelper.concat((musicResources as MusicResourcesImpl).context.getString(R.string.sound_cat), " 2"),
            "PRANK_MUSIC_MEOW_1", ResourceHelper.iconId(musicResources, R.drawable.ic_category_cat_1), getSoundIcon("PRANK_MUSIC_MEOW_1"), "PRANK_MUSIC_MEOW"
        )
        items[2] = ContentData(
            ResourceHelper.concat((musicResources as MusicResourcesImpl).context.getString(R.string.sound_cat), " 3"),
            "PRANK_MUSIC_MEOW_2", ResourceHelper.iconId(musicResources, R.drawable.ic_category_cat_2), getSoundIcon("PRANK_MUSIC_MEOW_2"), "PRANK_MUSIC_MEOW"
        )
        return ContextSupport.toList(items)
    }

    /**
     * Monster variants have parent PRANK_MUSIC_MONSTER, found at index 2 of loadPrankSounds.
     */
    suspend fun loadPrankMonsterSounds(): List<ContentData> {
        val items = arrayOfNulls<ContentData>(3)
        items[0] = ContentData(
            ResourceHelper.concat((musicResources as MusicResourcesImpl).context.getString(R.string.sound_monster), " 1"),
            "PRANK_MUSIC_MONSTER_0", ResourceHelper.iconId(musicResources, R.drawable.ic_category_monster_0), getSoundIcon("PRANK_MUSIC_MONSTER_0"), "PRANK_MUSIC_MONSTER"
        )
        items[1] = ContentData(
            ResourceHelper.concat((musicResources as MusicResourcesImpl).context.getString(R.string.sound_monster), " 2"),
            "PRANK_MUSIC_MONSTER_1", ResourceHelper.iconId(musicResources, R.drawable.ic_category_monster_1), getSoundIcon("PRANK_MUSIC_MONSTER_1"), "PRANK_MUSIC_MONSTER"
        )
        items[2] = ContentData(
            ResourceHelper.concat((musicResources as MusicResourcesImpl).context.getString(R.string.sound_monster), " 3"),
            "PRANK_MUSIC_MONSTER_2", ResourceHelper.iconId(musicResources, R.drawable.ic_category_monster_2), getSoundIcon("PRANK_MUSIC_MONSTER_2"), "PRANK_MUSIC_MONSTER"
        )
        return ContextSupport.toList(items)
    }

    /**
     * The top-level music menu has six slots, each with parent MUSIC and a label taken straight
     * from getString with no number suffix. Five of the ids have a matching variant loader in this
     * class; MUSIC_SOUND_ON_THE_DEVICE has none here.
     */
    suspend fun loadMusicSounds(): List<ContentData> {
        // Size 6 matches items[0] through items[5]. Display order is default, bells, ringtone,
        // space, eight-bit, and then the device entry last.
        val items = arrayOfNulls<ContentData>(6)
        items[0] = ContentData(
            (musicResources as MusicResourcesImpl).context.getString(R.string.sound_default),
            "MUSIC_DEFAULT", ResourceHelper.iconId(musicResources, R.drawable.ic_category_default), getSoundIcon("MUSIC_DEFAULT"), "MUSIC"
        )
        items[1] = ContentData(
            (musicResources as MusicResourcesImpl).context.getString(R.string.sound_bell),
            "MUSIC_BELLS", ResourceHelper.iconId(musicResources, R.drawable.ic_category_bell), getSoundIcon("MUSIC_BELLS"), "MUSIC"
        )
        items[2] = ContentData(
            (musicResources as MusicResourcesImpl).context.getString(R.string.sound_ring),
            "MUSIC_RINGTONE", ResourceHelper.iconId(musicResources, R.drawable.ic_category_ring), getSoundIcon("MUSIC_RINGTONE"), "MUSIC"
        )
        items[3] = ContentData(
            (musicResources as MusicResourcesImpl).context.getString(R.string.sound_space),
            "MUSIC_SPACE", ResourceHelper.iconId(musicResources, R.drawable.ic_category_space), getSoundIcon("MUSIC_SPACE"), "MUSIC"
        )
        items[4] = ContentData(
            (musicResources as MusicResourcesImpl).context.getString(R.string.sound_8bit),
            "MUSIC_8BIT", ResourceHelper.iconId(musicResources, R.drawable.ic_category_8bit), getSoundIcon("MUSIC_8BIT"), "MUSIC"
        )
        // The device entry gets a badge lookup like the others, keyed by
        // MUSIC_SOUND_ON_THE_DEVICE.
        items[5] = ContentData(
            (musicResources as MusicResourcesImpl).context.getString(R.string.sound_user),
            "MUSIC_SOUND_ON_THE_DEVICE", ResourceHelper.iconId(musicResources, R.drawable.ic_category_user), getSoundIcon("MUSIC_SOUND_ON_THE_DEVICE"), "MUSIC"
        )
        return ContextSupport.toList(items)
    }

    /**
     * The top-level prank menu has eight slots with parent PRANK_MUSIC. Every id here has a
     * three-variant loader in this class whose parent id is that same string.
     */
    suspend fun loadPrankSounds(): List<ContentData> {
        // Size 8 covers items[0] to items[7]. The order here (laughing, indecent, monster, siren,
        // burp, scream, meow, woof) is independent of the order in which the variant loaders
        // appear in this class.
        val items = arrayOfNulls<ContentData>(8)
        items[0] = ContentData(
            (musicResources as MusicResourcesImpl).context.getString(R.string.sound_laugh),
            "PRANK_MUSIC_LAUGHING", ResourceHelper.iconId(musicResources, R.drawable.ic_category_laugh), getSoundIcon("PRANK_MUSIC_LAUGHING"), "PRANK_MUSIC"
        )
        items[1] = ContentData(
            (musicResources as MusicResourcesImpl).context.getString(R.string.sound_fart),
            "PRANK_MUSIC_INDECENT", ResourceHelper.iconId(musicResources, R.drawable.ic_category_fart), getSoundIcon("PRANK_MUSIC_INDECENT"), "PRANK_MUSIC"
        )
        items[2] = ContentData(
            (musicResources as MusicResourcesImpl).context.getString(R.string.sound_monster),
            "PRANK_MUSIC_MONSTER", ResourceHelper.iconId(musicResources, R.drawable.ic_category_monster), getSoundIcon("PRANK_MUSIC_MONSTER"), "PRANK_MUSIC"
        )
        items[3] = ContentData(
            (musicResources as MusicResourcesImpl).context.getString(R.string.sound_siren),
            "PRANK_MUSIC_SIREN", ResourceHelper.iconId(musicResources, R.drawable.ic_category_siren), getSoundIcon("PRANK_MUSIC_SIREN"), "PRANK_MUSIC"
        )
        items[4] = ContentData(
            (musicResources as MusicResourcesImpl).context.getString(R.string.sound_burp),
            "PRANK_MUSIC_BURP", ResourceHelper.iconId(musicResources, R.drawable.ic_category_burp), getSoundIcon("PRANK_MUSIC_BURP"), "PRANK_MUSIC"
        )
        items[5] = ContentData(
            (musicResources as MusicResourcesImpl).context.getString(R.string.sound_scream),
            "PRANK_MUSIC_SCREAM", ResourceHelper.iconId(musicResources, R.drawable.ic_category_scream), getSoundIcon("PRANK_MUSIC_SCREAM"), "PRANK_MUSIC"
        )
        items[6] = ContentData(
            (musicResources as MusicResourcesImpl).context.getString(R.string.sound_cat),
            "PRANK_MUSIC_MEOW", ResourceHelper.iconId(musicResources, R.drawable.ic_category_cat), getSoundIcon("PRANK_MUSIC_MEOW"), "PRANK_MUSIC"
        )
        items[7] = ContentData(
            (musicResources as MusicResourcesImpl).context.getString(R.string.sound_dog),
            "PRANK_MUSIC_WOOF", ResourceHelper.iconId(musicResources, R.drawable.ic_category_dog), getSoundIcon("PRANK_MUSIC_WOOF"), "PRANK_MUSIC"
        )
        return ContextSupport.toList(items)
    }

    /**
     * Ringtone variants have parent MUSIC_RINGTONE, index 2 of loadMusicSounds, and use the ring
     * string. For example, MUSIC_RINGTONE_1 is labelled with the ring string and " 2".
     */
    suspend fun loadRingtoneSounds(): List<ContentData> {
        val items = arrayOfNulls<ContentData>(3)
        items[0] = ContentData(
            ResourceHelper.concat((musicResources as MusicResourcesImpl).context.getString(R.string.sound_ring), " 1"),
            "MUSIC_RINGTONE_0", ResourceHelper.iconId(musicResources, R.drawable.ic_category_ring_0), getSoundIcon("MUSIC_RINGTONE_0"), "MUSIC_RINGTONE"
        )
        items[1] = ContentData(
            ResourceHelper.concat((musicResources as MusicResourcesImpl).context.getString(R.string.sound_ring), " 2"),
            "MUSIC_RINGTONE_1", ResourceHelper.iconId(musicResources, R.drawable.ic_category_ring_1), getSoundIcon("MUSIC_RINGTONE_1"), "MUSIC_RINGTONE"
        )
        items[2] = ContentData(
            ResourceHelper.concat((musicResources as MusicResourcesImpl).context.getString(R.string.sound_ring), " 3"),
            "MUSIC_RINGTONE_2", ResourceHelper.iconId(musicResources, R.drawable.ic_category_ring_2), getSoundIcon("MUSIC_RINGTONE_2"), "MUSIC_RINGTONE"
        )
        return ContextSupport.toList(items)
    }

    /**
     * Scream variants have parent PRANK_MUSIC_SCREAM, index 5 of loadPrankSounds.
     */
    suspend fun loadPrankScreamSounds(): List<ContentData> {
        val items = arrayOfNulls<ContentData>(3)
        items[0] = ContentData(
            ResourceHelper.concat((musicResources as MusicResourcesImpl).context.getString(R.string.sound_scream), " 1"),
            "PRANK_MUSIC_SCREAM_0", ResourceHelper.iconId(musicResources, R.drawable.ic_category_scream_0), getSoundIcon("PRANK_MUSIC_SCREAM_0"), "PRANK_MUSIC_SCREAM"
        )
        items[1] = ContentData(
            ResourceHelper.concat((musicResources as MusicResourcesImpl).context.getString(R.string.sound_scream), " 2"),
            "PRANK_MUSIC_SCREAM_1", ResourceHelper.iconId(musicResources, R.drawable.ic_category_scream_1), getSoundIcon("PRANK_MUSIC_SCREAM_1"), "PRANK_MUSIC_SCREAM"
        )
        items[2] = ContentData(
            ResourceHelper.concat((musicResources as MusicResourcesImpl).context.getString(R.string.sound_scream), " 3"),
            "PRANK_MUSIC_SCREAM_2", ResourceHelper.iconId(musicResources, R.drawable.ic_category_scream_2), getSoundIcon("PRANK_MUSIC_SCREAM_2"), "PRANK_MUSIC_SCREAM"
        )
        return ContextSupport.toList(items)
    }

    /**
     * Siren variants have parent PRANK_MUSIC_SIREN, index 3 of loadPrankSounds.
     */
    suspend fun loadPrankSirenSounds(): List<ContentData> {
        val items = arrayOfNulls<ContentData>(3)
        items[0] = ContentData(
            ResourceHelper.concat((musicResources as MusicResourcesImpl).context.getString(R.string.sound_siren), " 1"),
            "PRANK_MUSIC_SIREN_0", ResourceHelper.iconId(musicResources, R.drawable.ic_category_siren_0), getSoundIcon("PRANK_MUSIC_SIREN_0"), "PRANK_MUSIC_SIREN"
        )
        items[1] = ContentData(
            ResourceHelper.concat((musicResources as MusicResourcesImpl).context.getString(R.string.sound_siren), " 2"),
            "PRANK_MUSIC_SIREN_1", ResourceHelper.iconId(musicResources, R.drawable.ic_category_siren_1), getSoundIcon("PRANK_MUSIC_SIREN_1"), "PRANK_MUSIC_SIREN"
        )
        items[2] = ContentData(
            ResourceHelper.concat((musicResources as MusicResourcesImpl).context.getString(R.string.sound_siren), " 3"),
            "PRANK_MUSIC_SIREN_2", ResourceHelper.iconId(musicResources, R.drawable.ic_category_siren_2), getSoundIcon("PRANK_MUSIC_SIREN_2"), "PRANK_MUSIC_SIREN"
        )
        return ContextSupport.toList(items)
    }

    /**
     * Space variants have parent MUSIC_SPACE, index 3 of loadMusicSounds, with icons
     * ic_category_space_0 to _2.
     */
    suspend fun loadSpaceSounds(): List<ContentData> {
        val items = arrayOfNulls<ContentData>(3)
        items[0] = ContentData(
            ResourceHelper.concat((musicResources as MusicResourcesImpl).context.getString(R.string.sound_space), " 1"),
            "MUSIC_SPACE_0", ResourceHelper.iconId(musicResources, R.drawable.ic_category_space_0), getSoundIcon("MUSIC_SPACE_0"), "MUSIC_SPACE"
        )
        items[1] = ContentData(
            ResourceHelper.concat((musicResources as MusicResourcesImpl).context.getString(R.string.sound_space), " 2"),
            "MUSIC_SPACE_1", ResourceHelper.iconId(musicResources, R.drawable.ic_category_space_1), getSoundIcon("MUSIC_SPACE_1"), "MUSIC_SPACE"
        )
        items[2] = ContentData(
            ResourceHelper.concat((musicResources as MusicResourcesImpl).context.getString(R.string.sound_space), " 3"),
            "MUSIC_SPACE_2", ResourceHelper.iconId(musicResources, R.drawable.ic_category_space_2), getSoundIcon("MUSIC_SPACE_2"), "MUSIC_SPACE"
        )
        return ContextSupport.toList(items)
    }

    /**
     * Same shape as loadFlashlightSounds, with parent VIBRATION. Both reuse shortName, mediumName
     * and longName, so their entries share labels and are told apart only by id and parent id.
     */
    suspend fun loadVibrationSounds(): List<ContentData> {
        val items = arrayOfNulls<ContentData>(3)
        items[0] = ContentData(
            (musicResources as MusicResourcesImpl).shortName(), getSoundIcon("VIBRATION_SHORT"), "VIBRATION_SHORT", "VIBRATION"
        )
        items[1] = ContentData(
            (musicResources as MusicResourcesImpl).mediumName(), getSoundIcon("VIBRATION_MEDIUM"), "VIBRATION_MEDIUM", "VIBRATION"
        )
        items[2] = ContentData(
            (musicResources as MusicResourcesImpl).longName(), getSoundIcon("VIBRATION_LONG"), "VIBRATION_LONG", "VIBRATION"
        )
        return ContextSupport.toList(items)
    }

    /**
     * Woof variants use the dog string and dog icons under parent PRANK_MUSIC_WOOF, the last entry
     * of loadPrankSounds.
     */
    suspend fun loadPrankWoofSounds(): List<ContentData> {
        val items = arrayOfNulls<ContentData>(3)
        items[0] = ContentData(
            ResourceHelper.concat((musicResources as MusicResourcesImpl).context.getString(R.string.sound_dog), " 1"),
            "PRANK_MUSIC_WOOF_0", ResourceHelper.iconId(musicResources, R.drawable.ic_category_dog_0), getSoundIcon("PRANK_MUSIC_WOOF_0"), "PRANK_MUSIC_WOOF"
        )
        items[1] = ContentData(
            ResourceHelper.concat((musicResources as MusicResourcesImpl).context.getString(R.string.sound_dog), " 2"),
            "PRANK_MUSIC_WOOF_1", ResourceHelper.iconId(musicResources, R.drawable.ic_category_dog_1), getSoundIcon("PRANK_MUSIC_WOOF_1"), "PRANK_MUSIC_WOOF"
        )
        items[2] = ContentData(
            ResourceHelper.concat((musicResources as MusicResourcesImpl).context.getString(R.string.sound_dog), " 3"),
            "PRANK_MUSIC_WOOF_2", ResourceHelper.iconId(musicResources, R.drawable.ic_category_dog_2), getSoundIcon("PRANK_MUSIC_WOOF_2"), "PRANK_MUSIC_WOOF"
        )
        return ContextSupport.toList(items)
    }

    // Picks the badge icon for a sound from its stored flag; other flags give no icon.
    suspend fun getSoundIcon(soundName: String): Int? {
        // The flag is read by the exact id passed in, one repository call per entry. Flag 0 yields
        // a theme-resolved icon and 1 the accept drawable; any other value falls to else and gives
        // null.
        return when ((contentItemRepository as ContentRepository).getContentFlag(soundName)) {
            0 -> {
                // Each call gets a fresh TypedValue whose resourceId starts at 0. If the context
                // has no theme (the ?. call then skips resolveAttribute) or the attribute does not
                // resolve, this branch returns 0, not null, so a null check alone does not catch
                // that case.
                val value = TypedValue()
                (musicResources as MusicResourcesImpl).context.theme?.resolveAttribute(R.attr.icBlockAds, value, true)
                // resolveRefs is true on the line above, so resourceId is the final resource after
                // following any attribute reference. This lets the theme choose which drawable
                // marks flag 0.
                value.resourceId
            }
            // Unlike the flag-0 branch, this icon does not depend on the theme, and it goes
            // through ResourceHelper.iconId like the category icons.
            1 -> ResourceHelper.iconId(musicResources, R.drawable.ic_accept)
            else -> null
        }
    }
}
