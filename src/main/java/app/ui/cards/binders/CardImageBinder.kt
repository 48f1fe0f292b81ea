/*
 * Binds a card holder's image, base content, metadata and tracking, in that order. The image
 * request is made directly in bind, sized from the card width and height integer resources, with a
 * placeholder listener on the holder's placeholder text view, so the bindImage hook is left empty.
 */
package app.ui.cards.binders

import android.app.Activity
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.LoggingDecorator
import app.content.ImageLoader.ImageRequestBuilder
import app.content.PlaceholderListener
import app.ui.cards.CardHolder
import app.ui.cards.binders.MetadataBinder.MetadataHolder
import com.highland.tv.platform.R
import com.symerex.client.connect.core.datasources.ContentData

class CardImageBinder<T> : BaseCardBinder<T>() where T : RecyclerView.ViewHolder, T : CardHolder {

    /**
     * Data may be null and is passed on unchanged to the image source and to bindBase.
     */
    override fun bind(data: ContentData?, view: T, activity: Activity?, loggingDecorator: LoggingDecorator?) {
        val imageView = view.imageView
        // Without an image view, no request is made, but the remaining binding still runs.
        if (imageView != null) {
            ImageRequestBuilder(imageView)
                .source(data)
                .sizeIntRes(R.integer.card_width, R.integer.card_height)
                .listener(PlaceholderListener(view.placeHolderInfoTxt, false))
                .load()
        }

        bindBase(data, view, activity, loggingDecorator)
        // Holders passed here must also implement MetadataHolder, because the type bounds do not
        // require it and the cast is checked only at runtime.
        MetadataBinder.bindMetadata(data, view as MetadataHolder)
        bindTracking(data)
    }

    // The card image is already loaded in bind()
    override fun bindImage(data: ContentData, imageView: ImageView) {
    }
}
