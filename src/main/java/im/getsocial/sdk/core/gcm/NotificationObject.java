package im.getsocial.sdk.core.gcm;

/**
 * What a GetSocial push carries, kept from the tap on its notification until GetSocial handles it.
 * The extras keys are the names of the push payload fields; type is one of the
 * resources.Notification.Type names (comment, like, follow, activity), in any case.
 */
public class NotificationObject {

    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_ACTIVITY_ID = "activity_id";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_MESSAGE = "message";

    public String type;
    public String activityId;
    public String title;
    public String message;
}
