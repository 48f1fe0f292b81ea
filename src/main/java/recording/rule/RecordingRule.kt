package recording.rule

import com.symerex.client.rest.data.SeriesRecording

/**
 * Provides an abstraction for type SeriesRecording that gathers the individually selected channels of a series
 * into a single rule
 *
 * @param seriesId seriesId
 * @param allowReruns allow re-runs
 * @param postRollDuration post roll duration
 * @param channels channel String ids
 * @param isAcrossAllChannels rule is across all channels
 */
class RecordingRule
{
    val seriesId: String
    var allowReruns: Boolean
    var postRollDuration: Int

    // A set, so adding a channel twice keeps one entry and iteration order is not the order of
    // insertion.
    val channelIds: HashSet<String> = HashSet<String>()

    var isAcrossAllChannels: Boolean = false

    // Builds a new list on every read, so changing the result never touches the rule's own set.
    val channelIdList: List<String>
        get() = channelIds.toList()

    constructor(seriesId: String, allowReruns: Boolean, postRollDuration: Int, channels: Collection<String>, isAcrossAllChannels: Boolean = false)
    {
        this.seriesId = seriesId
        this.allowReruns = allowReruns
        this.postRollDuration = postRollDuration
        setChannelIds(channels)
        this.isAcrossAllChannels = isAcrossAllChannels
    }

    /**
     * Create a rule with just the specified seriesId and no specified channels. Auto-generated values:
     *  Allow re-runs = false
     *  Post-roll duration = 0
     */
    constructor(seriesId: String) : this(seriesId, false, 0, emptyList<String>())

    /**
     * Create a rule from all Seriesrecordings in the collection.
     * Throws IllegalArgumentException if they series Ids
     * do not all match the seriesId of the first item in the list
     */
    constructor(seriesRecordings: Collection<SeriesRecording>) : this(seriesRecordings.first().series_id)
    {
        // The first recording is added here as well, because the delegated constructor only sets
        // the series id. Rerun, post-roll and all-channels flags end up as those of the last
        // recording.
        for (sr in seriesRecordings)
        {
            addSeriesRecording(sr)
        }
    }

    /**
     * Create a rule from a single series recording.
     */
    constructor(seriesRecording: SeriesRecording) : this(seriesRecording.series_id)
    {
        addSeriesRecording(seriesRecording)
    }

    /**
     * Internally clears the previously set channels and replaces them with the specified values
     */
    fun setChannelIds(channelIds: Collection<String>)
    {
        this.channelIds.clear()
        this.channelIds.addAll(channelIds)
    }

    /**
     * Add values from one specified series recording to this rule
     * Throws IllegalArgumentException if their series Ids do not match
     */
    fun addSeriesRecording(seriesRecording: SeriesRecording)
    {
        // Checked before any field changes, so a mismatch leaves the rule as it was.
        if (seriesId != seriesRecording.series_id)
        {
            throw IllegalArgumentException("Series Recording does not have matching Series Id!")
        }
        channelIds.add(seriesRecording.channel_id)
        allowReruns = seriesRecording.allow_repeat_recording
        // Unparseable text falls back to 0, e.g. "30" gives 30 but "" or "abc" gives 0.
        postRollDuration = seriesRecording.post_roll_duration.toIntOrNull() ?: 0
        isAcrossAllChannels = seriesRecording.is_series_across_all_channels
    }

    /**
     * Method determines if particular channelId is part of this recording rule
     */
    fun containsChannelId(channelId: String): Boolean
    {
        return channelIds.contains(channelId)
    }

    /**
     * Method creates a deep copy
     */
    fun copy(): RecordingRule
    {
        // Starts with an empty set of its own, so later channel changes on either rule do not
        // affect the other.
        val rule = RecordingRule(seriesId)
        rule.allowReruns = allowReruns
        rule.channelIds.addAll(channelIds)
        rule.postRollDuration = postRollDuration
        rule.isAcrossAllChannels = isAcrossAllChannels
        return rule
    }

    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as RecordingRule

        if (seriesId != other.seriesId) return false
        if (allowReruns != other.allowReruns) return false
        // Set equality, so the same channels in any order compare equal.
        if (channelIds != other.channelIds) return false
        if (postRollDuration != other.postRollDuration) return false
        if (isAcrossAllChannels != other.isAcrossAllChannels) return false

        return true
    }

    // Built from the same fields as equals. All but seriesId are mutable, so changing a rule while
    // it is a key in a hashed collection breaks lookups.
    override fun hashCode(): Int
    {
        var result = seriesId.hashCode()
        result = 31 * result + allowReruns.hashCode()
        result = 31 * result + channelIds.hashCode()
        result = 31 * result + postRollDuration
        result = 31 * result + isAcrossAllChannels.hashCode()
        return result
    }

    override fun toString(): String
    {
        return "Recording Rule [" +
        " seriesId=" + seriesId +
        " allowReruns=" + allowReruns +
        " postRoll=" + postRollDuration +
        " channelIds=" + channelIds + "]" +
        " isAcrossAllChannels=" + isAcrossAllChannels
    }

}
