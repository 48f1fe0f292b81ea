/*
 * Mutable series recording settings for one series and channel, with the flags off by default.
 */
package com.symerex.client.rest.data

class SeriesRecording {
    var series_id: String = ""
    var channel_id: String = ""
    var allow_repeat_recording: Boolean = false
    var post_roll_duration: String = ""
    var is_series_across_all_channels: Boolean = false
}
