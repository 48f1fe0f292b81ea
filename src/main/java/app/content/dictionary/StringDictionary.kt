package app.content.dictionary

import android.content.Context

/** Gives the app's strings from the context's resources. */
class StringDictionary(private val context: Context) {
    fun getString(resId: Int, vararg args: Any): String = context.getString(resId, *args)
}
