/*
 * Robolectric UI tests that open the SDK's activity feed and drive it as a user would: typing in
 * the input bar, pulling the list, tapping likes, comment counts, action buttons and avatars, and
 * pressing back. Each test starts the SDK, seeds users, posts or comments through BACKEND, shows a
 * view, and then waits for the view tree or the backend record to change. closeViews runs after
 * every test, so the next one starts with no view open. The private helpers find views by class or
 * content description, read activity texts from list adapters, and pump the main looper, since
 * view updates are posted to it.
 */
package im.getsocial.sdk.core;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import im.getsocial.sdk.core.UI.ContentView;
import im.getsocial.sdk.core.UI.ViewBuilder;
import im.getsocial.sdk.core.UI.components.AssetButton;
import im.getsocial.sdk.core.UI.components.CommentList;
import im.getsocial.sdk.core.UI.components.Comments;
import im.getsocial.sdk.core.UI.components.EmptyView;
import im.getsocial.sdk.core.UI.components.Input;
import im.getsocial.sdk.core.UI.components.Like;
import im.getsocial.sdk.core.UI.components.Likes;
import im.getsocial.sdk.core.UI.components.MultiTextView;
import im.getsocial.sdk.core.UI.components.OverscrollingListView;
import im.getsocial.sdk.core.UI.content.Activities;
import im.getsocial.sdk.core.UI.content.CoreEntityList;
import im.getsocial.sdk.core.UI.content.PostView;
import im.getsocial.sdk.core.events.Bus;
import im.getsocial.sdk.core.events.Event;
import im.getsocial.sdk.core.resources.entities.Activity;
import im.getsocial.sdk.core.resources.entities.CoreEntity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import static im.getsocial.sdk.core.SdkHarness.BACKEND;
import static im.getsocial.sdk.core.SdkHarness.KEY;
import static im.getsocial.sdk.core.SdkHarness.await;
import static im.getsocial.sdk.core.SdkHarness.png;
import static im.getsocial.sdk.core.SdkHarness.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    @Test
    public void feedListsNewestFirstAndPullsNewerAndOlder() throws Exception {
        GetSocial getSocial = SdkHarness.start();
        SdkHarness.login("reader", "Reader");
        String author = BACKEND.addUser("Ann Author", null, null, null);
        // Sixteen older posts plus the image post make 17 entries. Newest first, the image post is
        // row 0 and "old 15" is row 1.
        for (int i = 0; i < 16; i++) {
            BACKEND.postActivityAs(author, KEY, "old " + i);
        }
        // The picture is 40 pixels wide, which the wait below uses to tell the loaded image from
        // an empty one.
        post(getSocial, "with image", png(40, 30), null, null, null);

        getSocial.createActivitiesView().setTitle("Everything").show();
        // Rows arrive asynchronously after show, so the test waits for at least two rows.
        await(() -> rows().size() >= 2);
        assertEquals("Everything", title());
        View first = rows().get(0);
        assertEquals("with image", text(first));
        assertEquals("Reader", words(find(first, MultiTextView.class).get(0)));
        assertEquals("Just now", ((TextView) described(first, "Time")).getText().toString());
        ImageView image = image(first);
        // The image loads later than the row itself. A bitmap width of 40 proves the posted
        // picture was shown.
        await(() -> image.getVisibility() == View.VISIBLE && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 40);
        assertEquals("old 15", text(rows().get(1)));
        assertEquals("Ann Author", words(find(rows().get(1), MultiTextView.class).get(0)));

        BACKEND.postActivityAs(author, KEY, "newest");
        OverscrollingListView list = find(top(), OverscrollingListView.class).get(0);
        // A positive dy drags downward at the top of the list. The new "newest" post must then
        // appear above the image post.
        pull(list, 400);
        await(() -> texts(list).get(0).equals("newest"));
        assertEquals("with image", texts(list).get(1));

        // Scrolling near the end and dragging upward with a negative dy loads the older page.
        list.setSelection(list.getCount() - 2);
        settle();
        pull(list, -400);
        await(() -> texts(list).contains("old 0"));
        // The list is "newest", "with image", then "old 15" down to "old 0". Sixteen old posts
        // after two entries put "old 0" at index 2 + 15 = 17.
        assertEquals(17, texts(list).indexOf("old 0"));
    }

    @Test
    public void groupFeedListsItsOwnAndEmptyOneShowsPlaceholder() throws Exception {
        GetSocial getSocial = SdkHarness.start();
        SdkHarness.login("clansman", "Clansman");
        // The last argument tags this post "clan". The untagged post below must not show in the
        // group feed.
        post(getSocial, "for the clan", null, null, null, "clan");
        post(getSocial, "for everyone", null, null, null, null);
        getSocial.createActivitiesView("clan", "clan").setTitle("Clan").show();
        await(() -> top() instanceof Activities && !isLoading(top()));
        OverscrollingListView list = find(top(), OverscrollingListView.class).get(0);
        assertEquals(List.of("for the clan"), texts(list));
        // The empty placeholder stays hidden while the list has content.
        assertEquals(View.GONE, find(top(), EmptyView.class).get(0).getVisibility());
        // The downward drag gets no looper time before the upward pull. The wait then requires
        // every view whose class is named OverscrollView to shrink back to zero height once both
        // gestures finish.
        drag(list, 400);
        pull(list, -400);
        await(() -> find(list, View.class).stream().filter(view -> view.getClass().getSimpleName().equals("OverscrollView"))
                .allMatch(view -> view.getLayoutParams().height == 0));
        closeViews();

        ViewBuilder.deserializeAndShow(getSocial.createActivitiesView("clan", List.of("clan", "raid")).serialize(), null);
        await(() -> top() instanceof Activities && !isLoading(top()));
        type("from a restored view");
        await(() -> firstText().equals("from a restored view"));
        List<JSONObject> activities = BACKEND.activities();
        assertEquals("[\"clan\",\"raid\"]", activities.get(activities.size() - 1).getJSONArray("tags").toString());
        closeViews();

        // A group with no posts must show the placeholder and leave the list with no activity
        // items.
        getSocial.createActivitiesView("quiet", "quiet").show();
        await(() -> top() instanceof Activities && find(top(), EmptyView.class).get(0).getVisibility() == View.VISIBLE);
        assertEquals(0, texts(find(top(), OverscrollingListView.class).get(0)).size());
    }

    @Test
    public void inputBarPostsAfterLoginRequest() throws Exception {
        GetSocial getSocial = SdkHarness.start();
        // The test starts logged out so that sending text triggers the login request listener.
        logout(getSocial);
        final AtomicInteger asked = new AtomicInteger();
        getSocial.setOnLoginRequestListener(asked::incrementAndGet);
        openFeed(getSocial);
        int before = BACKEND.activities().size();

        // Whitespace-only text neither asks for login nor posts anything.
        type("   ");
        settle();
        assertEquals(0, asked.get());
        assertEquals(before, BACKEND.activities().size());

        // Real text while logged out asks for login once and still posts nothing.
        type("Hello feed");
        settle();
        assertEquals(1, asked.get());
        assertEquals(before, BACKEND.activities().size());

        // Logging in afterwards sends the pending text: it becomes the first row, the input
        // clears, and the backend gains exactly one activity.
        SdkHarness.login("poster", "Poster");
        await(() -> firstText().equals("Hello feed"));
        assertEquals("", find(top(), EditText.class).get(0).getText().toString());
        assertEquals(before + 1, BACKEND.activities().size());

        // A send made while the input is disabled is ignored. Only "once enabled" is posted,
        // giving before + 2.
        Input input = find(top(), Input.class).get(0);
        input.setEnabled(false);
        type("while disabled");
        input.setEnabled(true);
        type("once enabled");
        await(() -> firstText().equals("once enabled"));
        assertEquals(before + 2, BACKEND.activities().size());
        // The listener is cleared because GetSocial is a shared instance, as closeViews' use of
        // getInstance shows. Left set, it would affect later tests.
        getSocial.setOnLoginRequestListener(null);
    }

    @Test
    public void likesFollowTheHeartAndListLikers() throws Exception {
        GetSocial getSocial = SdkHarness.start();
        SdkHarness.login("liker", "Liker");
        String me = getSocial.getLoggedInUser().getGuid();
        String fan = BACKEND.addUser("First Fan", null, null, null);
        String guid = BACKEND.postActivityAs(fan, KEY, "like me");
        // The fan's own like makes the counter start at 1.
        BACKEND.likeAs(fan, guid);
        openFeed(getSocial);
        View row = rows().get(0);
        assertEquals("like me", text(row));
        Likes likes = find(row, Likes.class).get(0);
        assertEquals("1", find(likes, TextView.class).get(0).getText().toString());

        // The first tap adds this user's like, taking the count to 2. The second tap removes it,
        // bringing the count back to 1.
        find(row, Like.class).get(0).performClick();
        await(() -> stored(guid).getJSONArray("likes").toString().contains(me));
        assertEquals("2", find(likes, TextView.class).get(0).getText().toString());

        find(row, Like.class).get(0).performClick();
        await(() -> !stored(guid).getJSONArray("likes").toString().contains(me));
        assertEquals("1", find(likes, TextView.class).get(0).getText().toString());

        // Tapping the count opens the likers list. Since this user's like was removed, only the
        // fan remains.
        likes.performClick();
        await(() -> top() instanceof CoreEntityList && !names(find(top(), ListView.class).get(0)).isEmpty());
        assertEquals(List.of("First Fan"), names(find(top(), ListView.class).get(0)));
    }

    @Test
    public void activityOpensWithCommentsAndTakesNewOnes() throws Exception {
        GetSocial getSocial = SdkHarness.start();
        SdkHarness.login("commenter", "Commenter");
        String author = BACKEND.addUser("Talker", null, null, null);
        String guid = BACKEND.postActivityAs(author, KEY, "talk to me");
        // Seven comments are seeded. The opened activity shows the activity plus the latest five,
        // six entries with "comment 2" to "comment 6".
        for (int i = 0; i < 7; i++) {
            BACKEND.commentAs(author, guid, "comment " + i);
        }
        openFeed(getSocial);
        View row = rows().get(0);
        row.performClick();
        await(() -> top() instanceof im.getsocial.sdk.core.UI.content.Activity && texts(find(top(), CommentList.class).get(0)).size() == 6);
        CommentList comments = find(top(), CommentList.class).get(0);
        assertEquals("talk to me", texts(comments).get(0));
        assertEquals("comment 2", texts(comments).get(1));
        assertEquals("comment 6", texts(comments).get(5));

        View more = null;
        // The load-more control is picked as the visible AssetButton whose parent is the activity
        // row heading the comment list.
        for (AssetButton button : find(comments, AssetButton.class)) {
            if (button.getVisibility() == View.VISIBLE && button.getParent() instanceof im.getsocial.sdk.core.UI.components.Activity) {
                more = button;
            }
        }
        assertNotNull(more);
        more.performClick();
        // After loading more, the list holds the activity and all seven comments, so "comment 0"
        // sits at index 1.
        await(() -> texts(comments).size() == 8);
        assertEquals("comment 0", texts(comments).get(1));

        type("my comment");
        await(() -> texts(comments).size() == 9);
        assertEquals("my comment", texts(comments).get(8));
        // The backend count of 8 is the seven seeded comments plus the one just typed.
        assertEquals(8, stored(guid).getInt("comments"));

        assertTrue(getSocial.handleBackButtonPressed());
        await(() -> top() instanceof Activities);
        settle();
        Comments count = find(rows().get(0), Comments.class).get(0);
        assertEquals("8", ((TextView) described(count, "Comment Count")).getText().toString());
        count.performClick();
        await(() -> top() instanceof im.getsocial.sdk.core.UI.content.Activity && texts(find(top(), CommentList.class).get(0)).size() == 6);
        CommentList closed = find(top(), CommentList.class).get(0);
        assertTrue(getSocial.handleBackButtonPressed());
        await(() -> top() instanceof Activities);
        // The event is fired after the activity view closed. Five rounds of looper time plus 100
        // ms sleeps give late handlers a chance to run, and the closed list must keep its six
        // entries.
        Bus.getInstance().fireEvent(Event.Type.LOAD_MORE_COMMENTS);
        for (int i = 0; i < 5; i++) {
            settle();
            Thread.sleep(100);
        }
        assertEquals(6, texts(closed).size());
    }

    @Test
    public void actionButtonAndAvatarReachTheApp() throws Exception {
        GetSocial getSocial = SdkHarness.start();
        SdkHarness.login("gamer", "Gamer");
        final AtomicReference<String> action = new AtomicReference<>();
        final AtomicReference<String> avatar = new AtomicReference<>();
        getSocial.setOnActivityActionClickListener(action::set);
        // The handler records the display name and the source value it receives, then returns
        // true.
        getSocial.setOnUserAvatarClickHandler((user, source) -> {
            avatar.set(user.getDisplayName() + "@" + source);
            return true;
        });
        post(getSocial, "play with me", null, "Play", "open-level-3", null);
        openFeed(getSocial);
        View row = rows().get(0);
        assertEquals("play with me", text(row));
        // The action button is looked up inside the row's second child, below the text.
        AssetButton button = find((ViewGroup) ((ViewGroup) row).getChildAt(1), AssetButton.class).get(0);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        assertEquals("open-level-3", action.get());

        described(row, "User Avatar").performClick();
        // The source recorded for the avatar tap must be 5.
        assertEquals("Gamer@5", avatar.get());
    }

    @Test
    public void screenshotIsPostedFromThePostView() throws Exception {
        GetSocial getSocial = SdkHarness.start();
        SdkHarness.login("shooter", "Shooter");
        final AtomicReference<Bitmap> taken = new AtomicReference<>();
        // The screenshot callback runs before takeScreenshot returns, and the capture is as wide
        // as the window's decor view.
        getSocial.takeScreenshot(taken::set);
        assertEquals(SdkHarness.activity.getWindow().getDecorView().getWidth(), taken.get().getWidth());

        getSocial.setScreenshotImage(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        Map<String, String> properties = new HashMap<>();
        properties.put("title", "Shots");
        getSocial.postScreenshot(properties);
        await(() -> top() instanceof PostView);
        settle();
        PostView postView = (PostView) top();
        find(postView, EditText.class).get(0).setText("look at this");
        // The post control is found by its text, the localized PostButton value, rather than by
        // id.
        for (TextView label : find(postView, TextView.class)) {
            if (label.getText().toString().equals(im.getsocial.sdk.core.strings.Localisation.getLanguageStrings().PostButton)) {
                label.performClick();
            }
        }
        await(() -> top() instanceof Activities && firstText().equals("look at this"));
        assertEquals("Shots", title());
        ImageView image = image(rows().get(0));
        await(() -> ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 40);
    }

    @Test
    public void userGeneratedContentIsRewrittenOrRejected() throws Exception {
        GetSocial getSocial = SdkHarness.start();
        SdkHarness.login("writer", "Writer");
        final List<Integer> sources = new ArrayList<>();
        // Returning null rejects the text, and any other return replaces it. Here text containing
        // "bad" is dropped and the rest is upper-cased.
        getSocial.setOnUserGeneratedContentListener((source, text) -> {
            sources.add(source);
            return text.contains("bad") ? null : text.toUpperCase();
        });
        openFeed(getSocial);
        type("hello world");
        await(() -> firstText().equals("HELLO WORLD"));
        int before = BACKEND.activities().size();

        type("bad words");
        // A rejected text still clears the input. No loading view may remain, and the backend
        // count and first row stay as they were.
        await(() -> find(top(), EditText.class).get(0).getText().length() == 0);
        settle();
        assertFalse(isLoading(top()));
        assertEquals(before, BACKEND.activities().size());
        assertEquals("HELLO WORLD", text(rows().get(0)));
        // The source passed for the feed input bar must be 1.
        assertEquals(1, (int) sources.get(0));
        getSocial.setOnUserGeneratedContentListener(null);
    }

    @Test
    public void viewStackGoesBackClosesAndRestores() throws Exception {
        GetSocial getSocial = SdkHarness.start();
        final List<String> states = new ArrayList<>();
        getSocial.setOnLayerStateChangeListener(new GetSocial.OnLayerStateChangeListener() {
            @Override
            public void onOpen() {
                states.add("open");
            }

            @Override
            public void onClose() {
                states.add("close");
            }
        });
        BACKEND.postActivityAs(BACKEND.addUser("Stacker", null, null, null), KEY, "stack");
        openFeed(getSocial);
        ContentView feed = top();
        rows().get(0).performClick();
        await(() -> top() instanceof im.getsocial.sdk.core.UI.content.Activity);
        settle();

        // Back from the opened activity must return the very same feed view object, not a rebuilt
        // one.
        assertTrue(getSocial.handleBackButtonPressed());
        settle();
        assertSame(feed, top());

        // Closing hides the layer, and restoreView must bring back the same feed view object.
        getSocial.closeView(true);
        settle();
        assertNull(top());
        getSocial.restoreView();
        settle();
        assertSame(feed, top());

        assertTrue(getSocial.handleBackButtonPressed());
        settle();
        assertNull(top());
        // With no view open, back is not handled and returns false.
        assertFalse(getSocial.handleBackButtonPressed());
        // Opening gives "open", closeView gives "close", restoreView gives "open" and the final
        // back gives "close".
        assertEquals(List.of("open", "close", "open", "close"), states);
    }

    @After
    public void closeViews() {
        // This runs after every test, so a view left open cannot leak into the next test through
        // the shared instance.
        GetSocial.getInstance().closeView();
        settle();
    }

    private static void openFeed(GetSocial getSocial) {
        getSocial.createActivitiesView().show();
        await(() -> top() instanceof Activities && !isLoading(top()));
        settle();
    }

    private static boolean isLoading(ContentView view) {
        // The tests treat any child beyond the first as a loading indicator still on screen.
        return view.getChildCount() > 1;
    }

    private static void logout(GetSocial getSocial) {
        // Logout runs only when needed. The final wait covers both paths.
        if (getSocial.isUserLoggedIn()) {
            final AtomicReference<String> done = new AtomicReference<>();
            getSocial.logout(() -> done.set("done"));
            await(done);
        }
        await(() -> !getSocial.isUserLoggedIn());
    }

    /** Types into the top view's input bar and taps its send button. */
    private static void type(String text) {
        Input input = find(top(), Input.class).get(0);
        find(input, EditText.class).get(0).setText(text);
        // The first Input under the top view is used. An AssertionError is thrown when nothing in
        // it is described as "Send button".
        described(input, "Send button").performClick();
    }

    /** Lets the window's animations and layout passes run. */
    private static void settle() {
        // Ten rounds of 100 ms advance the main looper by one second in total.
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** Drags the list by dy pixels from its middle and lets go. */
    private static void pull(ListView list, int dy) {
        drag(list, dy);
        settle();
    }

    /** The same gesture, with nothing run in between. */
    private static void drag(ListView list, int dy) {
        // The gesture is a down event at the list's centre, then 20 moves 10 ms apart, then an up
        // event at 300 ms. A dy of 400 moves in 20-pixel steps.
        long time = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        float y = list.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 20f, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 300, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    private static ContentView top() {
        return GetSocial.getController().getCurrentContentView();
    }

    private static List<im.getsocial.sdk.core.UI.components.Activity> rows() {
        // An empty list is returned when no view is open, so polling waits do not throw a
        // NullPointerException.
        return top() == null ? new ArrayList<>() : find(top(), im.getsocial.sdk.core.UI.components.Activity.class);
    }

    private static String title() {
        // The search covers the whole window from the root view, and matches a MultiTextView
        // subclass by its simple class name "Title".
        for (MultiTextView view : find(top().getRootView(), MultiTextView.class)) {
            if (view.getClass().getSimpleName().equals("Title")) {
                return words(view);
            }
        }
        throw new AssertionError("no title");
    }

    private static String firstText() {
        // The empty string stands for "no rows yet", so the waits keep polling instead of failing.
        return rows().isEmpty() ? "" : text(rows().get(0));
    }

    /** A row's picture, the first view of its extras below the text. */
    private static ImageView image(View row) {
        return find(((ViewGroup) row).getChildAt(1), ImageView.class).get(0);
    }

    private static String text(View row) {
        // The first TextView found depth-first is taken as the activity's text.
        return find(row, TextView.class).get(0).getText().toString();
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Adapter items that are not CoreEntity are skipped.
            if (list.getAdapter().getItem(i) instanceof CoreEntity) {
                names.add(((CoreEntity) list.getAdapter().getItem(i)).getDisplayName());
            }
        }
        return names;
    }

    /** The texts of the activities a list holds, in list order. */
    private static List<String> texts(ListView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // This Activity is the resource entity class, not the UI row of the same name. Adapter
            // items of any other type are skipped.
            if (list.getAdapter().getItem(i) instanceof Activity) {
                texts.add(((Activity) list.getAdapter().getItem(i)).getText());
            }
        }
        return texts;
    }

    /** The stand-in's record of an activity. */
    private static JSONObject stored(String guid) throws Exception {
        // A linear search by guid over all backend activities. A missing guid fails the test.
        for (JSONObject activity : BACKEND.activities()) {
            if (activity.getString("guid").equals(guid)) {
                return activity;
            }
        }
        throw new AssertionError("no activity " + guid);
    }

    private static View described(View root, String description) {
        for (View view : find(root, View.class)) {
            // String.valueOf turns a missing description into "null", so views without one never
            // match.
            if (description.contentEquals(String.valueOf(view.getContentDescription()))) {
                return view;
            }
        }
        throw new AssertionError("no view described as " + description);
    }

    /**
     * The search is depth-first pre-order: a view comes before its children, and children come in
     * index order. get(0) is therefore the outermost first match.
     */
    private static <T extends View> List<T> find(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    /** The words a MultiTextView draws, which it keeps to itself. */
    private static String words(MultiTextView view) {
        try {
            // The private "texts" list is read by reflection, along with each element's "words"
            // array, and the words are joined with single spaces.
            Field texts = MultiTextView.class.getDeclaredField("texts");
            texts.setAccessible(true);
            StringBuilder words = new StringBuilder();
            for (Object text : (List<?>) texts.get(view)) {
                Field field = text.getClass().getDeclaredField("words");
                field.setAccessible(true);
                for (String word : (String[]) field.get(text)) {
                    words.append(words.length() == 0 ? "" : " ").append(word);
                }
            }
            return words.toString();
        } catch (ReflectiveOperationException e) {
            // Reflection failures are rethrown unchecked, so a renamed field fails the test
            // outright.
            throw new RuntimeException(e);
        }
    }
}
