package app.ui.cards.binders

import android.widget.TextView
import com.symerex.client.connect.core.datasources.ContentData

object MetadataBinder {
    interface MetadataHolder {
        /**
         * The view that shows the item's metadata lines; null when the card has none.
         */
        fun getMetadataView(): TextView? = null
    }

    fun bindMetadata(data: ContentData?, holder: MetadataHolder) {
        holder.getMetadataView()?.text = data?.formatMetadata()?.joinToString("\n")
    }
}
