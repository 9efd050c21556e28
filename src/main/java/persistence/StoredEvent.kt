/*
 * An event as read back: its id, its target, and its payload with metadata. EventData is
 * immutable; toBuilder copies the metadata into a new map, so additions never change the original.
 */
package persistence

import transport.TransportTarget

// 保存済みのイベント
class StoredEvent(val id: Long, val transportContext: TransportTarget, val internalEvent: EventData)

data class EventData(val payload: String?, val metadata: Map<String, String>) {
    fun toBuilder() = Builder(payload, metadata.toMutableMap())

    class Builder(private val payload: String?, private val metadata: MutableMap<String, String>) {
        fun addMetadata(name: String, value: String) = apply { metadata[name] = value }
        fun build() = EventData(payload, metadata)
    }
}
