package app.config

/**
 * How content may play inline: on which network, and whether at all.
 */
class InlineConfiguration(val network: String? = null, val isInlinePlayable: Boolean = false)
