package app.info

import android.view.View
import app.content.ImageLoader.ImageRequestBuilder
import app.content.ImageTypes
import app.ui.module.item.InfoItemView.InfoViewHolder
import com.highland.tv.platform.R
import com.symerex.client.connect.core.datasources.ContentData

class InfoBinder {
    /**
     * Shows the item's title, description and logo; a network's own page already names the
     * network, so the logo is left out there.
     */
    fun bindInfo(vh: InfoViewHolder, data: ContentData, isNetworkChildPage: Boolean) {
        vh.title?.text = data.title
        vh.description?.text = data.description
        val logo = ImageTypes.getImageOfType("logo", data)?.takeUnless { isNetworkChildPage }
        vh.networkLogo?.let {
            it.visibility = if (logo == null) View.GONE else View.VISIBLE
            if (logo != null) ImageRequestBuilder(it).source(logo).sizeIntRes(R.integer.logo_width, R.integer.logo_height).load()
        }
    }
}
