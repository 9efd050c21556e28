/*
 * Reasons for dropping an event; the database stores each reason's ordinal in its reason column.
 */
package metrics

enum class DropReason { MAX_RETRIES_REACHED, INVALID_PAYLOD }
