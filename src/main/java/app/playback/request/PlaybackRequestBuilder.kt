package app.playback.request

import app.config.InlineConfiguration
import com.symerex.client.connect.core.datasources.ContentData

/**
 * Base builder for playback requests.
 * Subclasses extend it through the self type [T].
 */
open class PlaybackRequestBuilder<T: PlaybackRequestBuilder<T>> {

    /**
     * Self-typed builder: each setter returns this cast to T, so a subclass must pass itself as T
     * for chained calls to work.
     */
    val refId: String
    val refType: String
    val sharedId: String
    internal var content: ContentData? = null
    internal var preferredNetwork: String? = null
    internal var allowInlinePlayback: Boolean = false
    var loadShared: Boolean = false

    /**
     * Constructor.
     *
     * @param content data of the content to be played back
     */
    constructor(content: ContentData) {
        this.refId = content.id
        this.refType = content.refType
        this.sharedId = content.sharedId
        this.content = content
        // Unlike the id-based constructor, where loadShared defaults to true, this path keeps it
        // false because the content is supplied directly.
        this.loadShared = false
    }

    /**
     * Constructor.
     *
     * @param refId refId of the content to be played back
     * @param refType refType of the content to be played back
     * @param sharedId sharedId of the content to be played back
     * @param loadShared whether shared content needs to be loaded or no
     */
    @JvmOverloads
    constructor(refId: String,
               refType: String,
               sharedId: String = "",
               loadShared: Boolean = true
           ) {
        this.refId = refId
        this.refType = refType
        // content stays null on this path, and sharedId defaults to an empty string.
        this.sharedId = sharedId
        this.loadShared = loadShared
    }

    /**
     * Allow playing the PlaybackRequest inline.
     */
    fun allowInlinePlayback(): T {
        allowInlinePlayback = true
        return this as T
    }

    /**
     * Applies the network of the InlineConfiguration and allows inline playback if it is inline playable.
     *
     * @param configuration InlineConfiguration to be used
     */
    fun withInlineConfiguration(configuration: InlineConfiguration): T {
        // This replaces any preferred network set earlier, even with null.
        withPreferredNetwork(configuration.network)
        // This can only enable inline playback; it never clears an earlier allowInlinePlayback()
        // call.
        if (configuration.isInlinePlayable) {
            allowInlinePlayback = true
        }
        return this as T
    }

    /**
     * Add a preferred network.
     *
     * @param network The network to be preferred, or null
     */
    fun withPreferredNetwork(network: String?): T {
        // The last call wins, and null clears a previously set network.
        preferredNetwork = network
        return this as T
    }
}
