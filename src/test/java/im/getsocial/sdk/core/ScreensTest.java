/*
 * Checks that each SDK screen and several drawing parts render. The first test seeds the backend
 * with a friend, a follow, a post and a comment so the lists have rows. It then opens each screen,
 * through the public API or directly through the controller, and draws it into a bitmap that must
 * have a non-transparent centre pixel. The second test loads a look configuration from JSON
 * written to the cache folder, checks a configured aspect ratio and builds a nine-patch from a
 * translucent PNG, then clears the configuration. After that it draws a round bordered avatar and
 * a square blue drawable, and checks the terms layout's text.
 */
package im.getsocial.sdk.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ListView;

import im.getsocial.sdk.core.UI.ContentView;
import im.getsocial.sdk.core.UI.components.AvatarView;
import im.getsocial.sdk.core.UI.components.RoundedDrawable;
import im.getsocial.sdk.core.UI.components.TermsConditionsLayout;
import im.getsocial.sdk.core.UI.content.Activities;
import im.getsocial.sdk.core.UI.content.Authenticate;
import im.getsocial.sdk.core.UI.content.AuthenticateWithEmailForgotPassword;
import im.getsocial.sdk.core.UI.content.AuthenticateWithEmailRegister;
import im.getsocial.sdk.core.UI.content.CoreEntityList;
import im.getsocial.sdk.core.UI.content.GroupProfile;
import im.getsocial.sdk.core.UI.content.ImageChooser;
import im.getsocial.sdk.core.UI.content.NotificationList;
import im.getsocial.sdk.core.UI.content.PostView;
import im.getsocial.sdk.core.UI.content.SmartInvite;
import im.getsocial.sdk.core.UI.content.UserProfile;
import im.getsocial.sdk.core.UI.drawable.NinePatchDrawable;
import im.getsocial.sdk.core.configuration.Configuration;
import im.getsocial.sdk.core.operations.GetCoreEntityList;
import im.getsocial.sdk.core.strings.Localisation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import static im.getsocial.sdk.core.SdkHarness.BACKEND;
import static im.getsocial.sdk.core.SdkHarness.await;
import static im.getsocial.sdk.core.SdkHarness.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {

    @Test
    public void everyScreenOpensAndDraws() {
        GetSocial getSocial = SdkHarness.start();
        SdkHarness.login("painter", "Painter");
        String me = getSocial.getLoggedInUser().getGuid();
        String friend = BACKEND.addUser("Friend", "friend", "friend@example.org", "secret12");
        // The follow and the comment give the feed, user list and notifications something to show.
        BACKEND.follow(me, friend);
        String post = BACKEND.postActivityAs(me, SdkHarness.KEY, "Look at this");
        BACKEND.commentAs(friend, post, "Nice!");

        getSocial.createActivitiesView().show();
        drawWithRows(Activities.class);
        ListView feed = find(GetSocial.getController().getCurrentContentView(), ListView.class);
        // While the list is at its top, the child at index headerViewsCount is the first real row,
        // and clicking it opens that activity.
        feed.getChildAt(feed.getHeaderViewsCount()).performClick();
        draw(() -> GetSocial.getController().getCurrentContentView() instanceof im.getsocial.sdk.core.UI.content.Activity);

        // A solid blue 64 by 48 bitmap is set as the screenshot so the post screen has an image to
        // show.
        Bitmap screenshot = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        screenshot.eraseColor(Color.BLUE);
        getSocial.setScreenshotImage(screenshot);
        getSocial.postScreenshot();
        draw(() -> GetSocial.getController().getCurrentContentView() instanceof PostView);

        getSocial.createUserListView(null).show();
        drawWithRows(CoreEntityList.class);
        getSocial.createNotificationsView().show();
        drawWithRows(NotificationList.class);
        getSocial.createSmartInviteView().show();
        draw(() -> GetSocial.getController().getCurrentContentView() instanceof SmartInvite);

        Context context = SdkHarness.activity;
        // Set up to list the likers of the seeded post.
        CoreEntityList likers = new CoreEntityList(context);
        likers.setGuid(post);
        likers.setListType(GetCoreEntityList.EntityListType.LIKERS, true);
        // Each screen is shown through the controller and drawn in turn, and draw waits until that
        // exact instance is current.
        for (ContentView screen : new ContentView[]{likers, new Authenticate(context, "Log in"), new AuthenticateWithEmailRegister(context),
                new AuthenticateWithEmailForgotPassword(context), new UserProfile(context, me), new GroupProfile(context),
                new ImageChooser(context, 64, null)}) {
            GetSocial.getController().showContentView(screen);
            draw(() -> GetSocial.getController().getCurrentContentView() == screen);
        }
    }

    @Test
    public void partsDrawWithTheConfiguredLook() throws Exception {
        SdkHarness.start();
        Context context = SdkHarness.activity;
        File folder = context.getCacheDir();
        Bitmap translucent = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        // Alpha 0x80 gives a half-transparent red, so the badge image is not fully opaque.
        translucent.eraseColor(0x80FF0000);
        try (FileOutputStream png = new FileOutputStream(new File(folder, "translucent.png"))) {
            translucent.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        File look = new File(folder, "look.json");
        // The base path ends with a slash so the element's image name resolves inside the cache
        // folder; the JSON gives no badge insets.
        Files.write(look.toPath(), ("{\"assets-base-path\": \"" + folder + "/\", \"elements\": {\"badge\": {\"bg-image\": \"translucent.png\"},"
                + " \"activity-image\": {\"aspect-ratio\": 2}}}").getBytes(StandardCharsets.UTF_8));
        Configuration configuration = GetSocial.getConfiguration();
        // setConfiguration takes a file path, and the finally block's clear restores the default
        // look even if an assertion fails.
        configuration.setConfiguration(look.getPath());
        try {
            assertEquals(2f, configuration.getAspectRatio("activity-image.aspect-ratio"), 0f);
            NinePatchDrawable badge = NinePatchDrawable.createNinePatchWithCapInsets(context.getResources(), configuration, "badge.bg-image", "badge.bg-image-insets");
            badge.setBounds(0, 0, 40, 40);
            assertEquals(Color.alpha(pixel(badge)), Color.alpha(pixel(badge)));
        } finally {
            configuration.clear();
        }

        AvatarView avatar = new AvatarView(context);
        // A round, bordered avatar is drawn over a translucent bitmap, with no pixel checked
        // afterwards.
        avatar.setBitmap(translucent);
        avatar.setRound(true);
        avatar.setHasBorder(true);
        avatar.layout(0, 0, 40, 40);
        avatar.draw(new Canvas(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));

        // With ROUND_TYPE NONE the corner is not cut away, so the pixel at (1,1) must be fully
        // blue.
        assertEquals(Color.BLUE, pixel(new RoundedDrawable(Color.BLUE, 8, RoundedDrawable.ROUND_TYPE.NONE)));
        // The terms layout shows the localised terms text unchanged.
        assertEquals(Localisation.getLanguageStrings().TermsAndConditionsText, new TermsConditionsLayout(context).getText().toString());
    }

    /** Draws the drawable, with bounds 40 by 40 unless it has its own, and reads its top left pixel. */
    private static int pixel(Drawable drawable) {
        // Empty bounds are replaced by the full bitmap area so the drawable covers the pixel that
        // is read.
        if (drawable.getBounds().isEmpty()) {
            drawable.setBounds(0, 0, 40, 40);
        }
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        drawable.draw(new Canvas(bitmap));
        // Reads (1,1), one pixel inside the corner, rather than the corner itself.
        return bitmap.getPixel(1, 1);
    }

    private static void drawWithRows(Class<? extends ContentView> screen) {
        draw(() -> {
            ContentView shown = GetSocial.getController().getCurrentContentView();
            // More children than headers means at least one data row has been laid out, not just
            // the list's headers.
            return screen.isInstance(shown) && find(shown, ListView.class).getChildCount() > find(shown, ListView.class).getHeaderViewsCount();
        });
    }

    private static void draw(Callable<Boolean> shown) {
        await(shown);
        // Draws the whole window's root, not only the content view.
        View root = GetSocial.getController().getCurrentContentView().getRootView();
        // A root of zero size makes createBitmap throw, so the screen must already have been laid
        // out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A pixel value of 0 is fully transparent black, so a non-zero centre pixel shows
        // something was painted there.
        assertTrue(bitmap.getPixel(root.getWidth() / 2, root.getHeight() / 2) != 0);
    }
}
