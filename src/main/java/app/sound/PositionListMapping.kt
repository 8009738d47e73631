/*
 * Turns a content name into an integer id through one exact string match, and returns 0 when
 * nothing matches. The sound categories run from 1 to 14. Each list entry gets an id derived from
 * its category, and the vibration and flashlight levels start again from 1. The object holds no
 * mutable state, so each result depends only on the argument.
 */
package app.sound

/**
 * All constants are private, so callers only ever see the numbers that getSoundId returns.
 */
object PositionListMapping {

    // SOUND
    private const val MUSIC_DEFAULT = 1
    /**
     * The category ids count up from MUSIC_DEFAULT at 1. MUSIC_SOUND_ON_THE_DEVICE at 6 is the
     * only category with no _0 to _2 list.
     */
    private const val MUSIC_BELLS = 2
    private const val MUSIC_RINGTONE = 3
    private const val MUSIC_SPACE = 4
    private const val MUSIC_8BIT = 5
    private const val MUSIC_SOUND_ON_THE_DEVICE = 6

    // Pranks
    private const val PRANK_MUSIC_LAUGHING = 7
    /**
     * The prank ids continue the same count, from 7 to 14.
     */
    private const val PRANK_MUSIC_INDECENT = 8
    private const val PRANK_MUSIC_MONSTER = 9
    private const val PRANK_MUSIC_SIREN = 10
    private const val PRANK_MUSIC_BURP = 11
    private const val PRANK_MUSIC_SCREAM = 12
    private const val PRANK_MUSIC_MEOW = 13
    private const val PRANK_MUSIC_WOOF = 14

    //BELLS_LIST
    private const val MUSIC_BELLS_0 = 20
    /**
     * A list entry id is its category id times ten plus its suffix. MUSIC_BELLS is 2, so its
     * entries are 20, 21 and 22.
     */
    private const val MUSIC_BELLS_1 = 21
    private const val MUSIC_BELLS_2 = 22

    //DEFAULT_LIST
    private const val MUSIC_DEFAULT_0 = 10
    /**
     * MUSIC_DEFAULT is 1, so its list is 10 to 12. The declaration order does not affect any
     * value.
     */
    private const val MUSIC_DEFAULT_1 = 11
    private const val MUSIC_DEFAULT_2 = 12

    //RINGTONE_LIST
    private const val MUSIC_RINGTONE_0 = 30
    private const val MUSIC_RINGTONE_1 = 31
    private const val MUSIC_RINGTONE_2 = 32

    //SPACE_LIST
    private const val MUSIC_SPACE_0 = 40
    private const val MUSIC_SPACE_1 = 41
    private const val MUSIC_SPACE_2 = 42

    //MUSIC_8BIT
    private const val MUSIC_8BIT_0 = 50
    private const val MUSIC_8BIT_1 = 51
    private const val MUSIC_8BIT_2 = 52

    //LAUGHING
    private const val PRANK_MUSIC_LAUGHING_0 = 70
    /**
     * PRANK_MUSIC_LAUGHING is 7, so its list is 70 to 72. The prank lists go on in steps of ten.
     */
    private const val PRANK_MUSIC_LAUGHING_1 = 71
    private const val PRANK_MUSIC_LAUGHING_2 = 72

    //INDECENT
    private const val PRANK_MUSIC_INDECENT_0 = 80
    private const val PRANK_MUSIC_INDECENT_1 = 81
    private const val PRANK_MUSIC_INDECENT_2 = 82

    //MONSTER
    private const val PRANK_MUSIC_MONSTER_0 = 90
    private const val PRANK_MUSIC_MONSTER_1 = 91
    private const val PRANK_MUSIC_MONSTER_2 = 92

    //SIREN
    private const val PRANK_MUSIC_SIREN_0 = 100
    private const val PRANK_MUSIC_SIREN_1 = 101
    private const val PRANK_MUSIC_SIREN_2 = 102

    //BURP
    private const val PRANK_MUSIC_BURP_0 = 110
    private const val PRANK_MUSIC_BURP_1 = 111
    private const val PRANK_MUSIC_BURP_2 = 112

    //SCREAM
    private const val PRANK_MUSIC_SCREAM_0 = 120
    private const val PRANK_MUSIC_SCREAM_1 = 121
    private const val PRANK_MUSIC_SCREAM_2 = 122

    //MEOW
    private const val PRANK_MUSIC_MEOW_0 = 130
    private const val PRANK_MUSIC_MEOW_1 = 131
    private const val PRANK_MUSIC_MEOW_2 = 132

    //WOOF
    private const val PRANK_MUSIC_WOOF_0 = 140
    /**
     * The woof list, 140 to 142, holds the largest ids this mapping returns.
     */
    private const val PRANK_MUSIC_WOOF_1 = 141
    private const val PRANK_MUSIC_WOOF_2 = 142


    //VIBRATION
    private const val VIBRATION_MEDIUM = 1
    /**
     * The vibration levels reuse 1 and 2, the same numbers as MUSIC_DEFAULT and MUSIC_BELLS. The
     * caller must know which kind of name it passed to read the result.
     */
    private const val VIBRATION_LONG = 2

    //FL
    private const val FLASHLIGHT_MEDIUM = 1
    /**
     * The flashlight levels also use 1 and 2, matching the vibration levels.
     */
    private const val FLASHLIGHT_LONG = 2

    @JvmStatic
    fun getSoundId(contentName: String): Int {
        // The match is exact and case-sensitive on the constant's own name. "MUSIC_SPACE_2" gives
        // 42. "music_space_2", "MUSIC_SPACE_3" or any other unknown name falls through to else and
        // gives 0, a value no constant uses.
        return when (contentName) {
            "MUSIC_DEFAULT" -> MUSIC_DEFAULT
            "MUSIC_BELLS" -> MUSIC_BELLS
            "MUSIC_RINGTONE" -> MUSIC_RINGTONE
            "MUSIC_SPACE" -> MUSIC_SPACE
            "MUSIC_8BIT" -> MUSIC_8BIT
            "MUSIC_SOUND_ON_THE_DEVICE" -> MUSIC_SOUND_ON_THE_DEVICE
            "PRANK_MUSIC_LAUGHING" -> PRANK_MUSIC_LAUGHING
            "PRANK_MUSIC_INDECENT" -> PRANK_MUSIC_INDECENT
            "PRANK_MUSIC_MONSTER" -> PRANK_MUSIC_MONSTER
            "PRANK_MUSIC_SIREN" -> PRANK_MUSIC_SIREN
            "PRANK_MUSIC_BURP" -> PRANK_MUSIC_BURP
            "PRANK_MUSIC_SCREAM" -> PRANK_MUSIC_SCREAM
            "PRANK_MUSIC_MEOW" -> PRANK_MUSIC_MEOW
            "PRANK_MUSIC_WOOF" -> PRANK_MUSIC_WOOF

            "MUSIC_BELLS_0" -> MUSIC_BELLS_0
            "MUSIC_BELLS_1" -> MUSIC_BELLS_1
            "MUSIC_BELLS_2" -> MUSIC_BELLS_2

            "MUSIC_DEFAULT_0" -> MUSIC_DEFAULT_0
            "MUSIC_DEFAULT_1" -> MUSIC_DEFAULT_1
            "MUSIC_DEFAULT_2" -> MUSIC_DEFAULT_2

            "MUSIC_RINGTONE_0" -> MUSIC_RINGTONE_0
            "MUSIC_RINGTONE_1" -> MUSIC_RINGTONE_1
            "MUSIC_RINGTONE_2" -> MUSIC_RINGTONE_2

            "MUSIC_SPACE_0" -> MUSIC_SPACE_0
            "MUSIC_SPACE_1" -> MUSIC_SPACE_1
            "MUSIC_SPACE_2" -> MUSIC_SPACE_2

            "MUSIC_8BIT_0" -> MUSIC_8BIT_0
            "MUSIC_8BIT_1" -> MUSIC_8BIT_1
            "MUSIC_8BIT_2" -> MUSIC_8BIT_2

            "PRANK_MUSIC_LAUGHING_0" -> PRANK_MUSIC_LAUGHING_0
            "PRANK_MUSIC_LAUGHING_1" -> PRANK_MUSIC_LAUGHING_1
            "PRANK_MUSIC_LAUGHING_2" -> PRANK_MUSIC_LAUGHING_2

            "PRANK_MUSIC_INDECENT_0" -> PRANK_MUSIC_INDECENT_0
            "PRANK_MUSIC_INDECENT_1" -> PRANK_MUSIC_INDECENT_1
            "PRANK_MUSIC_INDECENT_2" -> PRANK_MUSIC_INDECENT_2

            "PRANK_MUSIC_MONSTER_0" -> PRANK_MUSIC_MONSTER_0
            "PRANK_MUSIC_MONSTER_1" -> PRANK_MUSIC_MONSTER_1
            "PRANK_MUSIC_MONSTER_2" -> PRANK_MUSIC_MONSTER_2

            "PRANK_MUSIC_SIREN_0" -> PRANK_MUSIC_SIREN_0
            "PRANK_MUSIC_SIREN_1" -> PRANK_MUSIC_SIREN_1
            "PRANK_MUSIC_SIREN_2" -> PRANK_MUSIC_SIREN_2

            "PRANK_MUSIC_BURP_0" -> PRANK_MUSIC_BURP_0
            "PRANK_MUSIC_BURP_1" -> PRANK_MUSIC_BURP_1
            "PRANK_MUSIC_BURP_2" -> PRANK_MUSIC_BURP_2

            "PRANK_MUSIC_SCREAM_0" -> PRANK_MUSIC_SCREAM_0
            "PRANK_MUSIC_SCREAM_1" -> PRANK_MUSIC_SCREAM_1
            "PRANK_MUSIC_SCREAM_2" -> PRANK_MUSIC_SCREAM_2

            "PRANK_MUSIC_MEOW_0" -> PRANK_MUSIC_MEOW_0
            "PRANK_MUSIC_MEOW_1" -> PRANK_MUSIC_MEOW_1
            "PRANK_MUSIC_MEOW_2" -> PRANK_MUSIC_MEOW_2

            "PRANK_MUSIC_WOOF_0" -> PRANK_MUSIC_WOOF_0
            "PRANK_MUSIC_WOOF_1" -> PRANK_MUSIC_WOOF_1
            "PRANK_MUSIC_WOOF_2" -> PRANK_MUSIC_WOOF_2


            "VIBRATION_MEDIUM" -> VIBRATION_MEDIUM
            "VIBRATION_LONG" -> VIBRATION_LONG
            "FLASHLIGHT_MEDIUM" -> FLASHLIGHT_MEDIUM
            "FLASHLIGHT_LONG" -> FLASHLIGHT_LONG
            else -> 0
        }
    }
}
