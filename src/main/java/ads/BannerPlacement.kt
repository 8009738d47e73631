package ads

/** Where the banner shows: its placement (ad unit) id. */
data class BannerPlacement(val placementId: String)
