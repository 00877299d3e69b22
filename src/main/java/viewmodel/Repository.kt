/*
 * Owns the ItemDao that is opened with the given context.
 */
package viewmodel

import android.content.Context

class Repository(context: Context) {
    val dao = ItemDao(context)
}
