package app.ui.cards.binders

import android.app.Activity
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.LoggingDecorator
import app.logging.LogProvider
import app.ui.cards.CardHolder
import com.symerex.client.connect.core.datasources.ContentData

/**
 * Binds an item's content into a card: its image through bindImage, then its tracking.
 */
abstract class BaseCardBinder<T> where T : RecyclerView.ViewHolder, T : CardHolder {

    open fun bind(data: ContentData?, view: T, activity: Activity?, loggingDecorator: LoggingDecorator?) {
        bindBase(data, view, activity, loggingDecorator)
        bindTracking(data)
    }

    fun bindBase(data: ContentData?, view: T, activity: Activity?, loggingDecorator: LoggingDecorator?) {
        val imageView = view.imageView
        if (data != null && imageView != null) {
            bindImage(data, imageView)
        }
    }

    abstract fun bindImage(data: ContentData, imageView: ImageView)

    fun bindTracking(data: ContentData?) {
        LogProvider.log.v(TAG, "Card shown: {}", data?.id)
    }

    companion object {
        private const val TAG = "BaseCardBinder"
    }
}
