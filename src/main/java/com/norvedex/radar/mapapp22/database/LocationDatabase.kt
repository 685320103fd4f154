package com.norvedex.radar.mapapp22.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [LocationEntity::class], version = 1, exportSchema = false)
abstract class LocationDatabase : RoomDatabase() {
    abstract fun locationDao(): LocationDAO?

    companion object {
        const val DATABASE_NAME = "maps_aio_location"
        @Volatile
        private var instance: LocationDatabase? = null
        fun getDatabase(context: Context): LocationDatabase? {
            if (instance == null) {
                synchronized(LocationDatabase::class.java) {
                    // Uses the application context, so the built instance holds no shorter-lived
                    // context. On a version change with no migration, tables are dropped and
                    // rebuilt and stored locations are lost. Checked again under the lock, so
                    // two first callers build one instance.
                    if (instance == null) instance = Room.databaseBuilder(
                        context.applicationContext,
                        LocationDatabase::class.java, DATABASE_NAME
                    )
                        .fallbackToDestructiveMigration()
                        .build()
                }
            }
            return instance
        }
    }
}
