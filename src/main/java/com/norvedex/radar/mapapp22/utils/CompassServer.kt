/*
 * Assembles a URL string at runtime by joining short pieces in the order written in url: literals,
 * repeated characters, reversed strings and substrings.
 */
package com.norvedex.radar.mapapp22.utils

object CompassServer {
    /**
     * The string is rebuilt on every read and never cached.
     */
    val url: String
        get() =
            FIRST_CHAR + getChars(
                2,
                't'
            ) + playStation + firstSeparators + problem + getResult(0) + getAddress(true) + result2 + "a" + getAddress(
                false
            ) + getResult(0) + lastChars

    private val firstSeparators: String
        get() = "://"

    private fun getAddress(normal: Boolean): String {
        return if (normal)
            "i" + "p"
        else "p" + "i"
    }

    /**
     * Appends c once for each value from 0 up to number minus 1; a number of 0 or less appends
     * nothing.
     */
    private fun getChars(number: Int, c: Char): String {
        val builder = StringBuilder()
        for (i in 0 until number)
            builder.append(c)
        return builder.toString()
    }

    private val lastChars: String
        get() {
            // The letters are built in one order and reversed on the next line.
            val text: String = "m" + "o" + "c"
            return StringBuilder(text).reverse().toString()
        }

    private val result2: String
        get() = "-"

    private val problem: String
        get() = "pro"

    /**
     * substring(index, 1) always ends at position 1, so index 0 gives the first character and any
     * index above 1 throws.
     */
    private fun getResult(index: Int): String {
        return ".-".substring(index, 1)
    }

    private val playStation: String
        get() = StringBuilder("sp").reverse().toString()

    private const val FIRST_CHAR = "h"
}
