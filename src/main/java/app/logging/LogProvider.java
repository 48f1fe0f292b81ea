package app.logging;

import android.util.Log;

/**
 * The app's logger: messages fill their {} placeholders from the arguments, in order, and go to
 * android.util.Log.
 */
public final class LogProvider {
    public static final Logger log = new Logger();
    private static final PlaybackSequenceLogger playbackSequenceLogger = new PlaybackSequenceLogger();

    private LogProvider() {
    }

    public static Logger getLog() {
        return log;
    }

    public static PlaybackSequenceLogger getPlaybackSequenceLogger() {
        return playbackSequenceLogger;
    }

    static String format(String msg, Object... args) {
        StringBuilder out = new StringBuilder();
        int from = 0;
        for (Object arg : args) {
            int at = msg.indexOf("{}", from);
            if (at < 0) {
                break;
            }
            out.append(msg, from, at).append(arg);
            from = at + 2;
        }
        return out.append(msg.substring(from)).toString();
    }

    public static final class Logger {
        public void d(String tag, String msg, Object... args) {
            Log.d(tag, format(msg, args));
        }

        public void v(String tag, String msg, Object... args) {
            Log.v(tag, format(msg, args));
        }

        public void i(String tag, String msg, Object... args) {
            Log.i(tag, format(msg, args));
        }

        public void w(String tag, String msg, Object... args) {
            Log.w(tag, format(msg, args));
        }

        public void e(String tag, String msg, Object... args) {
            Log.e(tag, format(msg, args));
        }
    }

    public static final class PlaybackSequenceLogger {
        public void log(String msg, Object... args) {
            Log.i("PlaybackSequence", format(msg, args));
        }
    }
}
