/*
 * Room access to the saved places. insertAddress adds a row, and deleteAddress removes the row
 * whose primary key id matches. Both block, so they must run off the main thread.
 */
package com.norvedex.radar.mapapp22.gpstimeaddresscoord.common

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.norvedex.radar.mapapp22.gpstimeaddresscoord.model.Addresses

@Dao
interface AddressesDao {
    @Insert
    fun insertAddress(address: Addresses)

    /** Newest first; the list follows every insert and delete. */
    @Query("SELECT * FROM Addresses ORDER BY id DESC")
    fun getAddresses(): LiveData<List<Addresses>>

    @Delete
    fun deleteAddress(address: Addresses)
}
