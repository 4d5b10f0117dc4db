package com.cyroza.modules.lib_utils

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle

/**
 * Serves SharedPreferences strings to every process of the app through call():
 * METHOD_GET_STRING answers EXTRA_VALUE (EXTRA_DEFAULT_VALUE when the key is absent) and
 * METHOD_PUT_STRING stores EXTRA_VALUE, each in the file EXTRA_FILE_NAME under EXTRA_KEY.
 * The manifest declares it with the authority "<package>.PreferenceProvider".
 */
class PreferenceProvider : ContentProvider() {

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        if (extras == null) return null
        val prefs = context!!.getSharedPreferences(extras.getString("EXTRA_FILE_NAME"), Context.MODE_PRIVATE)
        val key = extras.getString("EXTRA_KEY")
        val result = Bundle()
        when (method) {
            "METHOD_GET_STRING" -> result.putString("EXTRA_VALUE", prefs.getString(key, extras.getString("EXTRA_DEFAULT_VALUE")))
            "METHOD_PUT_STRING" -> prefs.edit().putString(key, extras.getString("EXTRA_VALUE")).commit()
            else -> return null
        }
        return result
    }

    override fun onCreate(): Boolean = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int = 0

    companion object {
        fun getContentUri(context: Context): Uri = Uri.parse("content://" + context.packageName + ".PreferenceProvider")
    }
}
