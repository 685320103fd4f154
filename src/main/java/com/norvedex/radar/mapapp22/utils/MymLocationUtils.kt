/*
 * Resolves a device location and delivers it through a LocationCallback, choosing among three
 * sources: a default saved in shared preferences, the fused provider's last known location, and an
 * IP lookup against a URL taken from remote config. The public overloads set a forceToGPS flag and
 * then call the five-argument getLastLocation. That method tries the saved default first. It then
 * goes through the permission check and getGPSLocation, or else falls back to getLocationByIP.
 * When GPS is off and forced, openGPS shows the system settings dialog through the supplied
 * launcher.
 */
package com.norvedex.radar.mapapp22.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.annotation.RequiresPermission
import com.norvedex.radar.mapapp22.config.RemoteConfigHelper
import com.norvedex.radar.mapapp22.util.RemoteUtils
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object MymLocationUtils {
    /**
     * Builds the location from the saved default coordinates, which are stored as floats and
     * widened to doubles, and passes the saved city name along with it.
     */
    private fun getCommonLocation(activity: ComponentActivity, callback: LocationCallback) {
        Location("gps").apply {
            latitude = MymSharedPrefUtils(activity).defaultLocationLatitude.toDouble()
            longitude = MymSharedPrefUtils(activity).defaultLocationLongitude.toDouble()
            callback.location(this, MymSharedPrefUtils(activity).defaultLocationCityName)
        }
    }

    @RequiresPermission(
        anyOf = [
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        ]
    )
    /**
     * When GPS is off and forceToOpenGPS is true, only the settings dialog is requested and the
     * callback is not called on this path; the outcome arrives through the launcher's own result
     * handler.
     */
    internal fun getGPSLocation(activity: ComponentActivity,
                                callback: LocationCallback,
                                forceToOpenGPS: Boolean,
                                gpsActivityResultLauncher: ActivityResultLauncher<IntentSenderRequest>?) {

        // A null LocationManager counts as GPS disabled.
        val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        if (isGPSEnabled(locationManager)) {
            val fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity)

            // get last location
            fusedLocationClient.lastLocation
                .addOnSuccessListener { location ->
                    callback.location(location, null)
                }
                // A failed request falls back to the IP lookup, so the callback is still called.
                .addOnCompleteListener { task -> if (!task.isSuccessful) getLocationByIP(callback) }
        } else {
            if (forceToOpenGPS) {
                openGPS(activity, gpsActivityResultLauncher)
            } else {
                getLocationByIP(callback)
            }
        }

    }

    /**
     * The base URL is read from remote config on every call, so a config change applies to the
     * next lookup; Retrofit throws at build time if that URL does not end in a slash.
     */
    internal fun getLocationByIP(callback: LocationCallback) {
        val retrofit = Retrofit.Builder()
            .baseUrl(RemoteConfigHelper.configs.getString(RemoteUtils.IP_LOCATION_URL))
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        // If the API returns no Call, the elvis branch still reports null, so the caller is not
        // left without a callback.
        retrofit.create(IPApi::class.java).ip()?.apply {
            enqueue(object : Callback<IpModel?> {
                override fun onResponse(call: Call<IpModel?>, response: Response<IpModel?>) {
                    val infoModel: IpModel? = response.body()

                    // Retrofit leaves the body null for non-2xx responses; the explicit 200 check
                    // also rejects other 2xx codes such as 204.
                    if (infoModel != null && response.code() == 200) {
                        Location("").apply {
                            latitude = infoModel.lat
                            longitude = infoModel.lon
                            callback.location(this, infoModel.city)
                        }
                    } else {
                        callback.location(null, null)
                    }
                }

                override fun onFailure(call: Call<IpModel?>, t: Throwable) {
                    callback.location(null, null)
                }
            })
        } ?:also {
            callback.location(null, null)
        }
    }

    private fun isGPSEnabled(locationManager: LocationManager?): Boolean {
        if (locationManager == null) return false
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * Always passes forceToGPS as true, so the permission check runs and the settings dialog may
     * appear whatever the current GPS state.
     */
    @SuppressLint("MissingPermission")
    fun getLastGPSLocation(activity: ComponentActivity,
                           callBack: LocationCallback,
                           gpsActivityResultLauncher: ActivityResultLauncher<IntentSenderRequest>?,
                           isUseDefaultLocation: Boolean = true) {
        getLastLocation(activity, callBack, true, gpsActivityResultLauncher, isUseDefaultLocation)
    }

    fun getLastLocation(activity: ComponentActivity,
                        callBack: LocationCallback,
                        gpsActivityResultLauncher: ActivityResultLauncher<IntentSenderRequest>?,
                        isUseDefaultLocation: Boolean = true) {
        // forceToGPS is true only when permission is already granted and GPS is on; any other
        // state goes to the IP lookup once the saved default check has been passed.
        val isPermissionGranted = MymPermissionUtils.checkPermissionForLocation()
        val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        val isGPSEnabled = isGPSEnabled(locationManager)
        getLastLocation(activity, callBack, isPermissionGranted && isGPSEnabled, gpsActivityResultLauncher, isUseDefaultLocation)
    }

    fun getLastLocationByIP(activity: ComponentActivity,
                        callBack: LocationCallback) {
        // Skips the saved default and disables GPS, so this path always ends in the IP lookup.
        getLastLocation(activity, callBack, false, null, false)
    }

    @RequiresPermission(
        anyOf = [
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        ]
    )
    fun openGPS(activity: Activity,
                gpsActivityResultLauncher: ActivityResultLauncher<IntentSenderRequest>?) {
        // A 30000 ms interval with a 5000 ms minimum describes the request used only for the
        // settings check; no location updates are requested here.
        LocationRequest.Builder(30000)
            .setMinUpdateIntervalMillis(5000)
            .build()
            .also {
                val locationSettingsRequest = LocationSettingsRequest.Builder()
                    .addLocationRequest(it)
                    .setAlwaysShow(true)

                val task = LocationServices.getSettingsClient(activity)
                    .checkLocationSettings(locationSettingsRequest.build())

                // Only a RESOLUTION_REQUIRED failure launches the dialog; success, any other
                // status code or a null launcher ends without further action.
                task.addOnCompleteListener { task ->
                    if (!task.isSuccessful && task.exception != null && task.exception is ApiException) {
                        val exception = task.exception as ApiException
                        if (exception.statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                            // Wraps the status so its resolution PendingIntent can become an
                            // IntentSenderRequest for the launcher.
                            val resolvableApiException: ResolvableApiException = exception.status.let {
                                ResolvableApiException(it)
                            }

                            val intentSenderRequest = IntentSenderRequest.Builder(resolvableApiException.resolution.intentSender)
                                .setFillInIntent(Intent())
                                .setFlags(0, 0)
                                .build()

                            gpsActivityResultLauncher?.launch(intentSenderRequest)
                        }
                    }
                }
            }
    }

    fun isGPSEnabled(activity: ComponentActivity): Boolean {
        val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        return isGPSEnabled(locationManager)
    }

    @SuppressLint("MissingPermission")
    fun getLastLocation(activity: ComponentActivity,
                        callback: LocationCallback,
                        forceToGPS: Boolean,
                        gpsActivityResultLauncher: ActivityResultLauncher<IntentSenderRequest>?,
                        isUseDefaultLocation: Boolean = true) {
        // The default is used only when both saved coordinates are non-zero; for example, latitude
        // 0f with longitude 12.5f falls through to the live lookup.
        if (isUseDefaultLocation && MymSharedPrefUtils(activity).defaultLocationLatitude != 0f && MymSharedPrefUtils(activity).defaultLocationLongitude != 0f) {
            getCommonLocation(activity, callback)
            return
        }

        if (forceToGPS) {
            // A denial goes to the IP lookup; a grant goes to getGPSLocation with forceToOpenGPS
            // true, so disabled GPS leads to the settings dialog.
            MymPermissionUtils.checkPermissionForLocation(activity, object : MymPermissionUtils.MymPermissionListener {
                override fun onPermissionResult(isGranted: Boolean) {
                    if (isGranted) {
                        getGPSLocation(activity, callback, true, gpsActivityResultLauncher)
                    } else {
                        getLocationByIP(callback)
                    }
                }
            })
        } else {
            getLocationByIP(callback)
        }

    }
}
