/*
 * A mutable content item that callers fill in field by field. Its defaults allow a blank item, and
 * formatMetadata turns the item into display lines.
 */
package com.symerex.client.connect.core.datasources

import com.symerex.client.rest.data.ImageData
import com.symerex.client.rest.data.ProgramData
import com.symerex.client.rest.data.Recording

/**
 * With an empty title and a null description, formatMetadata returns an empty list.
 */
open class ContentData(
    var id: String = "",
    var refType: String = "",
    var sharedId: String = "",
    var title: String = "",
    var description: String? = null,
    var images: List<ImageData> = emptyList(),
    var programData: ProgramData = ProgramData(),
    var recording: Recording? = null
) {
    /**
     * The lines shown for this item, title first; empty ones are left out.
     */
    fun formatMetadata(): List<String> = listOfNotNull(title, description).filter { it.isNotEmpty() }
}
