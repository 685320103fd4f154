/*
 * Callback that receives a successful Retrofit response carrying a Res body.
 */
package com.norvedex.radar.mapapp22.location_finder.fragments

import retrofit2.Response

interface SuccessResponseListener<Res> {
    fun success(response: Response<Res>)
}
