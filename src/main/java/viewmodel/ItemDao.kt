/*
 * Keeps Items in an SQLite table keyed by id, which is created the first time the database is
 * opened.
 */
package viewmodel

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class ItemDao(context: Context) : SQLiteOpenHelper(context, "items.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) = db.execSQL("CREATE TABLE item (id INTEGER PRIMARY KEY, name TEXT NOT NULL)")

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /**
     * A duplicate id overwrites the stored name instead of failing.
     */
    fun insert(item: Item) = writableDatabase.execSQL("INSERT OR REPLACE INTO item VALUES (?, ?)", arrayOf(item.id, item.name))

    fun delete(item: Item) = writableDatabase.execSQL("DELETE FROM item WHERE id = ?", arrayOf(item.id))

    /**
     * Gives null when no row has this id, and use closes the cursor in either case.
     */
    fun getItem(id: Long) = readableDatabase.rawQuery("SELECT name FROM item WHERE id = ?", arrayOf("$id")).use {
        if (it.moveToFirst()) Item(id, it.getString(0)) else null
    }
}
