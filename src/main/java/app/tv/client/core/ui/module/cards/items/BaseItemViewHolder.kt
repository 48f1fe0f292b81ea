package app.tv.client.core.ui.module.cards.items

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.cards.CardHolder
import app.ui.cards.binders.MetadataBinder.MetadataHolder

/**
 * A module or item holder; the card views it does not have are null.
 */
open class BaseItemViewHolder(view: View) : RecyclerView.ViewHolder(view), CardHolder, MetadataHolder {
    override fun getImageView(): ImageView? = null

    override fun getPlaceHolderInfoTxt(): TextView? = null

    override fun getDetailsNavigationView(): View? = null
}
