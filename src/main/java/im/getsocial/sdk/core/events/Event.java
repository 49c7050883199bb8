package im.getsocial.sdk.core.events;

/**
 * The kinds of event that are fired on the Bus.
 */
public class Event {
    public enum Type {
        ACTIVITY_ON_RESUME,
        ACTIVITY_ON_PAUSE,
        CONTENT_OPEN,
        CONTENT_CLOSE,
        SOCIAL_BAR_OPEN,
        SOCIAL_BAR_CLOSE,
        ERROR,
        EXTERNAL_USER_ID_CHANGED,
        LOAD_MORE_COMMENTS,
        REFRESH_ACTIVITIES,
        USER_LANGUAGE_CHANGED
    }
}
