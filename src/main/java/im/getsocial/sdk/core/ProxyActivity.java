package im.getsocial.sdk.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts an intent for a result on behalf of the SDK, hands the result to the listener given with
 * it, and finishes. Must be declared in the app's manifest.
 */
public class ProxyActivity extends Activity {

    public interface OnActivityResultListener {
        void onActivityResult(int resultCode, Intent data);
    }

    private static final String EXTRA_INTENT = "intent";

    /**
     * Only one request is served at a time; a new one replaces the listener of the last.
     */
    private static OnActivityResultListener onActivityResultListener;

    public static void startActivityForResult(Context context, Intent intent, OnActivityResultListener listener) {
        // Kept in a static field because the intent that starts this activity cannot carry the
        // listener.
        onActivityResultListener = listener;
        context.startActivity(new Intent(context, ProxyActivity.class).putExtra(EXTRA_INTENT, intent));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated proxy is already waiting for the result of the intent it started.
        if (savedInstanceState == null) {
            try {
                startActivityForResult(getIntent().getParcelableExtra(EXTRA_INTENT), 0);
            } catch (ActivityNotFoundException e) {
                // When no app handles the intent, this counts as a cancel, which also finishes the
                // proxy.
                onActivityResult(0, RESULT_CANCELED, null);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        OnActivityResultListener listener = onActivityResultListener;
        // Cleared before the call, so a result reaches a listener at most once, and a request made
        // from inside the listener is not wiped out.
        onActivityResultListener = null;
        if (listener != null) {
            listener.onActivityResult(resultCode, data);
        }
        finish();
    }
}
