/*
 * Wraps android.util.Log with a verbosity filter, printf-style formatting and splitting of long
 * messages. Each public v, d, i, w and e overload fills in the default tag or a null throwable and
 * passes on to log. log drops anything below the level set by setVerbosityLevel (INFO at start),
 * formats the text and prints it in pieces of at most 2048 characters under the tag prefixed with
 * "GetSocial ". The throwable's stack trace is then printed as a separate entry.
 */
package im.getsocial.sdk.core.util;

public class Log
{
    private static final String TAG_DEFAULT = "GetSocial";
    private static final String TAG_PREFIX = "GetSocial ";
    /**
     * Largest number of characters printed in one log entry.
     */
    private static final int CHUNK_SIZE = 2048;

    /**
     * These equal Android's own priorities, so they can go straight to println and be compared as
     * numbers, from VERBOSE (lowest) to ERROR (highest).
     */
    public static final int VERBOSE = android.util.Log.VERBOSE;
    public static final int DEBUG = android.util.Log.DEBUG;
    public static final int INFO = android.util.Log.INFO;
    public static final int WARN = android.util.Log.WARN;
    public static final int ERROR = android.util.Log.ERROR;

    /**
     * Shared by every caller in the process: a message is printed when its level is at least this
     * value.
     */
    private static int verbosityLevel = INFO;

    public static void setVerbosityLevel(int level)
    {
        verbosityLevel = level;
    }

    public static void v(String message, Object... messageArguments)
    {
        v(TAG_DEFAULT, (Throwable) null, message, messageArguments);
    }

    public static void v(Throwable throwable, String message, Object... messageArguments)
    {
        v(TAG_DEFAULT, throwable, message, messageArguments);
    }

    public static void v(String tag, String message, Object... messageArguments)
    {
        v(tag, null, message, messageArguments);
    }

    public static void v(String tag, Throwable throwable, String message, Object... messageArguments)
    {
        log(VERBOSE, tag, throwable, message, messageArguments);
    }

    public static void d(String message, Object... messageArguments)
    {
        d(TAG_DEFAULT, (Throwable) null, message, messageArguments);
    }

    public static void d(Throwable throwable, String message, Object... messageArguments)
    {
        d(TAG_DEFAULT, throwable, message, messageArguments);
    }

    public static void d(String tag, String message, Object... messageArguments)
    {
        d(tag, null, message, messageArguments);
    }

    public static void d(String tag, Throwable throwable, String message, Object... messageArguments)
    {
        log(DEBUG, tag, throwable, message, messageArguments);
    }

    public static void i(String message, Object... messageArguments)
    {
        i(TAG_DEFAULT, (Throwable) null, message, messageArguments);
    }

    public static void i(Throwable throwable, String message, Object... messageArguments)
    {
        i(TAG_DEFAULT, throwable, message, messageArguments);
    }

    public static void i(String tag, String message, Object... messageArguments)
    {
        i(tag, null, message, messageArguments);
    }

    public static void i(String tag, Throwable throwable, String message, Object... messageArguments)
    {
        log(INFO, tag, throwable, message, messageArguments);
    }

    public static void w(String message, Object... messageArguments)
    {
        w(TAG_DEFAULT, (Throwable) null, message, messageArguments);
    }

    public static void w(Throwable throwable, String message, Object... messageArguments)
    {
        w(TAG_DEFAULT, throwable, message, messageArguments);
    }

    public static void w(String tag, String message, Object... messageArguments)
    {
        w(tag, null, message, messageArguments);
    }

    public static void w(String tag, Throwable throwable, String message, Object... messageArguments)
    {
        log(WARN, tag, throwable, message, messageArguments);
    }

    public static void e(String message, Object... messageArguments)
    {
        e(TAG_DEFAULT, (Throwable) null, message, messageArguments);
    }

    public static void e(Throwable throwable, String message, Object... messageArguments)
    {
        e(TAG_DEFAULT, throwable, message, messageArguments);
    }

    public static void e(String tag, String message, Object... messageArguments)
    {
        e(tag, null, message, messageArguments);
    }

    public static void e(String tag, Throwable throwable, String message, Object... messageArguments)
    {
        log(ERROR, tag, throwable, message, messageArguments);
    }

    /**
     * A null message skips the text but still prints the throwable.
     */
    private static void log(int level, String tag, Throwable throwable, String message, Object... messageArguments)
    {
        if (level >= verbosityLevel)
        {
            if (message != null)
            {
                // Formatting happens only when arguments are given, so a message with a '%' and no
                // arguments is printed unchanged.
                if (messageArguments.length > 0)
                {
                    message = String.format(message, messageArguments);
                }

                //break into smaller pieces, preferably at line breaks
                int charsPrinted = 0;
                // Loops while more than CHUNK_SIZE characters remain; the rest is printed after
                // the loop.
                while (CHUNK_SIZE < message.length() - charsPrinted)
                {
                    // The piece ends at the last newline within the next 2048 characters, and that
                    // newline starts the next piece.
                    int chunkEnd = message.substring(charsPrinted, charsPrinted + CHUNK_SIZE).lastIndexOf("\n");
                    // With no newline (-1), or one only at position 0, a full 2048 characters are
                    // taken; the 0 case keeps the loop from printing empty pieces forever.
                    chunkEnd = chunkEnd <= 0 ? CHUNK_SIZE : chunkEnd;

                    android.util.Log.println(level, TAG_PREFIX + tag
                                                    , message.substring(charsPrinted, charsPrinted + chunkEnd));
                    // Example: with 5000 characters left and a newline at 1500 in the window, 1500
                    // characters are printed and the next scan starts at the newline.
                    charsPrinted += chunkEnd;
                }
                android.util.Log.println(level, TAG_PREFIX + tag
                                                , message.substring(charsPrinted, message.length()));
            }

            if (throwable != null)
            {
                // The stack trace is printed as one entry without being split.
                android.util.Log.println(level, TAG_PREFIX + tag, android.util.Log.getStackTraceString(throwable));
            }
        }
    }
}
