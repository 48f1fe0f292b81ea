package app.content

import com.symerex.client.connect.core.datasources.ContentData
import com.symerex.client.rest.data.ImageData

object ImageTypes {
    /**
     * The data's first image of the given type ("wallpaper", "logo", ...), or null.
     */
    fun getImageOfType(type: String, data: ContentData): ImageData? = data.images.firstOrNull { it.type == type }
}
