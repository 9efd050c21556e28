/*
 * SQLite store for queued events, their metadata, and a drop count per source. onCreate builds the
 * three tables. loadEvents reads the events for one transport and priority, oldest first.
 * recordDroppedEvents keeps one running counter for each pair of source and reason.
 */
package persistence

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import metrics.DropReason
import transport.TransportTarget

// 送信待ちのイベントと、破棄したイベントの件数を保存する
class EventDatabase(context: Context, val config: Config = Config()) : SQLiteOpenHelper(context, "events.db", null, 1) {
    class Config(val loadBatchSize: Int = 200)

    /**
     * SQLite leaves foreign keys off on each connection; without this, deleting an event would not
     * cascade to its event_metadata rows.
     */
    override fun onConfigure(db: SQLiteDatabase) = db.setForeignKeyConstraintsEnabled(true)

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, transport_name TEXT NOT NULL, priority INTEGER NOT NULL, payload TEXT, num_attempts INTEGER NOT NULL DEFAULT 0)")
        db.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL REFERENCES events(_id) ON DELETE CASCADE, name TEXT NOT NULL, value TEXT NOT NULL)")
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL, events_dropped_count INTEGER NOT NULL, PRIMARY KEY (log_source, reason))")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    fun getDatabase(): SQLiteDatabase = writableDatabase

    // target の送信先・優先度のイベントを古い順に最大 limit 件
    fun loadEvents(db: SQLiteDatabase, target: TransportTarget, limit: Int): MutableList<StoredEvent> {
        val events = ArrayList<StoredEvent>()
        // Priority is matched by its enum ordinal, so reordering EventPriority would mismatch rows
        // already stored. Sorting by _id gives insertion order: with limit 2 over ids 3, 5 and 9,
        // the result is 3 and 5.
        db.query("events", arrayOf("_id", "payload"), "transport_name = ? AND priority = ?",
            arrayOf(target.name, target.priority.ordinal.toString()), null, null, "_id", limit.toString()).use {
            // Metadata is not read here, so every loaded event carries an empty map.
            while (it.moveToNext()) events.add(StoredEvent(it.getLong(0), target, EventData(it.getString(1), emptyMap())))
        }
        return events
    }

    // 送信先・理由ごとの件数に count を足す
    fun recordDroppedEvents(count: Long, reason: DropReason, transportName: String) {
        val db = getDatabase()
        val update = db.compileStatement("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?")
        update.bindLong(1, count)
        update.bindString(2, transportName)
        update.bindLong(3, reason.ordinal.toLong())
        // The update runs first, and a row is inserted only when none matched. For example, a
        // count of 4 on an empty table inserts 4, and a later count of 2 makes it 6. The primary
        // key keeps one row per source and reason.
        if (update.executeUpdateDelete() == 0) {
            db.execSQL("INSERT INTO log_event_dropped (log_source, reason, events_dropped_count) VALUES (?, ?, ?)", arrayOf<Any>(transportName, reason.ordinal, count))
        }
    }

    companion object {
        // 例: [3, 7] → "(3,7)"
        fun toIdList(ids: Iterable<*>) = ids.joinToString(",", "(", ")")
    }
}
