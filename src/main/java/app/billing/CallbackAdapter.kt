package app.billing

import app.analytics.SessionAnalytics
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.result.h_2
import androidx.datastore.preferences.protobuf.o1_2
import appstates.AdsState
import app.intent.BillingActivityState
import app.intent.ChangeTheme
import app.intent.GameToContentListScreen
import app.intent.GameToInfoPSMScreen
import appstates.MainNavState
import app.intent.MusicToInnerMusicListScreen
import app.intent.NavigateActivityToScreenId
import app.intent.NavigateThanksDialog
import app.intent.OnBilling
import app.intent.OnLoadAds
import app.intent.OnReloadAds
import app.intent.OnShowSaleReward
import app.intent.PopBackStack
import app.intent.PrivacyToGameScreen
import app.intent.PrivacyToSaleVipFirstScreen
import appstates.RefreshScreen
import app.intent.SaleVipFirstToGameScreen
import app.intent.SettingToPrivacyScreen
import app.intent.SettingsToContentListScreen
import app.intent.SettingsToInfoPSMScreen
import app.intent.SettingsToRateDialog
import app.intent.ShowInterstitialAd
import app.intent.ShowRewardedAd
import app.intent.ShowSplashInterstitialAd
import app.intent.SplashToGameScreen
import app.intent.SplashToPrivacyPolicyScreen
import app.intent.SplashToSaleVipFirstScreen
import app.intent.StopBilling
import app.intent.StopNavigation
import app.intent.StopShowRewardedAd
import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.b0_2
import com.android.billingclient.api.f_2
import com.android.billingclient.api.g_2
import com.android.billingclient.api.v_2
import com.android.billingclient.api.w_2
import com.android.billingclient.api.z_2
import com.google.android.gms.internal.play_billing.zzaf
import com.google.android.gms.internal.play_billing.zzak
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzx
import ui.actions.GameToContentChooseAction
import ui.actions.SettingsToContentChooseAction
import find.phone.location.whistle.R
import find.phone.location.whistle.view.activity.MainActivity
import java.util.Arrays
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch
import music.MusicToInnerMusicListAction
import p.d_2
import app.consent.EventCounter
import app.consent.ServiceStatePrefs
import u0.s_2
import app.content.ContentViewModel
import app.settings.MainViewModel
import z1.a_2

/**
 * Bound callable reference to one of the screen / view model callbacks; [variant] selects which one.
 */
class CallbackAdapter(
    target: Any?,
    val variant: Int,
) : FunctionReferenceImpl(1, target, ownerOf(variant), nameOf(variant), signatureOf(variant), 0), (Any?) -> Unit {

    /**
     * Dispatches on variant: 0 renders billing state on a BillingActivity, 1 renders navigation
     * and 2 renders ads state on a MainActivity, and every other variant forwards its String
     * argument to handleEvent. The casts of p and receiver throw ClassCastException if the adapter
     * was built with a target that does not match ownerOf(variant).
     */
    override fun invoke(p: Any?): Unit {
        when (variant) {
            0 -> {
                val state = p as BillingActivityState
                val activity = receiver as BillingActivity

                if (state == OnBilling) {
                    // The state is reset to StopBilling before the flow starts, so a later
                    // re-emission of the same state does not launch a second purchase. If this
                    // line moved after the launch, an early return on an error path would leave
                    // OnBilling pending.
                    activity.billingViewModel.billingState.f(StopBilling)

                    val productDetails = activity.productDetails

                    // With no product details loaded, OnBilling only resets the state and nothing
                    // is launched.
                    if (productDetails != null) {
                        // Builds the flow parameters for the selected product and launches the purchase flow
                        val paramsBuilder = d_2()

                        paramsBuilder.c = productDetails

                        // The offer token is taken only when the product has a first offer entry.
                        // Without one, d stays unset and the zzc check below rejects it, so a
                        // product with no offer throws here instead of reaching the billing
                        // client.
                        if (productDetails.a() != null) {
                            paramsBuilder.d = productDetails.a().b
                        }

                        zzx.zzc(paramsBuilder.c, "ProductDetails is required for constructing ProductDetailsParams.")
                        zzx.zzc(paramsBuilder.d, "offerToken is required for constructing ProductDetailsParams.")

                        // The list always holds exactly one entry. The emptiness, same-type and
                        // same-package checks below can therefore never fail in this path, but
                        // they still run on every purchase.
                        val productParamsList = ArrayList(listOf(f_2(paramsBuilder)))

                        val hasProducts = !productParamsList.isEmpty()

                        if (!hasProducts) {
                            throw IllegalArgumentException("Details of the products must be provided.")
                        }

                        val firstParams = productParamsList[0]

                        for (index in 0 until productParamsList.size) {
                            val params = productParamsList[index]

                            if (params == null) {
                                throw IllegalArgumentException("ProductDetailsParams cannot be null.")
                            }

                            if (index != 0) {
                                val details = params.a

                                // Every entry after the first must share the first entry's product
                                // type. The one exception is "play_pass_subs", which may sit next
                                // to any type.
                                if (!details.d.equals(firstParams.a.d) && !details.d.equals("play_pass_subs")) {
                                    throw IllegalArgumentException("All products should have same ProductType.")
                                }
                            }
                        }

                        val packageName = firstParams.a.b.optString("packageName")

                        for (params in productParamsList) {
                            // The package-name rule is skipped whenever either the first entry or
                            // the current entry is "play_pass_subs". Only two non-play-pass
                            // entries with different packageName values throw.
                            if (!firstParams.a.d.equals("play_pass_subs") && !params.a.d.equals("play_pass_subs")
                                && !packageName.equals(params.a.b.optString("packageName"))
                            ) {
                                throw IllegalArgumentException("All products must have the same package name.")
                            }
                        }

                        val flowParams = g_2()

                        // This flag is true whenever the product JSON carries a non-empty
                        // packageName. It counts as an "extra param" in the client.k check below,
                        // so such products need a client that supports extra params.
                        flowParams.a = hasProducts && !productParamsList[0].a.b.optString("packageName").isEmpty()

                        flowParams.b = null
                        flowParams.c = null

                        // Both strings passed here are null, so hasOldPurchase is always 0 and
                        // hasExternalTransactionId is always false, and the "not both" exception
                        // can never be thrown.
                        val hasOldPurchase = if (TextUtils.isEmpty(null) && TextUtils.isEmpty(null)) 0 else 1
                        val hasExternalTransactionId = !TextUtils.isEmpty(null)

                        if (hasOldPurchase != 0 && hasExternalTransactionId) {
                            throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
                        }

                        // Every field is zero or null, so none of the proration or old-purchase
                        // keys below are ever added to the bundle.
                        val updateParams = h_2()
                        updateParams.c = null
                        updateParams.a = 0
                        updateParams.b = 0
                        updateParams.d = null

                        flowParams.d = updateParams
                        flowParams.f = ArrayList()
                        flowParams.g = false
                        flowParams.e = zzaf.zzj(productParamsList)

                        val client = activity.billingClient

                        if (client != null) {
                            // The client's connection holder and its inner field must both be set,
                            // otherwise this reports event 12 and returns without calling
                            // client.g. The callers get no purchase result on this path.
                            if (client.d == null || (client.d.d as b0_2).a == null) {
                                client.f.k(a_2.u(12, 2, z_2.t))

                                return
                            }

                            // When client.b() is false, this reports result z_2.l through event 2
                            // and also through client.g, which is the usual path for a client that
                            // is not ready.
                            if (!client.b()) {
                                val result = z_2.l

                                client.f.k(a_2.u(2, 2, result))

                                client.g(result)
                            } else {
                                // flowParams.f was just set to an empty list, so skuDetailsList is
                                // always empty here. As a result skuDetails is always null and
                                // every purchase takes the ProductDetails branch.
                                val skuDetailsList = ArrayList<SkuDetails>()
                                skuDetailsList.addAll(flowParams.f)

                                val productList = flowParams.e

                                val skuDetails = zzak.zza(skuDetailsList, null) as SkuDetails?
                                val firstProductParams = zzak.zza(productList, null) as f_2?

                                val sku: String
                                val skuType: String

                                if (skuDetails != null) {
                                    sku = skuDetails.g()
                                    skuType = skuDetails.i()
                                } else {
                                    // The non-null assertion holds because productList was built
                                    // from one non-null entry and passed the null check above.
                                    val details = firstProductParams!!.a

                                    sku = details.c
                                    skuType = details.d
                                }

                                // Subscription purchases need client.i. Without it the flow stops
                                // with z_2.n and event 9 before any bundle is built.
                                if (skuType.equals("subs") && !client.i) {
                                    zzb.zzk("BillingClient", "Current client doesn't support subscriptions.")

                                    val result = z_2.n

                                    client.f.k(a_2.u(9, 2, result))

                                    client.g(result)
                                } else {
                                    val update = flowParams.d

                                    // Any extra parameter needs client.k. This is the only check
                                    // in this chain that ends in an explicit return. The other
                                    // unsupported-feature paths finish by falling out of the
                                    // if/else.
                                    if ((flowParams.b != null || flowParams.c != null || update.d != null || update.a != 0
                                                || update.b != 0 || flowParams.a || flowParams.g) && !client.k
                                    ) {
                                        zzb.zzk("BillingClient", "Current client doesn't support extra params for buy intent.")

                                        val result = z_2.h

                                        client.f.k(a_2.u(18, 2, result))

                                        client.g(result)

                                        return
                                    }

                                    // The multi-item check reads the legacy SkuDetails list, which
                                    // is empty in this path, so it can never trip.
                                    if (skuDetailsList.size > 1 && !client.p) {
                                        zzb.zzk("BillingClient", "Current client doesn't support multi-item purchases.")

                                        val result = z_2.p

                                        client.f.k(a_2.u(19, 2, result))

                                        client.g(result)
                                    } else if (productList.isEmpty() || client.q) {
                                        val future: Future<*>?
                                        val errorEventCode: Int

                                        // With client.k set, a full buy-intent bundle is built and
                                        // sent through v_2. Without it, the plain w_2 call runs
                                        // with no bundle, and its error event code is 80 instead
                                        // of 78.
                                        if (client.k) {
                                            val enablePendingPurchases = client.l
                                            val enableAlternativeBilling = client.t

                                            val bundle = Bundle()

                                            bundle.putString("playBillingLibraryVersion", client.b)

                                            val subscriptionUpdate = flowParams.d

                                            // A non-zero b takes priority over a for
                                            // "prorationMode". When both are 0, which is always
                                            // the case here, the key is left out.
                                            if (subscriptionUpdate.b != 0) {
                                                bundle.putInt("prorationMode", subscriptionUpdate.b)
                                            } else if (subscriptionUpdate.a != 0) {
                                                bundle.putInt("prorationMode", subscriptionUpdate.a)
                                            }

                                            if (!TextUtils.isEmpty(flowParams.b)) {
                                                bundle.putString("accountId", flowParams.b)
                                            }
                                            if (!TextUtils.isEmpty(flowParams.c)) {
                                                bundle.putString("obfuscatedProfileId", flowParams.c)
                                            }
                                            if (flowParams.g) {
                                                bundle.putBoolean("isOfferPersonalizedByDeveloper", true)
                                            }

                                            // Several checks in this block test
                                            // TextUtils.isEmpty(null), which is always true, so
                                            // their puts never run.
                                            if (!TextUtils.isEmpty(null)) {
                                                bundle.putStringArrayList("skusToReplace", ArrayList(Arrays.asList(*arrayOf<String?>(null))))
                                            }

                                            if (!TextUtils.isEmpty(flowParams.d.c as String?)) {
                                                bundle.putString("oldSkuPurchaseToken", flowParams.d.c as String?)
                                            }
                                            if (!TextUtils.isEmpty(null)) {
                                                bundle.putString("oldSkuPurchaseId", null)
                                            }
                                            if (!TextUtils.isEmpty(flowParams.d.d as String?)) {
                                                bundle.putString("originalExternalTransactionId", flowParams.d.d as String?)
                                            }

                                            if (!TextUtils.isEmpty(null)) {
                                                bundle.putString("paymentsPurchaseParams", null)
                                            }

                                            if (enablePendingPurchases) {
                                                bundle.putBoolean("enablePendingPurchases", true)
                                            }

                                            if (enableAlternativeBilling) {
                                                bundle.putBoolean("enableAlternativeBilling", true)
                                            }

                                            // This branch serves legacy SkuDetails. Each optional
                                            // per-item list goes into the bundle only if at least
                                            // one item has a non-empty value, and entries stay
                                            // index-aligned with skuDetailsList, including empty
                                            // strings.
                                            if (!skuDetailsList.isEmpty()) {
                                                val detailsTokens = ArrayList<String>()
                                                val offerIdTokens = ArrayList<String>()
                                                val offerIds = ArrayList<String>()
                                                val offerTypes = ArrayList<Int>()
                                                val docIds = ArrayList<String>()

                                                var hasOfferIdToken = false
                                                var hasOfferId = false
                                                var hasOfferType = false
                                                var hasDocId = false

                                                for (details in skuDetailsList) {
                                                    if (!details.b.optString("skuDetailsToken").isEmpty()) {
                                                        detailsTokens.add(details.b.optString("skuDetailsToken"))
                                                    }

                                                    var offerIdToken = details.b.optString("offerIdToken")

                                                    // Two spellings of the offer token key are accepted,
                                                    // and "offerIdToken" wins when both are present.
                                                    if (offerIdToken.isEmpty()) {
                                                        offerIdToken = details.b.optString("offer_id_token")
                                                    }

                                                    val offerId = details.b.optString("offer_id")
                                                    val offerType = details.b.optInt("offer_type")
                                                    val docId = details.b.optString("serializedDocid")

                                                    offerIdTokens.add(offerIdToken)
                                                    hasOfferIdToken = hasOfferIdToken or !TextUtils.isEmpty(offerIdToken)

                                                    offerIds.add(offerId)
                                                    hasOfferId = hasOfferId or !TextUtils.isEmpty(offerId)

                                                    offerTypes.add(offerType)
                                                    // An offer type of 0 counts as absent, so a list
                                                    // made only of zeros is never sent.
                                                    hasOfferType = hasOfferType or (offerType != 0)

                                                    hasDocId = hasDocId or !TextUtils.isEmpty(docId)
                                                    docIds.add(docId)
                                                }

                                                if (!detailsTokens.isEmpty()) {
                                                    bundle.putStringArrayList("skuDetailsTokens", detailsTokens)
                                                }

                                                if (hasOfferIdToken) {
                                                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens)
                                                }

                                                if (hasOfferId) {
                                                    bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds)
                                                }

                                                if (hasOfferType) {
                                                    bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes)
                                                }

                                                if (hasDocId) {
                                                    bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", docIds)
                                                }

                                                if (skuDetailsList.size > 1) {
                                                    val additionalSkus = ArrayList<String>(skuDetailsList.size - 1)
                                                    val additionalSkuTypes = ArrayList<String>(skuDetailsList.size - 1)

                                                    for (index in 1 until skuDetailsList.size) {
                                                        additionalSkus.add(skuDetailsList[index].g())
                                                        additionalSkuTypes.add(skuDetailsList[index].i())
                                                    }

                                                    bundle.putStringArrayList("additionalSkus", additionalSkus)
                                                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                                                }
                                            } else {
                                                // This is the ProductDetails branch. The capacity is
                                                // size-1, which is safe because productList holds at
                                                // least one entry on this path; an empty list would
                                                // give -1 and throw. Index 0 is the primary item,
                                                // and only later indexes are listed as additional
                                                // SKUs.
                                                val additionalSkus = ArrayList<String>(productList.size - 1)
                                                val additionalSkuTypes = ArrayList<String>(productList.size - 1)
                                                val detailsTokens = ArrayList<String>()
                                                val offerTokens = ArrayList<String>()
                                                val docIds = ArrayList<String>()

                                                for (index in 0 until productList.size) {
                                                    val params = productList[index] as f_2

                                                    val details = params.a

                                                    if (!details.g.isEmpty()) {
                                                        detailsTokens.add(details.g)
                                                    }

                                                    // Offer tokens go in for every item, without an
                                                    // emptiness check, so the SKU_OFFER_ID_TOKEN_LIST
                                                    // key is always present in this branch.
                                                    offerTokens.add(params.b)

                                                    if (!TextUtils.isEmpty(details.h)) {
                                                        docIds.add(details.h)
                                                    }

                                                    if (index > 0) {
                                                        additionalSkus.add((productList[index] as f_2).a.c)
                                                        additionalSkuTypes.add((productList[index] as f_2).a.d)
                                                    }
                                                }

                                                // Because this key is always set for ProductDetails,
                                                // the client.n check below must pass for every
                                                // ProductDetails purchase.
                                                bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens)

                                                if (!detailsTokens.isEmpty()) {
                                                    bundle.putStringArrayList("skuDetailsTokens", detailsTokens)
                                                }

                                                if (!docIds.isEmpty()) {
                                                    bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", docIds)
                                                }

                                                if (!additionalSkus.isEmpty()) {
                                                    bundle.putStringArrayList("additionalSkus", additionalSkus)
                                                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                                                }
                                            }

                                            // A bundle carrying offer tokens needs client.n.
                                            // Without it the flow reports event 21 and returns.
                                            if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.n) {
                                                val result = z_2.q

                                                client.f.k(a_2.u(21, 2, result))

                                                client.g(result)

                                                return
                                            }

                                            val hasSkuPackageName: Boolean

                                            // The package name from the legacy SkuDetails wins
                                            // over the one from ProductDetails. hasSkuPackageName
                                            // feeds the choice of API version below.
                                            if (skuDetails == null || TextUtils.isEmpty(skuDetails.b.optString("packageName"))) {
                                                if (firstProductParams != null && !TextUtils.isEmpty(firstProductParams.a.b.optString("packageName"))) {
                                                    bundle.putString("skuPackageName", firstProductParams.a.b.optString("packageName"))

                                                    hasSkuPackageName = true
                                                } else {
                                                    hasSkuPackageName = false
                                                }
                                            } else {
                                                bundle.putString("skuPackageName", skuDetails.b.optString("packageName"))

                                                hasSkuPackageName = true
                                            }

                                            if (!TextUtils.isEmpty(null)) {
                                                bundle.putString("accountName", null)
                                            }

                                            val intent = activity.intent

                                            if (intent == null) {
                                                zzb.zzk("BillingClient", "Activity's intent is null.")
                                            } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                                val proxyPackage = intent.getStringExtra("PROXY_PACKAGE")
                                                bundle.putString("proxyPackage", proxyPackage)

                                                try {
                                                    bundle.putString(
                                                        "proxyPackageVersion",
                                                        client.e.packageManager.getPackageInfo(proxyPackage!!, 0).versionName
                                                    )
                                                } catch (e: PackageManager.NameNotFoundException) {
                                                    bundle.putString("proxyPackageVersion", "package not found")
                                                }
                                            }

                                            // The newest API the client and the request support is
                                            // chosen, in the order 17 (ProductDetails), 15
                                            // (package name), 9 (client.l), then 6. Reordering
                                            // these branches would send ProductDetails requests on
                                            // an older API.
                                            val apiVersion = if (client.q && !productList.isEmpty()) {
                                                17
                                            } else if (client.o && hasSkuPackageName) {
                                                15
                                            } else if (client.l) {
                                                9
                                            } else {
                                                6
                                            }

                                            // The buy-intent request runs on client.c with a 5000
                                            // ms limit, and the result is awaited below with the
                                            // same 5000 ms limit.
                                            future = client.j(v_2(client, apiVersion, sku, skuType, flowParams, bundle), 5000L, null, client.c)
                                            errorEventCode = 78
                                        } else {
                                            future = client.j(w_2(client, sku, skuType, 0), 5000L, null, client.c)
                                            errorEventCode = 80
                                        }

                                        try {
                                            // A null future means the task could not be scheduled.
                                            // It is reported as event 25 with z_2.l.
                                            if (future == null) {
                                                val result = z_2.l

                                                client.f.k(a_2.u(25, 2, result))

                                                client.g(result)

                                                return
                                            }

                                            val response = future.get(5000L, TimeUnit.MILLISECONDS) as Bundle?
                                            val responseCode = zzb.zzb(response, "BillingClient")
                                            val debugMessage = zzb.zzg(response, "BillingClient")

                                            if (responseCode != 0) {
                                                zzb.zzk("BillingClient", "Unable to buy item, Error response code: $responseCode")

                                                val result = z_2.a(responseCode, debugMessage)

                                                // Event 23 marks a non-zero code that came back in a
                                                // real response bundle. A null bundle falls back to
                                                // the path-specific code, 78 or 80.
                                                client.f.k(a_2.u(if (response != null) 23 else errorEventCode, 2, result))
                                                client.g(result)

                                                return
                                            }

                                            val buyIntent = Intent(activity, ProxyBillingActivity::class.java)

                                            // The asserted response is non-null here because
                                            // zzb.zzb on a null bundle yields a non-zero code, and
                                            // that returns above. If zzb changes, this could throw
                                            // NullPointerException.
                                            buyIntent.putExtra("BUY_INTENT", response!!.getParcelable<PendingIntent>("BUY_INTENT"))

                                            // The PendingIntent is handed to ProxyBillingActivity,
                                            // which runs the purchase screen. The result is
                                            // delivered outside this method.
                                            activity.startActivity(buyIntent)
                                        } catch (e: TimeoutException) {
                                            zzb.zzl("BillingClient", "Time out while launching billing flow. Try to reconnect", e)

                                            val result = z_2.m

                                            client.f.k(a_2.u(4, 2, result))

                                            client.g(result)
                                        } catch (e: CancellationException) {
                                            zzb.zzl("BillingClient", "Time out while launching billing flow. Try to reconnect", e)

                                            val result = z_2.m

                                            client.f.k(a_2.u(4, 2, result))

                                            client.g(result)
                                        } catch (e: Exception) {
                                            zzb.zzl("BillingClient", "Exception while launching billing flow. Try to reconnect", e)

                                            val result = z_2.l

                                            client.f.k(a_2.u(5, 2, result))

                                            client.g(result)

                                            return
                                        }
                                    } else {
                                        zzb.zzk("BillingClient", "Current client doesn't support purchases with ProductDetails.")

                                        val result = z_2.r

                                        client.f.k(a_2.u(20, 2, result))

                                        client.g(result)
                                    }
                                }
                            }
                        }
                    }
                } else if (state != StopBilling) {
                    // Any billing state other than OnBilling or StopBilling is treated as
                    // impossible and throws.
                    throw o1_2(0)
                }
            }

            1 -> {
                val state = p as MainNavState
                val activity = receiver as MainActivity

                when (state) {
                    is OnLoadAds -> {
                        val adManager = activity.adManager
                        // Variant 2 of ViewModelCallback on mainViewModel receives the ad-load
                        // result.
                        val callback = ViewModelCallback(activity.mainViewModel, 2)

                        adManager.loadAds(state.adRequest, activity, callback)

                        val bannerPlacement = activity.bannerPlacement

                        // A banner is shown only when a placement is set, after loading starts, or
                        // on reload after initialize. Both paths use the same callbacks.
                        if (bannerPlacement != null) {
                            val bannerAdManager = activity.adManager
                            val activityCallback = ActivityCallback(activity, 1)
                            val closeCallback = s_2(activity, 4)

                            bannerAdManager.showBanner(activity, bannerPlacement.placementId, activityCallback, closeCallback)
                        }
                    }

                    is OnReloadAds -> {
                        activity.adManager.initialize(activity)

                        val bannerPlacement = activity.bannerPlacement

                        if (bannerPlacement != null) {
                            val bannerAdManager = activity.adManager
                            val activityCallback = ActivityCallback(activity, 1)
                            val closeCallback = s_2(activity, 4)

                            bannerAdManager.showBanner(activity, bannerPlacement.placementId, activityCallback, closeCallback)
                        }

                        // The SDK is initialized and the banner is shown before reloadAds, so
                        // reloaded ads find an initialized manager.
                        activity.adManager.reloadAds()
                    }

                    is StopNavigation -> Unit

                    is ChangeTheme -> {
                        // Navigation is reset before recreate. Otherwise the recreated activity
                        // would read the ChangeTheme state again and loop.
                        activity.mainViewModel.resetNavigation()
                        activity.recreate()
                    }

                    is OnShowSaleReward -> activity.openDialog(R.id.saleRewardFragment)

                    is NavigateThanksDialog -> activity.openDialog(R.id.saleRewardThanksFragment)

                    is ShowInterstitialAd -> {
                        // Each navigation state is reset before it is acted on, so a re-render of
                        // the same state does nothing.
                        activity.mainViewModel.resetNavigation()

                        // CallbackAdapter variants 5, 6 and 7 here and 8, 3 and 4 in the splash
                        // call all land on MainViewModel through handleEvent. 5 and 8 go to
                        // sendAdIntTrig, 6 and 3 to onAdDismissed, and 7 and 4 to onAdShowed, so
                        // the two calls use the same handlers passed in different argument
                        // positions.
                        activity.adManager.showInterstitial(
                            activity,
                            CallbackAdapter(activity.mainViewModel, 5),
                            ViewModelAction(activity.mainViewModel, 3),
                            CallbackAdapter(activity.mainViewModel, 6),
                            CallbackAdapter(activity.mainViewModel, 7),
                            ViewModelAction(activity.mainViewModel, 4),
                            ViewModelCallback(activity.mainViewModel, 3),
                            ViewModelAction(activity.mainViewModel, 5)
                        )
                    }

                    is ShowSplashInterstitialAd -> {
                        activity.mainViewModel.resetNavigation()

                        activity.adManager.showSplashInterstitial(
                            activity,
                            CallbackAdapter(activity.mainViewModel, 8),
                            ViewModelAction(activity.mainViewModel, 0),
                            CallbackAdapter(activity.mainViewModel, 3),
                            CallbackAdapter(activity.mainViewModel, 4),
                            ViewModelAction(activity.mainViewModel, 1),
                            ViewModelCallback(activity.mainViewModel, 1),
                            ViewModelAction(activity.mainViewModel, 2)
                        )
                    }

                    is NavigateActivityToScreenId -> {
                        val openSaleReward = state.openSaleReward

                        activity.mainViewModel.resetNavigation()

                        val navController = activity.navController

                        if (navController != null) {
                            val currentScreenId = activity.currentScreenId

                            // Everything up to and including the current screen is popped, with
                            // gameFragment as the default when none is recorded, before the new
                            // screen is opened. b() is called only when something was popped.
                            if (navController.k(currentScreenId ?: R.id.gameFragment, true, false)) {
                                navController.b()
                            }
                        }

                        val screenId = state.screenId

                        activity.navController?.i(screenId, null)

                        // currentScreenId is what the next NavigateActivityToScreenId pops back
                        // to, so it has to track every navigation that changes the root screen.
                        activity.currentScreenId = screenId

                        if (openSaleReward) {
                            activity.openDialog(R.id.saleRewardFragment)
                        }
                    }

                    is SplashToPrivacyPolicyScreen -> {
                        val bundle = Bundle()
                        val openSaleReward = state.openSaleReward

                        activity.mainViewModel.resetNavigation()

                        val navController = activity.navController

                        if (navController != null) {
                            val destination = navController.f()

                            // The action is taken only when the current destination defines it. A
                            // state that arrives on a different screen is dropped silently,
                            // including its sale-reward dialog.
                            if (destination != null && destination.d(R.id.action_fragmentSplash_to_privacyPolicyFragment) != null) {
                                activity.navController?.i(R.id.action_fragmentSplash_to_privacyPolicyFragment, bundle)

                                if (openSaleReward) {
                                    activity.openDialog(R.id.saleRewardFragment)
                                }
                            }
                        }
                    }

                    is SplashToSaleVipFirstScreen -> {
                        val bundle = Bundle()
                        val openSaleReward = state.openSaleReward

                        activity.mainViewModel.resetNavigation()

                        val navController = activity.navController

                        if (navController != null) {
                            val destination = navController.f()

                            if (destination != null && destination.d(R.id.action_fragmentSplash_to_saleVipFragmentFirst) != null) {
                                activity.navController?.i(R.id.action_fragmentSplash_to_saleVipFragmentFirst, bundle)

                                if (openSaleReward) {
                                    activity.openDialog(R.id.saleRewardFragment)
                                }
                            }
                        }
                    }

                    is SplashToGameScreen -> {
                        val bundle = Bundle()
                        val openSaleReward = state.openSaleReward

                        activity.mainViewModel.resetNavigation()

                        val navController = activity.navController

                        if (navController != null) {
                            val destination = navController.f()

                            if (destination != null && destination.d(R.id.action_fragmentSplash_to_gameFragment) != null) {
                                activity.navController?.i(R.id.action_fragmentSplash_to_gameFragment, bundle)

                                // Only the transitions that land on gameFragment update
                                // currentScreenId.
                                activity.currentScreenId = R.id.gameFragment

                                if (openSaleReward) {
                                    activity.openDialog(R.id.saleRewardFragment)
                                }
                            }
                        }
                    }

                    is SaleVipFirstToGameScreen -> {
                        val bundle = Bundle()
                        val openSaleReward = state.openSaleReward

                        activity.mainViewModel.resetNavigation()

                        val navController = activity.navController

                        if (navController != null) {
                            val destination = navController.f()

                            if (destination != null && destination.d(R.id.action_saleVipFragmentFirst_to_gameFragment2) != null) {
                                activity.navController?.i(R.id.action_saleVipFragmentFirst_to_gameFragment2, bundle)

                                activity.currentScreenId = R.id.gameFragment

                                if (openSaleReward) {
                                    activity.openDialog(R.id.saleRewardFragment)
                                }
                            }
                        }
                    }

                    is PrivacyToSaleVipFirstScreen -> {
                        val bundle = Bundle()
                        val openSaleReward = state.openSaleReward

                        activity.mainViewModel.resetNavigation()

                        val navController = activity.navController

                        if (navController != null) {
                            val destination = navController.f()

                            if (destination != null && destination.d(R.id.action_privacyPolicyFragment_to_saleVipFragmentFirst) != null) {
                                activity.navController?.i(R.id.action_privacyPolicyFragment_to_saleVipFragmentFirst, bundle)

                                if (openSaleReward) {
                                    activity.openDialog(R.id.saleRewardFragment)
                                }
                            }
                        }
                    }

                    is PrivacyToGameScreen -> {
                        val bundle = Bundle()
                        val openSaleReward = state.openSaleReward

                        activity.mainViewModel.resetNavigation()

                        val navController = activity.navController

                        if (navController != null) {
                            val destination = navController.f()

                            if (destination != null && destination.d(R.id.action_privacyPolicyFragment_to_gameFragment) != null) {
                                activity.navController?.i(R.id.action_privacyPolicyFragment_to_gameFragment, bundle)

                                activity.currentScreenId = R.id.gameFragment

                                if (openSaleReward) {
                                    activity.openDialog(R.id.saleRewardFragment)
                                }
                            }
                        }
                    }

                    is SettingToPrivacyScreen -> {
                        val bundle = Bundle()
                        val openSaleReward = state.openSaleReward

                        activity.mainViewModel.resetNavigation()

                        val navController = activity.navController

                        if (navController != null) {
                            val destination = navController.f()

                            if (destination != null && destination.d(R.id.action_settingsFragment_to_privacyPolicyFragment) != null) {
                                activity.navController?.i(R.id.action_settingsFragment_to_privacyPolicyFragment, bundle)

                                if (openSaleReward) {
                                    activity.openDialog(R.id.saleRewardFragment)
                                }
                            }
                        }
                    }

                    is RefreshScreen -> {
                        val bundle = Bundle()
                        val openSaleReward = state.openSaleReward

                        activity.mainViewModel.resetNavigation()

                        val navController = activity.navController

                        if (navController != null) {
                            val destination = navController.f()

                            if (destination != null && destination.d(R.id.refresh) != null) {
                                activity.navController?.i(R.id.refresh, bundle)

                                if (openSaleReward) {
                                    activity.openDialog(R.id.saleRewardFragment)
                                }
                            }
                        }
                    }

                    is SettingsToContentListScreen -> {
                        activity.navigateTo(SettingsToContentChooseAction(state.contentName, state.itemNameHeader), state.openSaleReward)
                    }

                    is GameToContentListScreen -> {
                        activity.navigateTo(GameToContentChooseAction(state.contentName, state.itemNameHeader), state.openSaleReward)
                    }

                    is MusicToInnerMusicListScreen -> {
                        activity.navigateTo(MusicToInnerMusicListAction(state.contentName, state.itemNameHeader), state.openSaleReward)
                    }

                    is SettingsToInfoPSMScreen -> {
                        val bundle = Bundle()
                        val openSaleReward = state.openSaleReward

                        activity.mainViewModel.resetNavigation()

                        val navController = activity.navController

                        if (navController != null) {
                            val destination = navController.f()

                            if (destination != null && destination.d(R.id.action_settingsFragment_to_infoPSMFragment) != null) {
                                activity.navController?.i(R.id.action_settingsFragment_to_infoPSMFragment, bundle)

                                if (openSaleReward) {
                                    activity.openDialog(R.id.saleRewardFragment)
                                }
                            }
                        }
                    }

                    is GameToInfoPSMScreen -> {
                        val bundle = Bundle()
                        val openSaleReward = state.openSaleReward

                        activity.mainViewModel.resetNavigation()

                        val navController = activity.navController

                        if (navController != null) {
                            val destination = navController.f()

                            if (destination != null && destination.d(R.id.action_gameFragment_to_infoPSMFragment) != null) {
                                activity.navController?.i(R.id.action_gameFragment_to_infoPSMFragment, bundle)

                                if (openSaleReward) {
                                    activity.openDialog(R.id.saleRewardFragment)
                                }
                            }
                        }
                    }

                    is SettingsToRateDialog -> {
                        val bundle = Bundle()
                        val openSaleReward = state.openSaleReward

                        activity.mainViewModel.resetNavigation()

                        val navController = activity.navController

                        if (navController != null) {
                            val destination = navController.f()

                            if (destination != null && destination.d(R.id.action_settingsFragment_to_dialogRatingFragment) != null) {
                                activity.navController?.i(R.id.action_settingsFragment_to_dialogRatingFragment, bundle)

                                if (openSaleReward) {
                                    activity.openDialog(R.id.saleRewardFragment)
                                }
                            }
                        }
                    }

                    else -> {
                        // PopBackStack is the only state left to handle. Any other unhandled type
                        // throws.
                        if (state !is PopBackStack) {
                            throw o1_2(0)
                        }

                        val openSaleReward = state.openSaleReward

                        activity.mainViewModel.resetNavigation()

                        var destinationId: Int? = null

                        val navController = activity.navController

                        if (navController != null) {
                            val destination = navController.f()

                            if (destination != null) {
                                destinationId = destination.i
                            }
                        }

                        // Leaving a full-screen screen restores the regular activity state first
                        if (destinationId == R.id.infoPSMFragment || destinationId == R.id.tutorialMainFragment) {
                            activity.onLeaveFullScreen()
                        }

                        val backNavController = activity.navController

                        // The back stack is checked to be non-empty before f() is asserted
                        // non-null. Popping with inclusive=true removes the current destination.
                        if (backNavController != null && !backNavController.g.isEmpty()) {
                            val destination = backNavController.f()!!

                            if (backNavController.k(destination.i, true, false)) {
                                backNavController.b()
                            }
                        }

                        if (openSaleReward) {
                            activity.openDialog(R.id.saleRewardFragment)
                        }
                    }
                }
            }

            2 -> {
                val state = p as AdsState
                val activity = receiver as MainActivity

                if (state is ShowRewardedAd) {
                    val contentViewModel = activity.contentViewModel

                    // The state is reset to StopShowRewardedAd first, so a repeated render does
                    // not show the ad twice.
                    contentViewModel.adsState.f(StopShowRewardedAd)

                    val adManager = activity.adManager
                    val firstAction = ViewModelAction(activity.contentViewModel, 6)
                    val showCallback = CallbackAdapter(activity.contentViewModel, 9)
                    val callback = ViewModelCallback(activity.contentViewModel, 4)
                    val secondAction = ViewModelAction(activity.contentViewModel, 7)

                    // CallbackAdapter 9 logs the ad start on ContentViewModel. Variant 10 (the
                    // default in handleEvent) unlocks the content and logs the show.
                    adManager.showRewarded(
                        activity,
                        callback,
                        showCallback,
                        CallbackAdapter(activity.contentViewModel, 10),
                        firstAction,
                        secondAction
                    )
                } else if (state !is StopShowRewardedAd) {
                    // Any ads state other than these two throws.
                    throw o1_2(0)
                }
            }

            3 -> {
                handleEvent(p as String)
            }

            4 -> {
                handleEvent(p as String)
            }

            5 -> {
                handleEvent(p as String)
            }

            6 -> {
                handleEvent(p as String)
            }

            7 -> {
                handleEvent(p as String)
            }

            8 -> {
                handleEvent(p as String)
            }

            9 -> {
                handleEvent(p as String)
            }

            else -> {
                handleEvent(p as String)
            }
        }
    }

    /**
     * Dispatches the string event by variant. Variants 3 to 8 go to MainViewModel and 9 and 10 to
     * ContentViewModel, matching ownerOf. Any variant outside 0 to 10 also lands in the else
     * branch.
     */
    fun handleEvent(eventName: String) {
        when (variant) {
            3, 6 -> {
                (receiver as MainViewModel).onAdDismissedFullScreenContent(eventName)
            }
            4, 7 -> {
                (receiver as MainViewModel).onAdShowedFullScreenContent(eventName)
            }
            5, 8 -> {
                (receiver as MainViewModel).sendAdIntTrig(eventName)
            }
            9 -> {
                val viewModel = receiver as ContentViewModel

                (viewModel.settingsRepository as ServiceStatePrefs).settingsFlowSource = true

                val reward = viewModel.contentData.reward

                val analytics = viewModel.analytics as SessionAnalytics
                val adManager = analytics.adManager

                // The placement id picks the event. The inter-rewarded and other-rewarded cases
                // each use their own persisted counter, while the plain rewarded placement is
                // logged through logAdStart with no counter.
                val isInterRewarded = eventName == adManager.interRewardedPlacementId()

                val dataStore = analytics.dataStore

                if (isInterRewarded) {
                    val count = (dataStore as EventCounter).increment("COUNT_AD_INTERREW_START")

                    analytics.logEvent(
                        "ad_intrew_start",
                        mapOf(
                            Pair("count", count),
                            Pair("screen_name", analytics.screenName),
                            Pair("reward", reward),
                            Pair("placement_id", eventName)
                        )
                    )
                } else if (eventName == adManager.rewardPlacementId()) {
                    analytics.logAdStart("Reward", eventName)
                } else {
                    val count = (dataStore as EventCounter).increment("COUNT_AD_REW_START")

                    analytics.logEvent(
                        "ad_rew_start",
                        mapOf(
                            Pair("count", count),
                            Pair("screen_name", analytics.screenName),
                            Pair("reward", reward),
                            Pair("placement_id", eventName)
                        )
                    )
                }
            }
            else -> {
                val viewModel = receiver as ContentViewModel

                // The shared counter is cleared before unlocking, and it is cleared for every
                // rewarded show.
                MainViewModel.counter = 0

                val content = viewModel.contentData

                viewModel.checkSession()

                // The unlock runs asynchronously, so the analytics below can be logged before the
                // content is actually unlocked.
                viewModel.scope().launch {
                    viewModel.unlockContent(content)
                }

                val reward = viewModel.contentData.reward

                val analytics = viewModel.analytics as SessionAnalytics
                val adManager = analytics.adManager

                val isInterRewarded = eventName == adManager.interRewardedPlacementId()

                val dataStore = analytics.dataStore

                if (isInterRewarded) {
                    val count = (dataStore as EventCounter).increment("COUNT_AD_INTERREW_SHOW")

                    analytics.logEvent(
                        "ad_intrew_show",
                        mapOf(
                            Pair("count", count),
                            Pair("screen_name", analytics.screenName),
                            Pair("reward", reward),
                            Pair("placement_id", eventName)
                        )
                    )
                } else if (eventName == adManager.rewardPlacementId()) {
                    analytics.logAdShow("Reward", eventName)
                } else {
                    val count = (dataStore as EventCounter).increment("COUNT_AD_REW_SHOW")

                    analytics.logEvent(
                        "ad_rew_show",
                        mapOf(
                            Pair("count", count),
                            Pair("screen_name", analytics.screenName),
                            Pair("reward", reward),
                            Pair("placement_id", eventName)
                        )
                    )
                }

                // The content id is found from reward through positionListMapping. The same reward
                // value is logged as "type".
                val contentType = viewModel.contentData.reward

                val id = viewModel.positionListMapping.getId(contentType)

                val type = viewModel.contentData.reward

                // "ev_open" is counted on every show, in addition to the ad-show event above.
                val openCount = (dataStore as EventCounter).increment("COUNT_EV_OPEN")

                analytics.logEvent(
                    "ev_open",
                    mapOf(
                        Pair("count", openCount),
                        Pair("screen_name", analytics.screenName),
                        Pair("type", type),
                        Pair("id", id)
                    )
                )
            }
        }
    }

    private companion object {
        /**
         * These three functions give the reflective owner, name and JVM signature reported by
         * FunctionReferenceImpl. They must stay in line with how invoke casts receiver for each
         * variant, and variant 0 or any unknown value maps to BillingActivity.
         */
        fun ownerOf(variant: Int): Class<*> = when (variant) {
            1, 2 -> MainActivity::class.java
            3, 4, 5, 6, 7, 8 -> MainViewModel::class.java
            9, 10 -> ContentViewModel::class.java
            else -> BillingActivity::class.java
        }

        fun nameOf(variant: Int): String = when (variant) {
            1 -> "renderNavigation"
            2 -> "renderState"
            3 -> "onAdDismissedFullScreenContent"
            4 -> "onAdShowedFullScreenContent"
            5 -> "sendAdIntTrig"
            6 -> "onAdDismissedFullScreenContent"
            7 -> "onAdShowedFullScreenContent"
            8 -> "sendAdIntTrig"
            9 -> "onAdShowedFullScreenContent"
            10 -> "unlockReward"
            else -> "renderBillingState"
        }

        fun signatureOf(variant: Int): String = when (variant) {
            1 -> "renderNavigation(Lfind/phone/location/whistle/viewmodel/appstates/MainNavState;)V"
            2 -> "renderState(Lfind/phone/location/whistle/viewmodel/appstates/AdsState;)V"
            3 -> "onAdDismissedFullScreenContent(Ljava/lang/String;)V"
            4 -> "onAdShowedFullScreenContent(Ljava/lang/String;)V"
            5 -> "sendAdIntTrig(Ljava/lang/String;)V"
            6 -> "onAdDismissedFullScreenContent(Ljava/lang/String;)V"
            7 -> "onAdShowedFullScreenContent(Ljava/lang/String;)V"
            8 -> "sendAdIntTrig(Ljava/lang/String;)V"
            9 -> "onAdShowedFullScreenContent(Ljava/lang/String;)V"
            10 -> "unlockReward(Ljava/lang/String;)V"
            else -> "renderBillingState(Lfind/phone/location/whistle/viewmodel/appstates/BillingActivityState;)V"
        }
    }
}
