// Stand-in for com.selnodex.utils.SelnodexResult (result of an asynchronous Selnodex SDK call).
package com.selnodex.utils

import com.selnodex.errors.SelnodexError

sealed class SelnodexResult<out T> {
    class Success<T>(val value: T) : SelnodexResult<T>()
    class Error(val error: SelnodexError) : SelnodexResult<Nothing>()
}
