package im.getsocial.sdk.core.UI.content;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * The notifications view picked when the chat module is enabled. That module is not part of this
 * SDK, so this is the same list under its own name.
 */
@SuppressLint("ViewConstructor")
public class Notifications extends NotificationList {

    public Notifications(Context context) {
        super(context);
    }
}
