/*
 * Builds the backend base address by joining fixed characters, separators and three string
 * resources, ending with a slash.
 */
package com.norvedex.radar.mapapp22.core

import android.content.Context
import com.norvedex.radar.mapapp22.base.R

object BackEnd {

    private const val CHAR = '.'

    private fun getsAd(): String {
        return ":"
    }

    /**
     * Returns the input repeated twice, since the builder appends its own contents; for example,
     * "/" becomes "//".
     */
    private fun get2(str: String): String {
        val stringBuilder = StringBuilder(str)
        stringBuilder.append(stringBuilder)
        return stringBuilder.toString()
    }

    @JvmStatic
    fun url(context: Context):String{
        return "h"+get2("t")+context.getString(R.string.extraStringB)+getsAd()+get2("/")+"www."+getString(context)+CHAR+getLast()+'/'
    }

    private fun getLast(): CharSequence {
        // Appends three characters and returns them in reverse order.
        return StringBuilder().append('m').append('o').append('c').toString().reversed()
    }

    private fun getString(context: Context): String {
        return context.getString(R.string.backend_1)+context.getString(R.string.backend_2)+context.getString(R.string.backend_3)
    }

    const val UU = "nt"
}
