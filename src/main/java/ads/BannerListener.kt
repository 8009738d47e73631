package ads

import app.billing.MainDependencyProvider
import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData

/** The banner's events: a loaded banner shows as the manager allows; an impression is logged (ad_ban_start). */
class BannerListener(
    private val kidsContentChecker: MainDependencyProvider?,
    private val manager: YandexAdManager,
) : BannerAdEventListener {
    /**
     * A loaded banner goes through updateBannerVisibility, so it stays hidden while it is disabled
     * or the user is premium.
     */
    override fun onAdLoaded() = manager.updateBannerVisibility()
    override fun onAdFailedToLoad(error: AdRequestError) = manager.hideBanner()
    override fun onAdClicked() {}
    override fun onLeftApplication() {}
    override fun onReturnedToApplication() {}
    /**
     * With a null kidsContentChecker, an impression triggers nothing.
     */
    override fun onImpression(impressionData: ImpressionData?) {
        kidsContentChecker?.invoke()
    }
}
