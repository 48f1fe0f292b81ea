/*
 * A mutable program record whose fields all start blank, zero or empty.
 */
package com.symerex.client.rest.data

class ProgramData {
    var id: String = ""
    var series_id: String = ""
    var shared_ref_id: String = ""
    var channel_id: String = ""
    var start_time: Long = 0
    var end_time: Long = 0
    var category: List<String> = emptyList()
}
