/*
 * Destination name with a priority; withPriority returns a changed copy and leaves this one as it
 * is.
 */
package transport

import priority.EventPriority

// 送信先と優先度
data class TransportTarget(val name: String, val priority: EventPriority) {
    fun withPriority(priority: EventPriority) = copy(priority = priority)
}
