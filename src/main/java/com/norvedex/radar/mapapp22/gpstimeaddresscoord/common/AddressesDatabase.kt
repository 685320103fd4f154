/*
 * Room database holding only the Addresses table, at version 1. Common builds the single instance,
 * and callers reach the table through locationDao.
 */
package com.norvedex.radar.mapapp22.gpstimeaddresscoord.common

import androidx.room.Database
import androidx.room.RoomDatabase
import com.norvedex.radar.mapapp22.gpstimeaddresscoord.model.Addresses

@Database(entities = [Addresses::class], version = 1, exportSchema = false)
abstract class AddressesDatabase : RoomDatabase() {
    abstract fun locationDao(): AddressesDao
}
