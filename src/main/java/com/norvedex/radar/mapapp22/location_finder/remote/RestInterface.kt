/*
 * Declares the backend HTTP API as a Retrofit service interface, with each method bound to one
 * endpoint by its annotation. Registration, user lookup, profile, permission handling, location
 * and follow calls all go through here, each returning a Call that the caller still has to execute
 * or enqueue. Request bodies are model objects serialised by the converter the Retrofit instance
 * was built with, and responses are deserialised into the declared type. The approve, decline and
 * remove permission calls share one request and response type.
 */
package com.norvedex.radar.mapapp22.location_finder.remote

import com.norvedex.radar.mapapp22.location_finder.models.ApproveDeclineRequest
import com.norvedex.radar.mapapp22.location_finder.models.ApproveDeclineResponse
import com.norvedex.radar.mapapp22.location_finder.models.EventorResponse
import com.norvedex.radar.mapapp22.location_finder.models.FollowRequest
import com.norvedex.radar.mapapp22.location_finder.models.LocationRequest
import com.norvedex.radar.mapapp22.location_finder.models.LocationResponse
import com.norvedex.radar.mapapp22.location_finder.models.MeResponse
import com.norvedex.radar.mapapp22.location_finder.models.PermissionItem
import com.norvedex.radar.mapapp22.location_finder.models.PermissionRequest
import com.norvedex.radar.mapapp22.location_finder.models.PreregisterRequest
import com.norvedex.radar.mapapp22.location_finder.models.PreregisterResponse
import com.norvedex.radar.mapapp22.location_finder.models.RegisterRequest
import com.norvedex.radar.mapapp22.location_finder.models.RegisterResponse
import com.norvedex.radar.mapapp22.location_finder.models.UpdateRequest
import com.norvedex.radar.mapapp22.location_finder.models.User
import com.norvedex.radar.mapapp22.location_finder.models.UserFindRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Paths carry no leading slash, so Retrofit resolves each one against the base URL's path rather
 * than the host root; getUser fills {id} with the URL-encoded argument, so id "42" gives
 * "user/42".
 */
interface RestInterface {

    /**
     * The Call return types are nullable, so callers must handle a null Call; followUser and
     * sendLocation declare Call<Any>, which leaves their response bodies untyped.
     */
    @POST("auth/register")
    fun register(@Body body: RegisterRequest): Call<RegisterResponse>?

    @POST("auth/preregister")
    fun preregister(@Body body: PreregisterRequest): Call<PreregisterResponse>?

    @POST("user/find")
    fun getUsers(@Body user: UserFindRequest): Call<List<User>>?

    @GET("user/{id}")
    fun getUser(@Path("id") id: String): Call<User>?

    @POST("user/update")
    fun updateProfile(@Body user: UpdateRequest): Call<MeResponse>?

    @POST("user/me")
    fun getProfile(): Call<MeResponse>?


    @POST("per/new")
    fun sendPermission(@Body body: PreregisterRequest): Call<PermissionItem>?

    @POST("per/query")
    fun getPermissions(@Body body: PermissionRequest): Call<List<PermissionItem>>?

    @POST("per/approve")
    fun approveRequest(@Body body: ApproveDeclineRequest): Call<ApproveDeclineResponse>?

    @POST("per/decline")
    fun declineRequest(@Body body: ApproveDeclineRequest): Call<ApproveDeclineResponse>?

    @POST("per/remove")
    fun removePermission(@Body body: ApproveDeclineRequest): Call<ApproveDeclineResponse>?


    @POST("location/last")
    fun getLastLocation(@Body body: FollowRequest): Call<LocationResponse>?


    @POST("rt/follow")
    fun followUser(@Body body: FollowRequest): Call<Any>?

    @POST("location/new")
    fun sendLocation(@Body body: LocationRequest): Call<Any>?

    @GET("eventor/active")
    fun getEventor(): Call<EventorResponse>?

}
