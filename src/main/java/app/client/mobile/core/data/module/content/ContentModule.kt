package app.client.mobile.core.data.module.content

import com.symerex.client.connect.core.datasources.ContentData

/**
 * A home page module's items, and whether the module sits on a network's own page.
 */
open class ContentModule(val data: List<ContentData>?, val isNetworkChildPage: Boolean = false)
