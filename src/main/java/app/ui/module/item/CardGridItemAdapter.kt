/*
 * Turns ContentData items into grid cells that hold a thumbnail and a title. createViewHolder
 * inflates the grid layout into a CardGridItemViewHolder. bind copies a non-empty title into both
 * the root view's content description and the title TextView, then passes the item to a shared
 * CardImageBinder. The grid's column count comes from an integer resource, not from code.
 */
package app.ui.module.item

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.analytics.LoggingDecorator
import app.tv.client.core.ui.module.ModuleItemAdapter
import app.ui.cards.binders.CardImageBinder
import app.tv.client.core.ui.module.cards.items.BaseItemViewHolder
import com.highland.tv.platform.R
import com.symerex.client.connect.core.datasources.ContentData

open class CardGridItemAdapter : ModuleItemAdapter<ContentData, CardGridItemAdapter.CardGridItemViewHolder>() {

    private val mItemBinder = CardImageBinder<CardGridItemViewHolder>()

    override fun bind(data: ContentData, itemVH: CardGridItemViewHolder, activity: Activity,
                      loggingDecorator: LoggingDecorator?) {

        // An empty title skips both title writes, but the binder call below runs either way.
        if (data.title.isNotEmpty()) {
            val parent = itemVH.getParent()
            parent.contentDescription = data.title
            itemVH.mTitle.text = data.title
        }

        mItemBinder.bind(data, itemVH, activity, loggingDecorator)
    }

    override fun createViewHolder(parent: ViewGroup): CardGridItemViewHolder {
        val layoutId = R.layout.module_card_grid_item
        val view: View = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return CardGridItemViewHolder(view)
    }

    /**
     * Returns a resource id, not the count itself, so the value has to be resolved through
     * Resources before use.
     */
    override fun getSpanCountResourceInt(): Int = R.integer.module_item_card_spancount

    class CardGridItemViewHolder(view: View) : BaseItemViewHolder(view) {
        /**
         * Looked up by R.id.root inside the inflated view; getParent exposes it so bind can set
         * its accessibility text.
         */
        private val mParent: View = view.findViewById(R.id.root)
        var mImage: ImageView = view.findViewById(R.id.cell_thumb)
        var mTitle: TextView = view.findViewById(R.id.cell_txt_title)

        fun getParent(): View = mParent

        override fun getImageView(): ImageView = mImage

        override fun getPlaceHolderInfoTxt(): TextView = mTitle

        override fun getDetailsNavigationView(): ImageView = mImage
    }
}
