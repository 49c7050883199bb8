/*
 * Exercises the user and group profile screens through the SDK's view controller. The first test
 * picks a generated red picture through the image chooser, following the hand-off from the SDK's
 * proxy activity to a content picker and back. It then checks that the avatar is replaced by the
 * server's copy and is still there after a fresh login. The second test checks the group profile's
 * validation toasts in order, sets a screenshot as the group's picture and opens the participant
 * list. Helpers find views by content description or by an AssetButton's private text field, read
 * private fields by reflection, and close any open screen after each test.
 */
package im.getsocial.sdk.core;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import im.getsocial.sdk.core.UI.ContentView;
import im.getsocial.sdk.core.UI.components.AssetButton;
import im.getsocial.sdk.core.UI.components.AvatarView;
import im.getsocial.sdk.core.UI.content.CoreEntityList;
import im.getsocial.sdk.core.UI.content.GroupProfile;
import im.getsocial.sdk.core.UI.content.ImageChooser;
import im.getsocial.sdk.core.UI.content.UserProfile;
import im.getsocial.sdk.core.strings.LanguageStrings;
import im.getsocial.sdk.core.strings.Localisation;

import static im.getsocial.sdk.core.SdkHarness.BACKEND;
import static im.getsocial.sdk.core.SdkHarness.await;
import static im.getsocial.sdk.core.SdkHarness.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void grantStorage() {
        // Granted before each test so that choosing a picture from storage is not blocked by a
        // permission check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void closeTheWindow() {
        // Waiting until no screen is current keeps one test's screen from leaking into the next.
        GetSocial.getController().closeView(false);
        await(() -> top() == null);
    }

    @Test
    public void ownProfileShowsNameAndUploadsTheChosenPictureAsAvatar() throws Exception {
        GetSocial getSocial = SdkHarness.start();
        SdkHarness.login("maya", "Maya");
        String guid = getSocial.getLoggedInUser().getGuid();
        GetSocial.getController().showContentView(new UserProfile(SdkHarness.activity, guid));
        // A title equal to the display name shows that the profile has loaded for this user.
        await(() -> "Maya".equals(top().getTitle()));

        find(top(), v -> "Avatar".equals(v.getContentDescription())).performClick();
        await(() -> top() instanceof ImageChooser);
        File picture = File.createTempFile("picture", ".png");
        BufferedImage image = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB);
        // Every pixel is pure red, so after any scaling the centre pixel still has a red channel
        // above 200, which is what the final check tests.
        for (int x = 0; x < 800; x++) for (int y = 0; y < 600; y++) image.setRGB(x, y, 0xFF0000);
        ImageIO.write(image, "png", picture);
        button(s().ChooseExistingPhotoOption).performClick();
        // The chooser starts an activity from the harness activity; building that ProxyActivity
        // from the recorded intent and running setup lets it start the content picker.
        Activity proxy = Robolectric.buildActivity(ProxyActivity.class, shadowOf(SdkHarness.activity).getNextStartedActivity()).setup().get();
        ShadowActivity.IntentForResult picker = shadowOf(proxy).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // Returns the temp file's URI as if the user had picked it in the picker.
        shadowOf(proxy).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        button(s().UsePhotoButton).performClick();
        await(() -> top() instanceof UserProfile);
        // Keeps the local preview bitmap so the wait below can tell when another instance has
        // replaced it.
        Object preview = field(find(top(), v -> v instanceof AvatarView), "bitmap");

        // the upload's answer becomes the user's avatar, which the profile then loads from the server
        await(() -> {
            Bitmap shown = (Bitmap) field(find(top(), v -> v instanceof AvatarView), "bitmap");
            // Reference inequality, not a pixel comparison, marks the replacement, and the red
            // centre shows the new image is still the chosen picture.
            return shown != preview && Color.red(shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2)) > 200;
        });
        AtomicReference<String> loggedOut = new AtomicReference<>();
        // Logging out and back in makes the avatar URL come from a new login response rather than
        // the copy held in memory.
        getSocial.logout(() -> loggedOut.set("done"));
        await(loggedOut);
        SdkHarness.login("maya", "Maya");
        // Turns the API base into the server's image base by swapping the path segment, so the
        // avatar must point at an uploaded image.
        String images = BACKEND.apiUrl().replace("/api/v26/", "/images/");
        await(() -> getSocial.getLoggedInUser().getAvatarUrl().startsWith(images));
    }

    @Test
    public void groupProfileChecksNameAndParticipantsAndUploadsItsPicture() {
        SdkHarness.start();
        SdkHarness.login("gus", "Gus");
        GetSocial.getController().showContentView(new GroupProfile(SdkHarness.activity));
        await(() -> top() instanceof GroupProfile);
        GroupProfile group = (GroupProfile) top();
        await(() -> find(group, v -> "Group Name Input".equals(v.getContentDescription())) != null);

        // The first save has no name, and the name check runs before the participant check, so
        // each toast appears in turn.
        find(group, v -> "Save".equals(v.getContentDescription())).performClick();
        assertEquals(s().GroupChatNoName, ShadowToast.getTextOfLatestToast());
        ((TextView) find(group, v -> "Group Name Input".equals(v.getContentDescription()))).setText("Raiders");
        find(group, v -> "Save".equals(v.getContentDescription())).performClick();
        assertEquals(s().GroupChatNoParticipants, ShadowToast.getTextOfLatestToast());

        find(group, v -> "Avatar".equals(v.getContentDescription())).performClick();
        await(() -> top() instanceof ImageChooser);
        button(s().TakeScreenshotOption).performClick();
        // The same-instance check ensures the chooser returned to this group, and a non-null url
        // field shows the screenshot's upload has answered.
        await(() -> top() == group && field(group, "url") != null);
        // A width of 640 is what the screenshot path is expected to give the group's avatar
        // bitmap.
        assertEquals(640, ((Bitmap) field(find(group, v -> v instanceof AvatarView), "bitmap")).getWidth());

        ((View) find(group, v -> v instanceof TextView && s().GroupChatAddParticipants.equals(((TextView) v).getText().toString())).getParent()).performClick();
        await(() -> top() instanceof CoreEntityList && s().GroupChatAddParticipants.equals(top().getTitle()));
    }

    private static LanguageStrings s() {
        return Localisation.getLanguageStrings();
    }

    private static ContentView top() {
        return GetSocial.getController().getCurrentContentView();
    }

    private static View button(String text) {
        // The text is matched against AssetButton's private field, compared exactly, and the
        // assertion message names the missing label.
        View v = find(top(), x -> x instanceof AssetButton && text.equals(field(x, "text")));
        assertNotNull(text, v);
        return v;
    }

    private static Object field(Object o, String name) {
        try {
            // getDeclaredField looks only at the runtime class and not its superclasses, so the
            // field must be declared on the object's exact class.
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            // Reflection errors become test failures instead of checked exceptions, so the helper
            // can be used inside lambdas.
            throw new AssertionError(e);
        }
    }
}
