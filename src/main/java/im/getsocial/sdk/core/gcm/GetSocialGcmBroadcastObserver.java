package im.getsocial.sdk.core.gcm;

import android.content.Context;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.UI.Controller;
import im.getsocial.sdk.core.UI.content.Activity;
import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operations.GetActivity;
import im.getsocial.sdk.core.resources.Notification;
import im.getsocial.sdk.core.util.Log;

/**
 * Opens what a tapped notification is about: the activity for a comment, like or activity push
 * that names one, otherwise the notifications view.
 */
public class GetSocialGcmBroadcastObserver {
    private static final String TAG = "GetSocialGcmBroadcastObserver";

    public static void processNotificationObject(Context context, NotificationObject notification) {
        if (notification.activityId != null && !notification.activityId.isEmpty()
                && (isType(notification, Notification.Type.COMMENT) || isType(notification, Notification.Type.LIKE) || isType(notification, Notification.Type.ACTIVITY))) {
            showActivity(notification.activityId, isType(notification, Notification.Type.COMMENT));
        } else {
            GetSocial.getInstance().createNotificationsView().show();
        }
    }

    private static boolean isType(NotificationObject notification, Notification.Type type) {
        return type.name().equalsIgnoreCase(notification.type);
    }

    private static void showActivity(String activityId, final boolean scrollToBottom) {
        final GetActivity getActivity = new GetActivity();
        getActivity.guid = activityId;
        getActivity.setObserver(new OperationObserver(false) {
            @Override
            protected void onSuccess(OperationBase operation) {
                final Controller controller = GetSocial.getController();
                controller.post(new Runnable() {
                    @Override
                    public void run() {
                        // A comment push scrolls to the newest comments.
                        controller.showContentView(new Activity(controller.getActivity(), getActivity.activity, scrollToBottom));
                    }
                });
            }

            @Override
            protected void onFailure(OperationBase operation) {
                Log.w(TAG, "Could not get activity %s, showing the notifications instead.", getActivity.guid);
                GetSocial.getController().post(new Runnable() {
                    @Override
                    public void run() {
                        GetSocial.getInstance().createNotificationsView().show();
                    }
                });
            }
        });
        OperationHandler.getInstance().sendOperation(getActivity);
    }
}
