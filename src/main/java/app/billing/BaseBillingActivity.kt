/*
 * Connects to Play Billing, verifies and acknowledges purchases, and turns a valid remove-ads
 * purchase into the ads-free state. onCreate injects dependencies, applies the theme and builds
 * the BillingClient. The setup listener queries in-app and subscription purchases, and the update
 * listener receives new purchases; both paths run through processPurchases and then
 * handlePurchase. Each keyViewModel event launches the billing flow when billingFlow is set. The
 * client, the retry counter and the flow params are mutable activity state, and onDestroy clears
 * the client and the flow params.
 */
package app.billing

import android.os.Bundle
import android.util.Base64
import android.util.Log

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

import app.consent.ThemePreferences

import ads.AdManager
import app.analytics.Analytics
import app.analytics.SessionAnalytics
import app.content.BillingViewModel
import app.settings.MainViewModel

import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

import java.io.IOException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BaseBillingActivity : AppCompatActivity(), HasAndroidInjector {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var themePreferences: ThemePreferences

    @Inject
    lateinit var adManager: AdManager

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var component: DispatchingAndroidInjector<Any>


    /**
     * Created in startDataSourceConnections and set to null in onDestroy; every use goes through a
     * safe call, so calls after destruction do nothing.
     */
    var billingClient: BillingClient? = null

    /**
     * Works as a reconnection cap rather than a wait: each disconnect doubles it, and
     * connectToPlayBillingService starts a connection only while it is at most 32000. From 1000,
     * attempts go on at 2000 through 32000 and stop on the sixth disconnect, at 64000.
     */
    var retryDelayMillis: Long = 1000L

    /**
     * The keyViewModel observer in onCreate launches a flow only while this is non-null; onDestroy
     * clears it.
     */
    var billingFlow: BillingFlowParams? = null

    companion object{

        private const val TAG = "Billing"

        /**
         * Exposed as a static field for Java callers; handlePurchase checks the same id as a
         * literal.
         */
        @JvmField
        val SKUS = listOf("vip.find.phone.location.whistle")
    }

    override fun androidInjector(): AndroidInjector<Any> = component

    // The name the purchase handling reads the injected analytics under.
    val analytica get() = analytics

    // Every view model of the activity and its screens comes from the injected factory.
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() = viewModelFactory

    /** The remove-ads product, once Play Billing has described it. */
    var productDetails: ProductDetails? = null

    /**
     * Keeps only purchased entries that have JSON and a signature and whose signature verifies,
     * then grants them. Pending purchases are only logged, and other states are ignored. The set
     * removes duplicates within one call, but the same purchase from the listener and from a query
     * is processed again.
     */
    fun processPurchases(purchases: Set<Purchase>) {
        Log.d(TAG, "processPurchases called")
        val validPurchases = HashSet<Purchase>(purchases.size)
        purchases.forEach { purchase ->
            when (purchase.purchaseState) {
                Purchase.PurchaseState.PURCHASED -> {
                    Log.d(TAG, "processPurchases newBatch content $purchases")

                    val signature = purchase.signature
                    val data =  purchase.originalJson
                    // An empty JSON body or a missing signature skips the purchase without
                    // logging.
                    if (data.isEmpty() || signature.isNullOrEmpty()) {
                        return@forEach
                    }
                    val constant = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAjzHZ8eowRs2TpE5wXjIZWQfBZKnylU+Va4omMsBKzjmOY7NRGUC3nVCKupO2QXj5+315M7tCd/WNhsnx4RZEA9rsL7yrpHEsOWuHDEn5ycUmOdvXjp6WaK8f8l4HfPLdfwrH7GtnFSuEm++UBBJdLKwiBQ4B52uzZJ4ta4OsiexL6Sgl0a413w5Kqf6GAKWFW9ZDJT7KisTPQQm7tOIq9sP7Q3m9teTz5HGCJT5jFZHCm+W8E4HYKJtspOCCXJ9+li8YCFC3OMiFStRFlrHeYa8LihwPEMG3W8dTBXHEy/cXTHSpWu8UlMA+5gC8tOECZwlqrJWnRhm4nLMsYfPebQIDAQAB"

                    val key = Base64.decode(constant, Base64.DEFAULT)

                    // The key is parsed again for each purchased entry; a missing RSA provider or
                    // an unparsable key throws out of the whole call.
                    val publicKey: PublicKey = try {
                        val keyFactoryInstance: KeyFactory = KeyFactory.getInstance("RSA")
                        keyFactoryInstance.generatePublic(X509EncodedKeySpec(key))
                    } catch (e: NoSuchAlgorithmException) {
                        throw RuntimeException(e)
                    } catch (e: InvalidKeySpecException) {
                        throw IOException("Invalid key specification: $e")
                    }
                    // Only purchases whose signature matches the Play public key are kept
                    try {
                        val sig = Signature.getInstance("SHA1withRSA")
                        sig.initVerify(publicKey)
                        sig.update(data.toByteArray(Charsets.UTF_8))
                        // The Base64 signature is checked with SHA1withRSA over the UTF-8 bytes of
                        // the JSON; a mismatch silently drops the purchase.
                        if (!sig.verify(Base64.decode(signature, Base64.DEFAULT))) {
                            return@forEach
                        }
                        validPurchases.add(purchase)
                    } catch (e: NoSuchAlgorithmException) {
                        throw RuntimeException(e)
                    } catch (e: InvalidKeyException) {

                    } catch (e: SignatureException) {

                    } catch (e: IllegalArgumentException) {

                    }

                }
                Purchase.PurchaseState.PENDING -> {
                    Log.d(TAG, "Received a pending purchase of SKU: ${purchase.products.get(0)}")
                }
                else -> {
                }
            }
        }

        // An unacknowledged purchase is granted only in the acknowledge callback after an OK
        // result, so a failed acknowledgement grants nothing; an already acknowledged one, such as
        // one returned by a query, is granted at once.
        validPurchases.toList().forEach { purchase ->
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams: AcknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                billingClient?.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        handlePurchase(purchase)
                    }
                }

            } else {
                handlePurchase(purchase)
            }
        }

    }


    /**
     * Looks only at the first product id and grants only the two listed ids. The view model update
     * and the ev_purchase event happen only while adManager does not already report ads-free.
     */
    fun handlePurchase(purchase: Purchase) {
        val sku = purchase.products.get(0)
        if (sku.equals("vip.find.phone.location.whistle") || sku.equals("premium_subscription")) {
            if (!adManager.isAdsFree()) {
                Log.d(TAG, "Ads Free = ${adManager.isAdsFree()}")
                billingViewModel.updateAdsFree(true)
                // Requires analytics to be a SessionAnalytics; any other implementation throws
                // ClassCastException here.
                val sessionAnalytics = analytica as SessionAnalytics
                val count = sessionAnalytics.dataStore.incrementCount("COUNT_EV_PURCHASE")
                sessionAnalytics.logEvent("ev_purchase", mapOf("count" to count))
            }
        }

    }

    val billingViewModel: BillingViewModel by viewModels {
        viewModelFactory
    }

    /**
     * Its events drive the billing flow launch observed in onCreate.
     */
    val keyViewModel: MainViewModel by viewModels {
        viewModelFactory
    }

    /**
     * Results that are not OK, such as a user cancel, and null lists are ignored.
     */
    val purchaseListener = PurchasesUpdatedListener { billingResult, purchases ->
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            processPurchases(purchases.toSet())
        }
    }

    val billingStateListener = object : BillingClientStateListener {
        // Purchases are queried only after setup succeeds; a failed setup does not retry and
        // leaves retryDelayMillis as it is.
        override fun onBillingSetupFinished(billingResult: BillingResult) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                queryPurchases()
                ProductDetailsLoader(this@BaseBillingActivity, keyViewModel).load()
            }
        }

        override fun onBillingServiceDisconnected() {
            // Doubling comes first, so the cap check in connectToPlayBillingService sees the new
            // value.
            retryDelayMillis *= 2
            connectToPlayBillingService()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before the theme lookup, and the theme must be set before
        // super.onCreate so that views created from then on use it.
        AndroidInjection.inject(this)
        val theme = themePreferences.getThemePreference()
        setTheme(theme)
        applicationContext.theme.applyStyle(theme, true)
        super.onCreate(savedInstanceState)
        analytics.checkSession()
        startDataSourceConnections()
        // An event such as OnBilling from MainClickListener launches the flow only when
        // billingFlow and billingClient are both set.
        keyViewModel.events.observe(this) {
            billingFlow?.let { params -> billingClient?.launchBillingFlow(this, params) }
        }

    }

    /**
     * Ends the connection before dropping the reference, so later callbacks find billingClient
     * null and do nothing.
     */
    override fun onDestroy() {
        billingClient?.endConnection()
        billingFlow = null
        billingClient = null
        endDataSourceConnections()
        super.onDestroy()

    }

    /**
     * Saves the current time as last_session_time each time the activity stops; the cast requires
     * SessionAnalytics.
     */
    override fun onStop() {
        (analytics as SessionAnalytics).dataStore.settings.saveLong("last_session_time", System.currentTimeMillis())
        super.onStop()
    }

    private fun startDataSourceConnections() {
        Log.d(TAG, "startDataSourceConnections")

        billingClient = BillingClient.newBuilder(this)
            .setListener(this.purchaseListener)
            .enablePendingPurchases()
            .build()
        connectToPlayBillingService()
        // Runs while the connection may still be starting; the same query runs again from
        // onBillingSetupFinished once setup succeeds.
        queryPurchases()
    }

    private fun endDataSourceConnections() {
        Log.d(TAG, "endDataSourceConnections")
    }

    fun queryPurchases() {

        Log.d(TAG, "queryPurchasesAsync called")
        // The query's result code is ignored, and the returned list, even an empty one, goes
        // straight to processPurchases.
        billingClient?.queryPurchasesAsync(BillingClient.SkuType.INAPP) { _, list ->
            processPurchases(list.toSet())
        }

        val isSubscriptionSupported = billingClient?.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)

        // A null client gives a null code and falls to the warning branch; a disconnected service
        // triggers a reconnect instead of a query.
        when (isSubscriptionSupported?.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                billingClient?.queryPurchasesAsync(BillingClient.SkuType.SUBS) { _, list ->
                    processPurchases(list.toSet())
                }

            }
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                connectToPlayBillingService()
            }
            else -> {
                Log.w(TAG, "isSubscriptionSupported() error: " + isSubscriptionSupported?.debugMessage)
            }
        }

    }


    /**
     * Returns false with no client or with a ready client, and true whenever the client is not
     * ready, even past the 32000 cap when nothing starts. The connection starts in a
     * lifecycleScope coroutine on Dispatchers.Default, so it does not run if the activity is
     * destroyed first.
     */
    fun connectToPlayBillingService(): Boolean {
        Log.d(TAG, "connectToPlayBillingService")
        val billingClient = billingClient ?: return false
        return if (!billingClient.isReady) {
            if (retryDelayMillis <= 32000L) {
                lifecycleScope.launch(Dispatchers.Default) {
                    billingClient.startConnection(billingStateListener)
                }
            }
            return true
        }else{
            false
        }
    }


}
