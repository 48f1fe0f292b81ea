/*
 * Supplies the image hook for cards using the base binder, loading the content's image at the logo
 * width and height from integer resources.
 */
package app.ui.cards.binders

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.content.ImageLoader.ImageRequestBuilder
import app.ui.cards.CardHolder
import com.highland.tv.platform.R
import com.symerex.client.connect.core.datasources.ContentData

class LogoImageBinder<T> : BaseCardBinder<T>() where T : RecyclerView.ViewHolder, T: CardHolder {
    /**
     * No listener or postprocessor is attached to this request.
     */
    override fun bindImage(data: ContentData, imageView: ImageView) {
        ImageRequestBuilder(imageView)
                .source(data)
                .sizeIntRes(R.integer.logo_width, R.integer.logo_height)
                .load()
    }
}
