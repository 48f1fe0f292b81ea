package app.start

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.symerex.client.connect.core.datasources.ContentData
import com.symerex.client.connect.core.datasources.ContentDataSource
import rx.Observable

/**
 * Reads one list of the home content file; the request is the list's key.
 */
class HomeContentDataSource(private val context: Context, key: String) : ContentDataSource<String>(key) {
    override fun createRequestData(): String = type

    override fun createObservable(requestData: String?): Observable<ContentData> = Observable.from(
        context.assets.open("home_content.json").reader().use {
            Gson().run { fromJson(fromJson(it, JsonObject::class.java)[requestData], Array<ContentData>::class.java) }
        })
}
