package app.ui.module.item

import android.view.View
import android.widget.ImageView
import app.tv.client.core.ui.module.cards.items.BaseItemViewHolder
import com.highland.tv.platform.R

/**
 * A logo item: its root view carries the description, its image view shows the logo.
 */
class ItemViewHolder(view: View) : BaseItemViewHolder(view) {
    val parent: View? = view.findViewById(R.id.root)
    private val image: ImageView? = view.findViewById(R.id.cell_thumb)

    override fun getImageView(): ImageView? = image
}
