/*
 * Name and value of one metadata entry of an event.
 */
package persistence

data class MetadataEntry(val name: String, val value: String)
