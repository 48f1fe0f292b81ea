/*
 * Builds logo grid cells for ContentData. createViewHolder inflates the logo grid layout into an
 * ItemViewHolder. bind labels the holder's parent view for accessibility, then hands image binding
 * to a LogoImageBinder. The column count is read from an integer resource.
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

class LogoGridItemAdapter : ModuleItemAdapter<ContentData, ItemViewHolder>() {

    private val mItemBinder = LogoImageBinder<ItemViewHolder>()

    override fun bind(data: ContentData, itemVH: ItemViewHolder, activity: Activity,
                      loggingDecorator: LoggingDecorator?) {
        val parent = itemVH.parent
        // Uses the first formatted metadata entry as the description, so formatMetadata() must
        // return at least one entry. A null parent skips only the assignment.
        parent?.contentDescription = data.formatMetadata()[0]

        mItemBinder.bind(data, itemVH, activity, loggingDecorator)
    }

    override fun getSpanCountResourceInt(): Int = R.integer.module_item_logo_grid_spancount

    override fun createViewHolder(parent: ViewGroup): ItemViewHolder {
        val layoutId = R.layout.module_logo_grid_item
        val view: View = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return ItemViewHolder(view)
    }
}
