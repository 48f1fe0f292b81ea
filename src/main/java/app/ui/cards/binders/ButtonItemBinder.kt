package app.ui.cards.binders

import android.app.Activity
import android.widget.TextView
import app.analytics.LoggingDecorator
import app.ui.cards.CardHolder
import com.symerex.client.connect.core.datasources.ContentData

/**
 * Labels an item's button with the item's title.
 */
class ButtonItemBinder<VH : CardHolder> {

    fun bind(data: ContentData, holder: VH, activity: Activity, loggingDecorator: LoggingDecorator) {
        (holder.detailsNavigationView as? TextView)?.text = data.title
    }
}
