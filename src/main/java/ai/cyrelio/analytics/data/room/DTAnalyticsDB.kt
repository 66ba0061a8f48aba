/*
 * Declares the Room database with session and event tables at schema version 2, exporting its
 * schema and exposing one accessor per table.
 */
package ai.cyrelio.analytics.data.room

import androidx.room.Database
import androidx.room.RoomDatabase
import d6.AdEventReporter
import i.EventEntity
import i.SessionEntity
import j.EventDao
import j.EventDao2

@Database(
    entities = [SessionEntity::class, EventEntity::class],
    version = 2, exportSchema = true
)
internal abstract class DTAnalyticsDB : RoomDatabase() {
    abstract fun getSessionDao(): EventDao2
    abstract fun getEventDao(): EventDao

    companion object {
        /**
         * Volatile makes a newly written instance visible to other threads at once.
         */
        @Volatile
        var instance: DTAnalyticsDB? = null

        val executor = AdEventReporter(8)
    }
}
