package app.content

import app.startup.ContentData

internal suspend fun dispatch(contentItem: ContentData, viewModel: ContentViewModel) {
    // Unknown types fall through the when with no branch, so nothing happens and no event is
    // emitted.
    when (contentItem.key) {
        "MUSIC" -> viewModel.openContent(contentItem)
        "MUSIC_RINGTONE" -> viewModel.startSound(contentItem)
        "MUSIC_8BIT" -> viewModel.startSound(contentItem)
        "MUSIC_BELLS" -> viewModel.startSound(contentItem)
        "MUSIC_SPACE" -> viewModel.startSound(contentItem)
        "MUSIC_DEFAULT" -> viewModel.startSound(contentItem)
        "VIBRATION" -> {
            // A VIBRATION item whose name is also VIBRATION is the switch's unlock; any other name
            // under this type starts that named pattern.
            if (contentItem.name == "VIBRATION")
                viewModel.unlockVibration()
            else
                viewModel.startVibration(contentItem)
        }
        "FLASHLIGHT" -> {
            // Same rule as vibration: the item named FLASHLIGHT unlocks it, any other name starts
            // that pattern.
            if (contentItem.name == "FLASHLIGHT")
                viewModel.unlockFlashlight()
            else
                viewModel.startFlashlight(contentItem)
        }
        "PRANK_MUSIC_MEOW" -> viewModel.startSound(contentItem)
        "PRANK_MUSIC_WOOF" -> viewModel.startSound(contentItem)
        "PRANK_MUSIC_BURP" -> viewModel.startSound(contentItem)
        "PRANK_MUSIC_SIREN" -> viewModel.startSound(contentItem)
        "PRANK_MUSIC_LAUGHING" -> viewModel.startSound(contentItem)
        "PRANK_MUSIC_MONSTER" -> viewModel.startSound(contentItem)
        "PRANK_MUSIC_INDECENT" -> viewModel.startSound(contentItem)
        "PRANK_MUSIC_SCREAM" -> viewModel.startSound(contentItem)
        "PRANK_MUSIC" -> viewModel.openContent(contentItem)
        "THEMES" -> viewModel.unlockThemes()
        "SALE_FREE_ADS" -> viewModel.trackPlayCount()
    }
}
