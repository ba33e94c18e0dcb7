/*
 * Content provider used only for its onCreate, which Android runs when the app process starts,
 * before Application.onCreate. It stores the application context in the ContextHolder singleton if
 * none is set yet. Every data method returns null or 0, and all are final, so subclasses cannot
 * serve data.
 */
package com.ixrozo.scanner.ixrozo.utils.cp

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import app.context.ContextHolder

open class ContextProvider: ContentProvider() {
    final override fun onCreate(): Boolean {
        val holder = ContextHolder.getInstance()
        val context = context
        // Keeps a context already set elsewhere; using applicationContext avoids holding a
        // shorter-lived context.
        if (holder.context == null && context != null){
            holder.context = context.applicationContext
        }
        return true
    }

    final override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    final override fun getType(uri: Uri): String? {
        return null
    }

    final override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    final override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    final override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return 0
    }

}
