/*
 * Stores key/value config rows and event rows in one shared Room database. It casts the DAOs to
 * their implementation classes and uses their adapters and statements directly. Each suspend
 * function runs its work synchronously inside suspendCoroutine and resumes once. Failures go to
 * ErrorReporter with a numeric code instead of being thrown. insertEvent keeps an in-memory
 * eventCount, seeded lazily by countEvents and trimmed by deleteOldestEvents once it reaches 5000.
 * Event payloads carry a tab and their hash, which stripChecksum later verifies and removes.
 */
package app.storage

import ai.cyrelio.analytics.data.room.DTAnalyticsDB
import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import app.common.AdEventReporter
import app.dao.ConfigDaoImpl
import app.dao.EventDaoImpl
import app.cyrelio.core.CyreLioLogger
import app.entity.EventEntity
import app.entity.SessionEntity
import app.report.ErrorReporter
import org.json.JSONObject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class LocalDataStore(mContext: Context) {

    /**
     * -1 means not yet counted; insertEvent queries the table on first use, then this is adjusted
     * by hand on each insert and delete.
     */
    private var eventCount: Int = -1
    private val database: DTAnalyticsDB?

    init {
        // Shared database instance, created once under the companion lock
        var db = DTAnalyticsDB.instance
        // Double-checked: the unlocked read skips the lock once the database exists, and the
        // re-read inside the lock stops two threads from each building and publishing one.
        if (db == null) {
            synchronized(DTAnalyticsDB) {
                db = DTAnalyticsDB.instance
                if (db == null) {
                    db = AdEventReporter.buildDatabase(mContext)
                    DTAnalyticsDB.instance = db
                }
            }
        }
        database = db
    }

    /**
     * Inserts or updates the row for name. A null value does nothing. Errors are reported with
     * code 2003 and not passed on, so the caller resumes the same way on success and failure.
     */
    suspend fun upsertConfig(name: String?, value: String?) = suspendCoroutine<Unit> { continuation ->
        if (value != null) {
            try {
                database?.getEventDao()?.apply {
                    val configDao = this as ConfigDaoImpl
                    val query = RoomSQLiteQuery.acquire("select count(*) from configs where name = ?", 1)
                    // Binding null makes the count test "name = NULL", which SQL never matches, so
                    // a null name always falls through to the insert branch.
                    if (name == null) {
                        query.bindNull(1)
                    } else {
                        query.bindString(1, name)
                    }
                    val roomDb = configDao.db
                    roomDb.assertNotSuspendingTransaction()
                    val cursor = DBUtil.query(roomDb, query, false, null)
                    val count = try {
                        if (cursor.moveToFirst()) cursor.getInt(0) else 0
                    } finally {
                        cursor.close()
                        query.release()
                    }
                    // An existing row is changed through the DAO's update; a new one is inserted
                    // as an EventEntity inside its own transaction.
                    if (count > 0) {
                        update(name, value)
                    } else {
                        val entities = arrayOf(EventEntity(name, value))
                        roomDb.assertNotSuspendingTransaction()
                        roomDb.beginTransaction()
                        try {
                            configDao.insertionAdapter.insert(entities)
                            roomDb.setTransactionSuccessful()
                        } finally {
                            roomDb.endTransaction()
                        }
                    }
                }
            } catch (ex: Exception) {
                ErrorReporter.report(
                    AdEventReporter.sourceId(),
                    2003,
                    "insertConfig：$name ${ex.message}",
                    "insert data failed "
                )
            }
        }
        continuation.resume(Unit)
    }


    /**
     * Returns 0 on success, -1 when the insert reports row id -1, -2 when counting or trimming
     * throws, and -3 when the insert throws. With no DAO, itemId is null, 0 is returned, and
     * eventCount is still incremented.
     */
    suspend fun insertEvent(eventJson: String?, eventObject: JSONObject?): Int = suspendCoroutine { continuation ->
        try {
            if (eventCount < 0) {
                // Query the number of data once.
                eventCount = countEvents()
            }
            // Example: with 5000 counted, deleteOldestEvents runs, the count drops to 2500, and
            // this insert then makes it 2501.
            if (eventCount >= 5000) {
                CyreLioLogger.log(
                    "EventDataOperation",
                    Log.INFO,
                    "There is not enough space left on the device to store events, so will delete 2500 oldest events"
                )
                //Delete multiple data at once
                deleteOldestEvents()
            }
        } catch (e: java.lang.Exception) {
            ErrorReporter.report(
                AdEventReporter.sourceId(),
                2004,
                e.message,
                "data counts over 500 "
            )
            // Returning leaves the lambda, so no insert is attempted and the continuation is not
            // resumed a second time.
            continuation.resume(-2)
            return@suspendCoroutine
        }
        try {
            val eventDao = database?.getSessionDao()
            val itemId = if (eventDao != null) {
                // The stored text is the object's text, a tab, then that text's hashCode; for
                // example, "{}" becomes "{}\t3938". A null object is stored as "null" with the
                // hash of "null".
                val entity = SessionEntity(
                    eventJson,
                    "$eventObject${SEPARATOR}${eventObject.toString().hashCode()}",
                    System.currentTimeMillis()
                )
                val dao = eventDao as EventDaoImpl
                val roomDb = dao.db
                roomDb.assertNotSuspendingTransaction()
                roomDb.beginTransaction()
                try {
                    val insertedId = dao.insertionAdapter.insertAndReturnId(entity)
                    roomDb.setTransactionSuccessful()
                    insertedId
                } finally {
                    roomDb.endTransaction()
                }
            } else {
                null
            }
            var result = 0
            // Only an id other than -1 raises the cached count.
            if (itemId == -1L) {
                result = -1
            } else {
                eventCount++
            }
            continuation.resume(result)
        } catch (exception: java.lang.Exception) {
            ErrorReporter.report(
                AdEventReporter.sourceId(),
                2005,
                exception.message,
                "throw exception when insert data "
            )
            continuation.resume(-3)
        }

    }

    suspend fun queryConfig(name: String?): String? = suspendCoroutine<String?> { continuation ->
        val value = try {
            // A missing row and a missing database both give null; a thrown error is reported as
            // 2010 and also gives null.
            database?.getEventDao()?.queryValue(name)
        } catch (ex: java.lang.Exception) {
            ErrorReporter.report(
                AdEventReporter.sourceId(),
                2010,
                "queryConfig: $name ${ex.message}"
            )
            null
        }
        continuation.resume(value)
    }

    /**
     * Runs the DAO's delete statement with 2500 bound as its only parameter inside a transaction,
     * then lowers eventCount to match.
     */
    fun deleteOldestEvents() {
        try {
            val eventDao = database?.getSessionDao()
            if (eventDao != null) {
                val dao = eventDao as EventDaoImpl
                val roomDb = dao.db
                roomDb.assertNotSuspendingTransaction()
                val deleteStatement = dao.deleteOldestStatement
                val statement = deleteStatement.acquire()
                statement.bindLong(1, 2500L)
                roomDb.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    roomDb.setTransactionSuccessful()
                } finally {
                    roomDb.endTransaction()
                    deleteStatement.release(statement)
                }
            }
            // The subtraction is skipped only at 0. A count below 2500, or -1 when not yet
            // counted, goes negative, and a negative count makes the next insertEvent recount from
            // the table.
            if (eventCount != 0) {
                eventCount -= 2500
            }
        } catch (ex: java.lang.Exception) {
            ErrorReporter.report(
                AdEventReporter.sourceId(),
                2013,
                ex.message,
                "throw exception when delete data "
            )
        }
    }

    /**
     * Counts every row in the events table. Returns 0 when there is no DAO, and 0 when the query
     * fails, reported as 2010.
     */
    fun countEvents(): Int {
        var count = 0
        try {
            val eventDao = database?.getSessionDao()
            if (eventDao != null) {
                val dao = eventDao as EventDaoImpl
                val query = RoomSQLiteQuery.acquire("select count(*) as num from events", 0)
                val roomDb = dao.db
                roomDb.assertNotSuspendingTransaction()
                val cursor = DBUtil.query(roomDb, query, false, null)
                count = try {
                    if (cursor.moveToFirst()) cursor.getInt(0) else 0
                } finally {
                    cursor.close()
                    query.release()
                }
            }
        } catch (ex: java.lang.Exception) {
            ErrorReporter.report(AdEventReporter.sourceId(), 2010, ex.message)
        }
        return count
    }

    companion object {
        private const val SEPARATOR = "\t"

        /**
         * Reverses the suffix added by insertEvent: it splits at the first tab and removes any
         * further tabs from the checksum part. The content is returned only when the checksum
         * equals the content's hashCode. Text with no tab is returned unchanged; null, empty input
         * or a mismatch gives "".
         */
        @JvmStatic
        fun stripChecksum(value: String?): String {
            var checksum: String? = null
            var dataContent: String? = null
            try {
                if (value == null || TextUtils.isEmpty(value)) {
                    return ""
                }
                val token = SEPARATOR
                val tokenPos = value.indexOf(token)
                if (tokenPos <= -1) {
                    return value
                }
                val checksumPos = tokenPos + token.length
                checksum = value.substring(checksumPos)
                checksum = SEPARATOR.toRegex().replace(checksum, "")
                dataContent = value.substring(0, tokenPos)
            } catch (ex: Exception) {
                return value ?: ""
            }
            try {
                // Example: "{}\t3938" returns "{}", while "{}\t1" or "\t5" returns "".
                if (TextUtils.isEmpty(dataContent) || TextUtils.isEmpty(checksum)
                    || checksum != dataContent?.hashCode().toString()
                ) {
                    return ""
                }
            } catch (exception: Exception) {
            }
            return dataContent ?: ""
        }

    }

}
