package com.norvedex.radar.mapapp22.gpstimeaddresscoord.common

import android.content.Context
import androidx.room.Room

object Common {
    private const val DATABASE_NAME = "gps_saved_addresses"
    private var database: AddressesDatabase? = null

    /** The saved places of the GPS module, one database for the process. */
    @JvmStatic
    fun getDatabase(context: Context): AddressesDatabase =
        database ?: synchronized(this) {
            database ?: Room.databaseBuilder(context.applicationContext, AddressesDatabase::class.java, DATABASE_NAME)
                .build().also { database = it }
        }
}
