/*
 * Holds one stored row, a numeric id and its name.
 */
package viewmodel

data class Item(val id: Long, val name: String)
