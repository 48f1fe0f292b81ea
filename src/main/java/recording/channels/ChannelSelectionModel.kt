/*
 * Tracks the picked channel ids in a set beside the offered list; toggling an id twice restores
 * the starting state.
 */
package recording.channels

import com.symerex.client.rest.data.ChannelData

/** The channels offered and the ids of those picked. */
class ChannelSelectionModel(val availableChannels: List<ChannelData>) {
    private val selectedIds = HashSet<String>()

    fun isChannelSelected(id: String): Boolean = id in selectedIds

    fun toggleChannelSelection(id: String) {
        if (!selectedIds.remove(id)) selectedIds.add(id)
    }
}
