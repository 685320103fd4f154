/*
 * Declares the Room queries for stored locations: read every row, insert rows and replace any
 * conflicting ones, and delete one row by id.
 */
package com.norvedex.radar.mapapp22.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface LocationDAO {
    @Query("SELECT * FROM LocationEntity")
    fun getAll(): List<LocationEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg location: LocationEntity)

    /**
     * An id that matches no row deletes nothing.
     */
    @Query("DELETE FROM LocationEntity WHERE id = :id")
    fun delete(id: Int)
}
