/*
 * Runs MultiCallback's database kinds against a real SQLite EventDatabase whose load batch is 3.
 * Rows are written directly with insert and checked with raw SQL: ids lists the remaining event
 * ids in order. Dropped reads a transport's drop count for one reason, or 0 when no row exists.
 * The store is closed after each test so every test starts from a fresh database.
 */
package persistence

import ads.MultiCallback
import android.content.ContentValues
import metrics.DropReason
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import priority.EventPriority
import scheduling.UploadWorker
import transport.TransportTarget

// MultiCallback's store work on a real SQLite database.
@RunWith(RobolectricTestRunner::class)
class EventStoreTest {
    /**
     * A batch of 3 is what limits the priority test's load to three events.
     */
    private val store = EventDatabase(RuntimeEnvironment.getApplication(), EventDatabase.Config(loadBatchSize = 3))
    private val db = store.getDatabase()

    @After
    fun close() = store.close()

    /**
     * The payload is built from the transport and attempt count only so that each row has content.
     */
    private fun insert(transport: String, priority: EventPriority, attempts: Int = 0): Long = db.insert("events", null, ContentValues().apply {
        put("transport_name", transport)
        put("priority", priority.ordinal)
        put("payload", "$transport-$attempts")
        put("num_attempts", attempts)
    })

    /**
     * Ordered by _id so comparisons with the ids returned by insert are stable.
     */
    private fun ids() = db.rawQuery("SELECT _id FROM events ORDER BY _id", null).use { c -> List(c.count) { c.moveToNext(); c.getLong(0) } }

    private fun dropped(transport: String, reason: DropReason) = db.rawQuery(
        "SELECT events_dropped_count FROM log_event_dropped WHERE log_source = ? AND reason = ?",
        arrayOf(transport, reason.ordinal.toString())
    ).use { if (it.moveToFirst()) it.getLong(0) else 0L }

    @Test
    fun givenStatementRunsThenEventsOutOfRetriesAreCountedAndDeleted() {
        insert("a", EventPriority.DEFAULT, 15)
        insert("a", EventPriority.DEFAULT, 20)
        val kept = insert("a", EventPriority.DEFAULT, 3)
        insert("b", EventPriority.DEFAULT, 16)
        // Kind 3 runs the given statement first, turning the attempt counts 15, 20, 3 and 16 into
        // 16, 21, 4 and 17. The rows at 16 and above are then counted per transport as
        // MAX_RETRIES_REACHED (a 2, b 1) and deleted, so only the row at 4 stays.
        MultiCallback(3, store, "UPDATE events SET num_attempts = num_attempts + 1").applyOn(db)
        assertEquals(2L, dropped("a", DropReason.MAX_RETRIES_REACHED))
        assertEquals(1L, dropped("b", DropReason.MAX_RETRIES_REACHED))
        assertEquals(listOf(kept), ids())
    }

    @Test
    fun targetPriorityLoadsFirstAndOthersFillTheBatchWithTheirMetadata() {
        val default = insert("a", EventPriority.DEFAULT)
        insert("a", EventPriority.DEFAULT)
        val low = listOf(insert("a", EventPriority.VERY_LOW), insert("a", EventPriority.VERY_LOW))
        insert("a", EventPriority.HIGHEST)
        insert("b", EventPriority.VERY_LOW)
        db.execSQL("INSERT INTO event_metadata (event_id, name, value) VALUES (?, 'k', 'v')", arrayOf(low[1]))
        @Suppress("UNCHECKED_CAST")
        val events = MultiCallback(0, store, TransportTarget("a", EventPriority.VERY_LOW)).applyOn(db) as List<StoredEvent>
        assertEquals(low + default, events.map { it.id })
        // Metadata is attached per event: only the second low row has k = v, and the others get
        // empty maps.
        assertEquals(listOf(emptyMap(), mapOf("k" to "v"), emptyMap()), events.map { it.internalEvent.metadata })
    }

    @Test
    fun uploadWorkerDeletesTheGivenIdsAndAddsInvalidPayloadCounts() {
        val ids = listOf(insert("a", EventPriority.DEFAULT), insert("a", EventPriority.DEFAULT), insert("a", EventPriority.DEFAULT))
        // The same store serves as both of the worker's dependencies.
        val worker = UploadWorker(store, store)
        // An empty id list deletes nothing.
        MultiCallback(1, worker, emptyList<Long>()).execute()
        MultiCallback(1, worker, listOf(ids[0], ids[2])).execute()
        assertEquals(listOf(ids[1]), ids())
        // Running kind 0 twice adds to the counts instead of replacing them: a gets 2 + 2 = 4 and
        // b gets 5 + 5 = 10, under INVALID_PAYLOD only.
        repeat(2) { MultiCallback(0, worker, hashMapOf("a" to 2, "b" to 5)).execute() }
        assertEquals(4L, dropped("a", DropReason.INVALID_PAYLOD))
        assertEquals(10L, dropped("b", DropReason.INVALID_PAYLOD))
        assertEquals(0L, dropped("a", DropReason.MAX_RETRIES_REACHED))
    }
}
