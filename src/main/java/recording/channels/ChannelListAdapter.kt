/*
 * Lists the channels that a ChannelSelectionModel offers and lets the user toggle each one's
 * selection. The model is shared state: binding reads each row's selection from it, and a click
 * toggles it, rebinds that row and tells the optional listener. The useContainerForClicks flag is
 * set on non-TV devices, and both row creation and binding branch on it: either the whole row
 * container takes clicks, or the text view does.
 */
package recording.channels

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import app.R as AppResources
import app.content.dictionary.StringDictionary
import recording.rule.ChannelSelectionListener

import com.symerex.client.connect.core.AppManager
import com.symerex.client.connect.core.featureflags.FeatureFlags
import com.symerex.client.connect.core.ui.AnimatedTextView
import com.symerex.client.rest.data.ChannelData

class ChannelListAdapter(model: ChannelSelectionModel, dictionary: StringDictionary, private val listener: ChannelSelectionListener?) : RecyclerView.Adapter<ChannelListAdapter.ChannelViewHolder>()
{

    private val useContainerForClicks = !AppManager.isTVDevice()
    private val model: ChannelSelectionModel
    private val dictionary: StringDictionary
    /**
     * This list reference is read once in init and then drives both the item count and the binding
     * by position.
     */
    private val channels: List<ChannelData>

    /**
     * This is evaluated on every bind rather than stored.
     */
    private val textColor: Int
        get()
        {
            return if (AppManager.isTVDevice()) AppResources.color.highlight else AppResources.color.gray
        }

    init
    {
        this.model = model
        this.dictionary = dictionary
        channels = model.availableChannels
    }

    override fun getItemCount(): Int
    {
        return channels.size
    }

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int)
    {
        val channel = channels[position]
        // The label is used both as the row text and as the start of its accessibility
        // description.
        var channelName = ""
        if (FeatureFlags.getShowChannelNumbers())
        {
            // With channel numbers on, the name and the number are passed to a format string
            // resource, so their order and separators come from that resource.
            channelName = dictionary.getString(
                    AppResources.string.series_recording_channel_name_format,
                    channel.name,
                    channel.channel_number.toString())
        } else
        {
            channelName = channel.name
        }
        holder.channelText.setText(channelName)
        val isSelected = model.isChannelSelected(channel.id)
        holder.channelSelectedIcon.setVisibility(if (isSelected) View.VISIBLE else View.GONE)

        // Holders are recycled, so the text's selected state is reset before this row's state is
        // applied.
        holder.channelText.setSelected(false)
        if (useContainerForClicks)
        {
            holder.channelText.setClickable(false)
            holder.channelText.setSelected(false)
            holder.channelText.setSelectable(false)
            holder.container.setClickable(true)
            // On non-TV devices the container's selected state mirrors the model.
            holder.container.setSelected(isSelected)
        }

        holder.channelText.setCustomColor(
                textColor,
                AppResources.color.highlight,
                AppResources.color.gray)
        bindClickListener(holder, channel)

        var selectionDesc = dictionary.getString(
                if (isSelected) AppResources.string.accessibility_selected_text else AppResources.string.accessibility_unselected_text)
        // The description is the label plus a space plus the selected or unselected wording, so it
        // changes with every toggle.
        holder.channelText.setContentDescription(channelName + " " + selectionDesc)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder
    {
        val v = LayoutInflater.from(parent.getContext())
                .inflate(AppResources.layout.channel_list_row, parent, false)
        val holder = ChannelViewHolder(v)
        // When the container does not take clicks, the text view is the click target and needs
        // focus.
        if (!useContainerForClicks)
        {
            holder.channelText.setFocusable(true)
        }
        return holder
    }

    /** Applies the particular click listener based on which view is clickable */
    private fun bindClickListener(holder: ChannelViewHolder, channel: ChannelData)
    {
        val clickableView = if (useContainerForClicks) holder.container else holder.channelText
        clickableView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                model.toggleChannelSelection(channel.id)
                // The holder's current adapter position is used rather than the one captured at
                // bind time. Rebinding refreshes the icon and the description.
                notifyItemChanged(holder.getAdapterPosition())
                if (listener != null)
                {
                    listener.onChannelSelectionChange()
                }
                // Focus is requested again and a focused event is sent so that accessibility
                // services can pick up the changed description.
                v.requestFocus()
                v.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
        })
    }

    class ChannelViewHolder(itemLayoutView: View) : RecyclerView.ViewHolder(itemLayoutView)
    {

        val channelText: AnimatedTextView = itemLayoutView.findViewById(AppResources.id.series_rec_channelDetails)
        val channelSelectedIcon: ImageView = itemLayoutView.findViewById(AppResources.id.series_rec_channelSelected)
        val container: View = itemLayoutView.findViewById(AppResources.id.channel_option_row)

    }
}
