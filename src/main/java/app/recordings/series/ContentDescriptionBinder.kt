/*
 * Builds a spoken accessibility label for a recording list item from its metadata, joining title,
 * secondary text, quality, rating, channel and a purchased-item button hint, and sets it on the
 * item's content layout.
 */
package app.recordings.series

import com.highland.tv.platform.R
import content.description.BaseContentDescriber
import content.description.ItemMetadata
import recording.rule.ItemViewHolder
import util.holder.StringUtils

class ContentDescriptionBinder : BaseContentDescriber() {
    override fun bind(vh: ItemViewHolder, metadata: ItemMetadata) {
        val rated = context.getString(R.string.accessibility_rated) + " " + metadata.getRating()
        // An empty channel name drops the whole channel phrase, so the label never carries a
        // channel prefix with no name after it.
        val on = if (StringUtils.isEmpty(metadata.getChannelName()))
                    ""
                else
                    (context.getString(R.string.accessibility_on) + " " + metadata.getChannelName())
        val button = if (metadata.isPurchased())
                        context.getString(R.string.accessibility_button)
                     else ""
        vh.contentLayout().contentDescription = StringUtils.listToSpacedString(metadata.getTitleText(), metadata.getSecondaryText(), metadata.getQualityText(), rated, on, button)
    }
}
