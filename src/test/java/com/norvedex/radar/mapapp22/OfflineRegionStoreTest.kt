/*
 * Checks the region store round trip: one inserted entity is listed with an address that joins its
 * fourth, third and second constructor values with commas, and deleting it by its generated id
 * leaves the store empty.
 */
package com.norvedex.radar.mapapp22

import org.robolectric.RuntimeEnvironment
import com.norvedex.radar.mapapp22.database.LocationDatabase
import com.norvedex.radar.mapapp22.database.LocationEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.concurrent.Executors
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OfflineRegionStoreTest {
    @Test
    fun savedRegionIsListedAndDeleted() {
        // Room rejects queries on the main thread, so the work runs on an executor; get() waits
        // for it, and a failed assertion inside the block comes back as an exception that fails
        // the test.
        Executors.newSingleThreadExecutor().submit {
            val dao = LocationDatabase.getDatabase(RuntimeEnvironment.getApplication())!!.locationDao()!!
            dao.insertAll(LocationEntity("TR", "Türkiye", "Istanbul", "Kadıköy", 40.99, 29.03, 0.1))
            val saved = dao.getAll()
            assertEquals(listOf("Kadıköy, Istanbul, Türkiye"), saved.map { it.address })
            dao.delete(saved[0].id)
            assertEquals(0, dao.getAll().size)
        }.get()
    }
}
