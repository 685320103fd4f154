// Stand-in for com.selnodex.models.SelnodexPaywall (a paywall of the Selnodex SDK): the products
// it offers.
package com.selnodex.models

class SelnodexPaywall(val products: List<SelnodexPaywallProduct>)
