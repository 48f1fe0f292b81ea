/*
 * A channel record with blank defaults, so it can be built empty and then filled.
 */
package com.symerex.client.rest.data

class ChannelData(var id: String = "", var name: String = "", var channel_number: Int = 0)
