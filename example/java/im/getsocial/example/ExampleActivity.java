package im.getsocial.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import im.getsocial.sdk.core.GetSocial;

/**
 * An example host: a game's activity that starts the SDK, hands it its lifecycle and back button,
 * and opens the activities feed once the SDK is initialised.
 */
public class ExampleActivity extends Activity {
    /** A game key that the backend knows: its secret (20 characters), then its id (20). */
    public static final String KEY = "examplesecret0000000" + "EXAMPLEGAME000000001";

    /** What init answered: "success" or "failure", null while waiting. */
    public static volatile String initAnswer;

    private GetSocial getSocial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView game = new TextView(this);
        game.setText("Example game");
        setContentView(game);

        getSocial = GetSocial.getInstance(this);
        getSocial.init(KEY, new GetSocial.OperationObserver() {
            @Override
            public void onSuccess(String data) {
                // Set before the feed is opened. ExampleRun polls this field to know when to start
                // counting rows.
                initAnswer = "success";
                getSocial.createActivitiesView().setTitle("Example feed").show();
            }

            @Override
            public void onFailure() {
                initAnswer = "failure";
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getSocial.onResume(this);
    }

    @Override
    protected void onPause() {
        // The SDK pauses before the activity does, the reverse of the order in onResume.
        getSocial.onPause();
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getSocial.onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        // The SDK gets the back button first, to close its own views; the activity handles it only
        // when the SDK did not take it.
        if (!getSocial.handleBackButtonPressed()) {
            super.onBackPressed();
        }
    }
}
