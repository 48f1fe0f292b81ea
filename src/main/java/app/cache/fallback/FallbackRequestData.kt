package app.cache.fallback

/**
 * The request data of both sources of a [FallbackDataSource].
 */
class FallbackRequestData(val originalRequest: Any?, val fallbackRequest: Any?)
