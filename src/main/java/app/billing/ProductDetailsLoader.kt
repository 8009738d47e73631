package app.billing

import app.intent.BillingState
import app.settings.MainViewModel
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.QueryProductDetailsParams

/**
 * Asks Play Billing for the remove-ads product (BaseBillingActivity.SKUS): the activity keeps its
 * details for the purchase flow (CallbackAdapter kind 0), the offer screens get its price through
 * [MainViewModel.state]. An answer without the product (billing not connected) changes nothing.
 */
class ProductDetailsLoader(
    private val activity: BaseBillingActivity,
    private val viewModel: MainViewModel,
) : ProductDetailsResponseListener {

    fun load() {
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(BaseBillingActivity.SKUS[0])
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
        val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
        // While there is no client, no query is made and nothing is posted.
        activity.billingClient?.queryProductDetailsAsync(params, this)
    }

    override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>) {
        // An empty list, as when billing is not connected, keeps the earlier details and state.
        // The result code is not looked at.
        val productDetails = productDetailsList.firstOrNull() ?: return
        activity.productDetails = productDetails
        // A product without a one-time offer posts an empty price.
        val price = productDetails.oneTimePurchaseOfferDetails?.formattedPrice ?: ""
        viewModel.state.postValue(BillingState(price, productDetails.name, ""))
    }
}
