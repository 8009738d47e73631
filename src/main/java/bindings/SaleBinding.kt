package bindings

/** The VIP offer's binding under the name the page callback (androidx/viewpager2/adapter/PagerPageChangeCallback.kt) casts to. */
typealias SaleBinding = find.phone.location.whistle.databinding.FragmentSaleVipFirstBinding
