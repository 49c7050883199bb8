package im.getsocial.sdk.core.error;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import im.getsocial.sdk.core.events.Bus;
import im.getsocial.sdk.core.events.Event;
import im.getsocial.sdk.core.strings.LanguageStrings;
import im.getsocial.sdk.core.strings.Localisation;

/**
 * Shows the SDK's error alerts and reports each error to analytics through the Bus.
 */
public class ErrorManager {

    public enum Error {
        NoInternetConnection,
        GenericErrorOccurred,
        InternalFacebookPlugin
    }

    /**
     * What analytics records of an error: its name and where it was raised.
     */
    public static class AnalyticsBundle {
        public String error;
        public String stackTrace;

        public AnalyticsBundle(String error, String stackTrace) {
            this.error = error;
            this.stackTrace = stackTrace;
        }
    }

    public static void error(final Context context, final Error error) {
        Bus.getInstance().fireEvent(Event.Type.ERROR, new AnalyticsBundle(error.name(), android.util.Log.getStackTraceString(new Throwable())));

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                LanguageStrings strings = Localisation.getLanguageStrings();
                String message = error == Error.NoInternetConnection ? strings.NoInternetConnection : strings.ErrorAlertMessage;
                new AlertDialog.Builder(context)
                        .setTitle(strings.ErrorAlertMessageTitle)
                        .setMessage(message)
                        .setPositiveButton(strings.OkButton, null)
                        .show();
            }
        });
    }
}
