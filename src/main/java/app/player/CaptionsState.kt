package app.player

/**
 * Whether the playing stream offers closed captions.
 */
object CaptionsState {
    private var ccAvailable = false

    val isCcAvailable: Boolean
        get() = ccAvailable

    fun setCcAvailable(available: Boolean) {
        ccAvailable = available
    }
}
