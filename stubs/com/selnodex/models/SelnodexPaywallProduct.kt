// Stand-in for com.selnodex.models.SelnodexPaywallProduct (a store product of a Selnodex
// paywall): its store details.
package com.selnodex.models

class SelnodexPaywallProduct(val productDetails: ProductDetails) {
    class ProductDetails(val name: String)
}
