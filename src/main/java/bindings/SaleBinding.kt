package bindings

/** The VIP offer's binding under the name the page callback (androidx/viewpager2/adapter/b_2.kt) casts to. */
typealias SaleBinding = find.phone.location.whistle.databinding.FragmentSaleVipFirstBinding
