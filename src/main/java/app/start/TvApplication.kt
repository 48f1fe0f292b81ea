package app.start

import android.app.Application
import app.flags.FeatureFlagsHolder
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.symerex.client.connect.core.AppManager

class TvApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        AppManager.init(this, AppManager.DependencyProvider())
        FeatureFlagsHolder.flags = assets.open("feature_flags.json").reader().use {
            Gson().fromJson(it, JsonObject::class.java)
        }
    }
}
