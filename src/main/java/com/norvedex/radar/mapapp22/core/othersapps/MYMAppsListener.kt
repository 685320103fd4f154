package com.norvedex.radar.mapapp22.core.othersapps

interface MYMAppsListener {
    fun onFailed(message: String)
    fun onLoading()
    fun onSuccessful(apps: List<MymApps>)
}
