package app.player.base;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;

import app.logging.LogProvider;
import com.symerex.client.auth.AuthController;
import com.symerex.client.connect.core.util.HDMIListener;
import com.symerex.client.mediaengine.MediaException;
import com.symerex.client.mediaengine.PlaybackInstance;
import rx.Subscription;
import util.holder.StringUtils;

/**
 * Plays one video in its view. startPlayback (BasePlayer.kt) fills in its stream session and
 * playback instance, and for a MAIN session its HDMI listener.
 */
public class VideoPlayer {
    private static final String TAG = "VideoPlayer";

    public final View videoView;
    public final PlayableParams playableParams;
    public final AuthController authController;
    public final String playerType;
    public final AudioFocus audioFocus;
    public HDMIListener hdmiListener;
    public PlaybackInstance playbackInstance;
    public String sessionId;
    public Subscription sessionAcquire;

    public VideoPlayer(View videoView, PlayableParams playableParams, AuthController authController, String playerType) {
        this.videoView = videoView;
        this.playableParams = playableParams;
        this.authController = authController;
        this.playerType = playerType;
        this.audioFocus = new AudioFocus(videoView.getContext());
    }

    /**
     * Makes the playback instance for the params, or none when they name no SKU.
     */
    public PlaybackInstance createPlaybackInstance(PlayableParams params, float volume) {
        return StringUtils.isValid(params.getSkuId()) ? new PlaybackInstance(params, volume) : null;
    }

    /**
     * The stream session id: the player type and the SKU played.
     */
    public String buildSessionId(String playerType, PlayableParams params) throws MediaException {
        if (!StringUtils.isValid(params.getSkuId())) {
            throw new MediaException("SKU ID is null");
        }
        return playerType + ":" + params.getSkuId();
    }

    public void reportError(String message, long code, String extra) {
        LogProvider.getLog().e(TAG, "Playback error {}: {} {}", code, message, extra);
    }

    /**
     * Stops playback: drops the playback instance and gives back the stream session.
     */
    public void terminate() {
        playbackInstance = null;
        if (sessionAcquire != null) {
            sessionAcquire.unsubscribe();
        }
    }

    public static final class AudioFocus {
        private final AudioManager audioManager;

        AudioFocus(Context context) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }

        /**
         * Listens for audio focus changes and asks for lasting focus, so that the video plays
         * with its sound on.
         */
        public void registerAndRequestUnmuteFocus() {
            audioManager.requestAudioFocus(change -> LogProvider.getLog().d(TAG, "Audio focus change {}", change),
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }
}
