// Stand-in for the media engine's playback instance: it renders nothing and only holds what it
// was made from.
package com.symerex.client.mediaengine

import app.player.base.PlayableParams

class PlaybackInstance(val params: PlayableParams, val volume: Float)
