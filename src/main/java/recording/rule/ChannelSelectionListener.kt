/*
 * A single-method callback for any change in channel selection, usable as a lambda.
 */
package recording.rule

fun interface ChannelSelectionListener {
    fun onChannelSelectionChange()
}
