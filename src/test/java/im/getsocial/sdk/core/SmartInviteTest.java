package im.getsocial.sdk.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ListView;

import im.getsocial.sdk.core.UI.content.SmartInvite;
import im.getsocial.sdk.core.operations.GetImage;
import im.getsocial.sdk.core.plugins.InvitePlugin;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static im.getsocial.sdk.core.SdkHarness.await;
import static im.getsocial.sdk.core.SdkHarness.find;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

// The plugin that the second test registers stays registered, so the channel list is read first.
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SmartInviteTest {

    /**
     * Runs once before both tests; only the chat channel carries properties, which name an app
     * package, an intent action, a content type, the field EXTRA_TEXT and a data template.
     */
    @BeforeClass
    public static void inviteChannels() throws Exception {
        SdkHarness.BACKEND.addInviteProvider(SdkHarness.KEY, channel("email", "Email", 1));
        SdkHarness.BACKEND.addInviteProvider(SdkHarness.KEY, channel("sms", "SMS", 2));
        SdkHarness.BACKEND.addInviteProvider(SdkHarness.KEY, channel("chat", "Chat", 3).put("properties", new JSONObject()
                .put("packageName", "com.example.chat").put("action", Intent.ACTION_VIEW).put("contentType", "text/plain")
                .put("availableFields", new JSONArray().put("EXTRA_TEXT")).put("data", "chat://share?text=[APP_INVITE_TEXT]")));
    }

    @Test
    public void listsTheChannelsWithAnAppAndSendsThroughTheTappedOne() {
        GetSocial getSocial = SdkHarness.start();
        SdkHarness.login("inviter-3", "Inviter Three");
        InviteTest.installApp("mailto:");
        PackageInfo chatApp = new PackageInfo();
        chatApp.packageName = "com.example.chat";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(chatApp);

        getSocial.createSmartInviteView().setText("Play [APP_NAME]").show();
        await(() -> GetSocial.getController().getCurrentContentView() instanceof SmartInvite);
        ListView list = find(GetSocial.getController().getCurrentContentView(), ListView.class);
        // Rows are laid out after the adapter fills, so this waits until each adapter item has a
        // child view; the click below needs child 1 to exist.
        await(() -> list.getChildCount() == list.getCount());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            titles.add(((InvitePlugin) list.getItemAtPosition(i)).getTitle());
        }
        // Email then Chat follows their display_order of 1 and 3, with SMS (order 2) left out.
        assertEquals(Arrays.asList("Email", "Chat"), titles);

        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent chat = InviteTest.startedActivity();
        assertEquals("com.example.chat", chat.getPackage());
        assertEquals("text/plain", chat.getType());
        // The chat template puts [APP_INVITE_TEXT] in the text query parameter, and "Play
        // [APP_NAME]" becomes "Play " plus the game's name, so the URI and EXTRA_TEXT both carry
        // that text.
        assertEquals("Play " + InviteTest.gameName(), chat.getData().getQueryParameter("text"));
        assertEquals("Play " + InviteTest.gameName(), chat.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theSdkStillAnswersAfterShowingAPluginWithNoImage() {
        GetSocial getSocial = SdkHarness.start();
        SdkHarness.login("inviter-4", "Inviter Four");
        // The first test leaves its SmartInvite open in this JVM; closing it and waiting for no
        // view makes the wait for a SmartInvite below see the new view, not the old one.
        getSocial.closeView();
        await(() -> GetSocial.getController().getCurrentContentView() == null);
        getSocial.registerPlugin("owl-post", new InvitePlugin() {
            @Override
            public boolean isAvailableForDevice(Context context) {
                return true;
            }

            @Override
            public void inviteFriends(Context context, String subject, String text, String url, Bitmap image, InviteFriendsObserver callback) {
            }
        });

        getSocial.createSmartInviteView().setText("Join [APP_INVITE_URL]").show();
        await(() -> GetSocial.getController().getCurrentContentView() instanceof SmartInvite);
        ListView list = find(GetSocial.getController().getCurrentContentView(), ListView.class);
        // The count check matters: with an empty adapter both counts are 0 and the wait would pass
        // before any row is drawn.
        await(() -> list.getCount() > 0 && list.getChildCount() == list.getCount());
        getSocial.closeView();

        // A 40 by 30 PNG is posted and its stored URL fetched back; a width of 40 shows operations
        // still run after the invite view.
        SdkHarness.post(getSocial, "after the invites", SdkHarness.png(40, 30), null, null, null);
        GetImage image = new GetImage(SdkHarness.lastPostedImageUrl());
        assertEquals("success", SdkHarness.send(image));
        assertEquals(40, image.bitmap.getWidth());
    }

    private static JSONObject channel(String id, String name, int order) throws Exception {
        return new JSONObject().put("id", id).put("name", name).put("description", "").put("image_url", "").put("display_order", order);
    }
}
