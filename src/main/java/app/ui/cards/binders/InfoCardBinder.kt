package app.ui.cards.binders

import android.app.Activity
import app.analytics.LoggingDecorator
import app.logging.LogProvider
import app.ui.module.item.InfoItemView.InfoViewHolder
import com.symerex.client.connect.core.datasources.ContentData

/**
 * Binds an item shown with its info.
 */
abstract class InfoCardBinder {

    abstract fun bind(data: ContentData, infoViewHolder: InfoViewHolder, activity: Activity, loggingDecorator: LoggingDecorator)

    /**
     * A tap on the item is its action; it is logged with the item and its module.
     */
    fun bindActions(activity: Activity, data: ContentData, infoViewHolder: InfoViewHolder, loggingDecorator: LoggingDecorator) {
        infoViewHolder.itemView.setOnClickListener {
            LogProvider.log.i(TAG, "Action on {} in {}", data.id, loggingDecorator.moduleData)
        }
    }

    fun bindTracking(data: ContentData) {
        LogProvider.log.v(TAG, "Item shown: {}", data.id)
    }

    companion object {
        private const val TAG = "InfoCardBinder"
    }
}
