package im.getsocial.sdk.core;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operation.OperationHandler;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * Runs the SDK as a game does, against the backend stand-in on this machine. The SDK's singletons
 * live as long as the JVM, so each test class (one JVM each) starts it once.
 */
public final class SdkHarness {
    public static final String KEY = "0123456789abcdefghij" + "GAMEID00000000000001";
    /**
     * Started when the class loads, so every test class in this JVM shares one backend and its
     * stored data.
     */
    public static final BackendStandIn BACKEND = BackendStandIn.start(KEY);

    static {
        // Runs at class load, before start() or any test can create the SDK.
        System.setProperty("im.getsocial.sdk.api", BACKEND.apiUrl());
    }

    /**
     * Non-null once start() has run in this JVM. start() uses that to skip a second init, even if
     * the first one failed its assertion.
     */
    public static Activity activity;

    private SdkHarness() {
    }

    /**
     * Creates the SDK in a host activity, initialises it and waits for the answer. Each test gets
     * a host activity of its own, which the SDK is resumed in.
     */
    public static GetSocial start() {
        // Read before the assignment below, which never leaves it null.
        boolean started = activity != null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        GetSocial getSocial = GetSocial.getInstance(activity);
        getSocial.onResume(activity);
        // The SDK singletons outlive each test, so only the first start() in the JVM initialises.
        // Later calls just resume the SDK in a fresh activity.
        if (started) {
            return getSocial;
        }
        final AtomicReference<String> answer = new AtomicReference<>();
        getSocial.init(KEY, new GetSocial.OperationObserver() {
            @Override
            public void onFailure() {
                answer.set("failure");
            }

            @Override
            public void onSuccess(String data) {
                answer.set("success");
            }
        });
        // await() idles the main looper until the observer has answered, or fails after 20 s.
        assertEquals("success", await(answer));
        return getSocial;
    }

    /**
     * Logs in with a generic identity and waits until the user is there.
     */
    public static void login(String userId, String displayName) {
        login(IdentityInfo.createWithGenericInfo(IdentityInfo.PROVIDER_GENERIC, userId, displayName, ""));
    }

    public static void login(IdentityInfo identityInfo) {
        final AtomicReference<String> answer = new AtomicReference<>();
        GetSocial.getInstance().login(identityInfo, new GetSocial.LoginObserver() {
            @Override
            public void onComplete() {
                answer.set("complete");
            }

            @Override
            public void onError(Exception exception) {
                answer.set(exception.toString());
            }
        });
        assertEquals("complete", await(answer));
        // The login answer alone is not taken as proof. This also waits until getLoggedInUser()
        // returns a user.
        await(() -> GetSocial.getInstance().getLoggedInUser() != null);
    }

    /**
     * Posts an activity through the SDK and waits until it is answered with success.
     */
    public static void post(GetSocial getSocial, String text, byte[] image, String button, String action, String tags) {
        final AtomicReference<String> posted = new AtomicReference<>();
        getSocial.postActivity(text, image, button, action, tags, new GetSocial.OperationObserver() {
            @Override
            public void onFailure() {
                posted.set("failure");
            }

            @Override
            public void onSuccess(String data) {
                posted.set("success");
            }
        });
        assertEquals("success", await(posted));
    }

    /**
     * The URL of the first image of the activity posted last.
     */
    public static String lastPostedImageUrl() {
        List<JSONObject> activities = BACKEND.activities();
        // The newest stored activity. Throws if none is stored or it has no "properties". Gives ""
        // if it has no image_list.
        return activities.get(activities.size() - 1).optJSONObject("properties").optJSONArray("image_list").optString(0);
    }

    /**
     * Sends the operation and waits for its answer: "success" or "failure".
     */
    public static String send(Operation operation) {
        final AtomicReference<String> answer = new AtomicReference<>();
        operation.setObserver(new OperationObserver(true) {
            @Override
            protected void onSuccess(OperationBase operation) {
                answer.set("success");
            }

            @Override
            protected void onFailure(OperationBase operation) {
                answer.set("failure");
            }
        });
        // send() blocks the test thread until one of the observer methods has run.
        OperationHandler.getInstance().sendOperation(operation);
        return await(answer);
    }

    /**
     * A red PNG of the given size.
     */
    public static byte[] png(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Every pixel is red, so the PNG is a solid colour. png(40, 30) yields a 40×30 image,
        // whose width a later test reads back after download.
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect on the pixels.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * The first view, depth first, in the tree under view that the test accepts, or null.
     */
    public static View find(View view, Predicate<View> test) {
        // The root is tested first, so find() can return view itself.
        if (test.test(view)) {
            return view;
        }
        // A view that is not a ViewGroup gives zero iterations, which ends the recursion.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static <T extends View> T find(View view, Class<T> type) {
        // type.cast(null) is null, so no match gives null rather than an exception.
        return type.cast(find(view, type::isInstance));
    }

    /**
     * Catches what an operation answers: its result, or the exception it failed with.
     */
    public static class Result<T> implements GetSocial.OnOperationResultListener<T> {
        /**
         * Holds either the result or the exception. A null result leaves it unset, so get() times
         * out instead of returning null.
         */
        private final AtomicReference<Object> answer = new AtomicReference<>();

        @Override
        public void onSuccess(T result) {
            answer.set(result);
        }

        @Override
        public void onFailure(Exception exception) {
            answer.set(exception);
        }

        @SuppressWarnings("unchecked")
        public T get() {
            Object value = await(answer);
            if (value instanceof Exception) {
                // Wrapped so the test fails with the operation's exception as the cause. A result
                // that is itself an Exception also ends up here.
                throw new AssertionError((Exception) value);
            }
            return (T) value;
        }

        public Exception failure() {
            Object value = await(answer);
            if (!(value instanceof Exception)) {
                // fail() throws, so the cast below only runs on an Exception.
                fail("Expected a failure, got " + value);
            }
            return (Exception) value;
        }
    }

    /**
     * Idles the main looper, where the SDK delivers its answers, until the value is set.
     */
    public static <T> T await(AtomicReference<T> value) {
        // Null means "not yet", so an answer of null is never seen and the wait times out.
        await(() -> value.get() != null);
        return value.get();
    }

    public static void await(Callable<Boolean> condition) {
        // 20 s deadline, measured from the call. A condition already true returns without idling.
        long end = System.currentTimeMillis() + 20000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("Timed out");
                }
                // Answers posted to the main looper run only when it is idled here. The sleep
                // gives the SDK's background threads time to finish.
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
        } catch (RuntimeException | AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
