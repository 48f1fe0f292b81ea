/*
 * Binds logo cells for a free-scrolling horizontal row the same way the logo grid adapter does. It
 * inflates the horizontal logo layout, sets the parent's content description from the first
 * metadata entry, and passes the image to a LogoImageBinder.
 */
package app.ui.module.item

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.LoggingDecorator
import app.tv.client.core.ui.module.ModuleItemAdapter
import app.ui.cards.binders.LogoImageBinder
import com.highland.tv.platform.R
import com.symerex.client.connect.core.datasources.ContentData

/**
 * Declared open, unlike the grid variant, and it has no span-count override.
 */
open class LogoHorizontalItemAdapter : ModuleItemAdapter<ContentData, ItemViewHolder>() {

    private val mItemBinder = LogoImageBinder<ItemViewHolder>()

    override fun bind(data: ContentData, itemVH: ItemViewHolder, activity: Activity,
                      loggingDecorator: LoggingDecorator) {
        val parent = itemVH.parent
        parent?.contentDescription = data.formatMetadata()[0]

        mItemBinder.bind(data, itemVH, activity, loggingDecorator)
    }

    override fun createViewHolder(parent: ViewGroup): ItemViewHolder {
        val layoutId = R.layout.module_logo_horizontal_free_scroll_item
        val view: View = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return ItemViewHolder(view)
    }
}
