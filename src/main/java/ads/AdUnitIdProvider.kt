/*
 * Turns an ad kind number into an AdMob ad unit ID read from string resources, acting as a
 * zero-argument function, and reads the resource again on each call.
 */
package ads

import find.phone.location.whistle.R

class AdUnitIdProvider(
    private val manager: AdMobManager,
    private val kind: Int,
) : () -> String {

    /**
     * Kind 1 ignores the variant; any unlisted kind reads the splash interstitial ID as its
     * default but shares the interstitial control and test IDs.
     */
    override fun invoke(): String = when (kind) {
        0 -> pick(
            R.string.ad_mob_banner_id_control,
            R.string.ad_mob_banner_id_test,
            R.string.ad_mob_banner_id,
        )

        1 -> manager.context.getString(R.string.ad_mob_inter_reward_id)

        2 -> pick(
            R.string.ad_mob_inter_id_control,
            R.string.ad_mob_inter_id_test,
            R.string.ad_mob_inter_id,
        )

        3 -> pick(
            R.string.ad_mob_video_id_control,
            R.string.ad_mob_video_id_test,
            R.string.ad_mob_video_id,
        )

        else -> pick(
            R.string.ad_mob_inter_id_control,
            R.string.ad_mob_inter_id_test,
            R.string.ad_mob_inter_splash_id,
        )
    }

    private fun pick(controlId: Int, testId: Int, defaultId: Int): String {
        val ctx = manager.context
        // Only the exact strings "control" and "test" select those IDs; a null or any other
        // variant gets the default ID.
        return when (manager.variant) {
            "control" -> ctx.getString(controlId)
            "test" -> ctx.getString(testId)
            else -> ctx.getString(defaultId)
        }
    }
}
