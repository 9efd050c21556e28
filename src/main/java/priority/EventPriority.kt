/*
 * Event priorities; the database stores each one's ordinal.
 */
package priority

enum class EventPriority { DEFAULT, VERY_LOW, HIGHEST }
