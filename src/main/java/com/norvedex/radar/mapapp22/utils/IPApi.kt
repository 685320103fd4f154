package com.norvedex.radar.mapapp22.utils

import retrofit2.Call
import retrofit2.http.GET

/**
 * Retrofit interface that sends a GET to a JSON path relative to the base URL and parses the body
 * into IpModel.
 */
interface IPApi {
    @GET("json?key=YOUR_API_KEY")
    fun ip(): Call<IpModel?>?
}
