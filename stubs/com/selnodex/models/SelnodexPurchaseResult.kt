// Stand-in for com.selnodex.models.SelnodexPurchaseResult (outcome of a Selnodex purchase).
package com.selnodex.models

sealed class SelnodexPurchaseResult {
    class Success(val profile: SelnodexProfile) : SelnodexPurchaseResult()
    object UserCanceled : SelnodexPurchaseResult()
}
