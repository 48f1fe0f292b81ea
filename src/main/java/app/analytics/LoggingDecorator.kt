package app.analytics

import app.client.mobile.core.data.module.content.ContentModule

/**
 * Carries the module whose items are bound and logged.
 */
open class LoggingDecorator(val moduleData: ContentModule)
