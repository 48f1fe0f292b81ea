/*
 * A mutable recording record: the program's identifiers and times, plus the recording's status,
 * its recording start and end, post-roll and expiry, all starting blank or zero.
 */
package com.symerex.client.rest.data

class Recording {
    var id: String = ""
    var program_id: String = ""
    var series_id: String = ""
    var shared_ref_id: String = ""
    var channel_id: String = ""
    var start_time: Long = 0
    var end_time: Long = 0
    var category: MutableList<String> = ArrayList()
    var recording_status: String = ""
    var recording_start_time: Long = 0
    var recording_end_time: Long = 0
    var post_roll_duration: String = ""
    var expiry_time: Long = 0
}
