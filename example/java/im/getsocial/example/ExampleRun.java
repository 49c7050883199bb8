/*
 * Runs ExampleActivity against a backend on this machine that holds one user with two posts, then
 * pumps the main looper until init has answered and, after a success, the feed shows both rows. It
 * then draws the activity's decor view and the SDK's separate window onto one bitmap and saves it
 * as a PNG. The backend and the API property are set up statically, so both exist before any test
 * code starts the SDK.
 */
package im.getsocial.example;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import im.getsocial.sdk.core.GetSocial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendStandIn;

import static org.junit.Assert.assertEquals;

/**
 * Starts the example: the backend stand-in on this machine, then ExampleActivity under Robolectric.
 * It waits until the feed has loaded and writes a picture of the screen to target/example.png.
 * Run it with: mvn -B -q -Pexample test
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExampleRun {
    /**
     * Started with ExampleActivity.KEY, the same key the activity inits with, so the backend knows
     * that game.
     */
    private static final BackendStandIn BACKEND = BackendStandIn.start(ExampleActivity.KEY);

    static {
        // Static initialisers run in textual order, so BACKEND is already started when its URL is
        // read here.
        System.setProperty("im.getsocial.sdk.api", BACKEND.apiUrl());
    }

    @Test
    public void run() throws Exception {
        // The returned value identifies the user as the author of the two posts below, which gives
        // the loop its target of two rows.
        String ada = BACKEND.addUser("Ada", "ada", "ada@example.org", "secret12");
        BACKEND.postActivityAs(ada, ExampleActivity.KEY, "Just beat level 3!");
        BACKEND.postActivityAs(ada, ExampleActivity.KEY, "Who's up for a race?");

        // setup() runs create, start and resume, so init is sent and the SDK gets onResume before
        // polling begins.
        ActivityController<ExampleActivity> controller = Robolectric.buildActivity(ExampleActivity.class).setup();
        long end = System.currentTimeMillis() + 30000;
        // Keeps waiting while there is no answer, or while init succeeded but fewer than two rows
        // show; a failure ends the loop at once. After 30 seconds it gives up, and a null answer
        // then fails the assert below.
        while (ExampleActivity.initAnswer == null || (ExampleActivity.initAnswer.equals("success") && rows() < 2)) {
            if (System.currentTimeMillis() > end) {
                break;
            }
            // Runs the tasks queued on the main thread, where the init answer and list updates are
            // delivered; the sleep leaves other threads time to work.
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        System.out.println("init answered: " + ExampleActivity.initAnswer);
        assertEquals("success", ExampleActivity.initAnswer);

        View screen = controller.get().getWindow().getDecorView();
        // The SDK window has its own root view, so it is drawn onto the canvas after the
        // activity's screen, on top of it.
        View window = GetSocial.getController().getCurrentContentView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Robolectric draws no frames of its own, so fades such as the title's are ended first.
        endAnimations(window);
        screen.draw(canvas);
        window.draw(canvas);
        File file = new File("target/example.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to " + file.getAbsolutePath());
    }

    /**
     * getCount includes header and footer rows, so they are subtracted: 4 rows with 1 header and 1
     * footer counts as 2.
     */
    private static int rows() {
        if (GetSocial.getController().getCurrentContentView() == null) {
            return 0;
        }
        ListView list = find(GetSocial.getController().getCurrentContentView().getRootView());
        return list == null ? 0 : list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static void endAnimations(View view) {
        view.clearAnimation();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                endAnimations(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Depth-first search that returns the first ListView found, or null.
     */
    private static ListView find(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = find(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }
}
