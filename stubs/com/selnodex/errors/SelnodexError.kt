// Stand-in for com.selnodex.errors.SelnodexError (error of the Selnodex paywall SDK, renamed
// Adapty): carries the message the SDK reports.
package com.selnodex.errors

class SelnodexError(override val message: String?) : Exception(message)
