package app.flags

import com.google.gson.JsonObject

/**
 * The feature flags JSON, set by the application class at start.
 */
object FeatureFlagsHolder {
    var flags: JsonObject? = null
}
