/*
 * Builds one notification row: an avatar on the left, a header with a styled text line to its
 * right, a footer below holding a type icon and a timestamp, a spacer, and a divider along the
 * bottom. Sizes come from the configuration's scaled values, and fixed ids let the RelativeLayout
 * rules refer to sibling views. Callers fill the row through setText, setIcon, setTime and
 * setAvatar. setAvatar loads the image asynchronously and keys the result to the avatar's tag, so
 * only the latest request updates the picture.
 */
package im.getsocial.sdk.core.UI.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.configuration.Configuration;
import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operations.GetImage;
import im.getsocial.sdk.core.resources.entities.CoreEntity;
import im.getsocial.sdk.core.resources.entities.Game;
import im.getsocial.sdk.core.resources.entities.User;
import im.getsocial.sdk.core.util.Log;

public class Notification extends RelativeLayout {
    /**
     * Fixed ids used by the layout rules below to place views relative to one another.
     */
    public static int HEADER_ID = 99;
    public static int NOTIFICATION_ID = 100;

    public static int AVATAR_ID = 101;

    public static int CONTENT_ID = 104;
    public static int TIME_ID = 105;
    public static int STATUS_ID = 106;
    public static int NOTIFICATION_TYPE_ID = 107;
    public static int FOOTER_ID = 108;

    private AvatarView avatar;
    private MultiTextView content;
    private MultiTextView time;
    private ImageView icon;

    private Configuration configuration = GetSocial.getConfiguration();

    public Notification(Context context) {
        super(context);

        setId(NOTIFICATION_ID);
        // List-view layout params let the row be handed straight to an AbsListView.
        setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setMinimumHeight(GetSocial.getConfiguration().scaleHardcodedValue(72));

        RelativeLayout.LayoutParams avatarLP = new RelativeLayout.LayoutParams(GetSocial.getConfiguration().scaleHardcodedValue(36), GetSocial.getConfiguration().scaleHardcodedValue(36));
        avatarLP.setMargins(GetSocial.getConfiguration().scaleHardcodedValue(10), GetSocial.getConfiguration().scaleHardcodedValue(10), GetSocial.getConfiguration().scaleHardcodedValue(10), GetSocial.getConfiguration().scaleHardcodedValue(10));
        avatar = new AvatarView(getContext());
        avatar.setId(AVATAR_ID);
        avatar.setLayoutParams(avatarLP);
        // The default image shows until setAvatar supplies a loaded one.
        avatar.setBitmap(GetSocial.getConfiguration().getBitmap("avatar.default-image"));
        addView(avatar);

        RelativeLayout.LayoutParams headerLP = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The header sits right of the avatar, and the footer below it is placed under the header
        // and also right of the avatar.
        headerLP.addRule(RIGHT_OF, AVATAR_ID);
        headerLP.setMargins(0, GetSocial.getConfiguration().scaleHardcodedValue(10), GetSocial.getConfiguration().scaleHardcodedValue(8), 0);
        LinearLayout header = new LinearLayout(getContext());
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setLayoutParams(headerLP);
        header.setId(HEADER_ID);
        addView(header);

        RelativeLayout.LayoutParams contentLP = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        content = new MultiTextView(getContext());
        content.setLayoutParams(contentLP);
        content.setId(CONTENT_ID);
        header.addView(content);

        RelativeLayout.LayoutParams footerLP = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        footerLP.addRule(BELOW, HEADER_ID);
        footerLP.addRule(RIGHT_OF, AVATAR_ID);
        footerLP.setMargins(0, GetSocial.getConfiguration().scaleHardcodedValue(2), 0, 0);
        LinearLayout footer = new LinearLayout(getContext());
        footer.setOrientation(LinearLayout.HORIZONTAL);
        footer.setGravity(CENTER_VERTICAL);
        footer.setLayoutParams(footerLP);
        footer.setId(FOOTER_ID);
        addView(footer);

        LinearLayout.LayoutParams iconLP = new LinearLayout.LayoutParams(GetSocial.getConfiguration().scaleHardcodedValue(16), LayoutParams.MATCH_PARENT);
        iconLP.gravity = CENTER_VERTICAL;
        iconLP.setMargins(0, 0, GetSocial.getConfiguration().scaleHardcodedValue(4), 0);
        icon = new ImageView(getContext());
        icon.setId(NOTIFICATION_TYPE_ID);
        icon.setLayoutParams(iconLP);
        footer.addView(icon);

        RelativeLayout.LayoutParams timeLP = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        timeLP.addRule(ALIGN_BOTTOM, NOTIFICATION_TYPE_ID);
        time = new MultiTextView(getContext());
        time.setLayoutParams(timeLP);
        time.setId(TIME_ID);
        footer.addView(time);

        // An empty view under the footer adds bottom spacing to the wrap-content height.
        RelativeLayout.LayoutParams stubLP = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, GetSocial.getConfiguration().scaleHardcodedValue(8));
        stubLP.addRule(BELOW, FOOTER_ID);

        View stub = new View(getContext());
        stub.setLayoutParams(stubLP);
        addView(stub);

        RelativeLayout.LayoutParams dividerLP = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, configuration.getDimension("divider.height"));
        // The divider is pinned to the row's bottom edge, independent of the other views.
        dividerLP.addRule(ALIGN_PARENT_BOTTOM);
        View divider = new View(getContext());
        divider.setLayoutParams(dividerLP);
        divider.setBackgroundColor(configuration.getColor("divider.bg-color"));
        addView(divider);
    }

    public void setText(String format, String displayName) {
        // The format must contain the display-name placeholder; otherwise indexOf gives -1 and
        // substring throws. For a format starting with the placeholder followed by liked your
        // post, the leading part is empty and is dropped by addText, leaving the name then liked
        // your post.
        String contentText = format.substring(0, format.indexOf("**[OTHER_USER_DISPLAY_NAME]**")).trim();
        String friendText = format.substring(format.indexOf("**[OTHER_USER_DISPLAY_NAME]**") + "**[OTHER_USER_DISPLAY_NAME]**".length()).trim();

        // Clearing first makes repeated calls replace the text rather than append to it.
        content.clear();

        content.addText(contentText, GetSocial.getConfiguration().getTextStyle("content.text-style"));

        content.addText(displayName, GetSocial.getConfiguration().getTextStyle("entity-name.text-style"));

        content.addText(friendText, GetSocial.getConfiguration().getTextStyle("content.text-style"));
    }

    public void setIcon(Bitmap bitmap) {
        icon.setImageBitmap(bitmap);
    }

    public void setTime(String timeAgo) {
        // Cleared first so the new timestamp replaces the old one.
        time.clear();
        time.addText(timeAgo, GetSocial.getConfiguration().getTextStyle("timestamp.text-style"));
    }

    public void setAvatar(final CoreEntity coreEntity) {
        this.avatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Users and games go to their own click handlers; any other entity type does
                // nothing on click.
                if (coreEntity instanceof User) {
                    GetSocial.getInstance().onUserAvatarClickIntent((User) coreEntity);
                } else if (coreEntity instanceof Game) {
                    GetSocial.getInstance().onAppAvatarClickIntent();
                }
            }
        });

        // Resets to the default image first so a previous avatar does not linger while the new one
        // loads.
        avatar.setBitmap(GetSocial.getConfiguration().getBitmap("avatar.default-image"));
        GetImage operation = new GetImage(coreEntity.getAvatar(), avatar.getWidth(), avatar.getHeight());
        OperationObserver observer = new OperationObserver(true) {
            @Override
            protected void onSuccess(OperationBase operation) {
                // Only apply the image if no newer request replaced this observer
                if (avatar.getTag() == this) {
                    avatar.setRoundSquare(true);
                    avatar.setBitmap(((GetImage) operation).bitmap);
                }
            }

            @Override
            protected void onFailure(OperationBase operation) {
                // On failure only a log line is written and the default image stays.
                Log.d("Avatar download error for " + coreEntity.getAvatar());
            }
        };
        operation.setObserver(observer);
        // The tag is set to this observer before the request is sent; a later call replaces it,
        // making any earlier observer's result fail the tag check and be ignored.
        avatar.setTag(observer);
        OperationHandler.getInstance().sendOperation(operation);
    }
}
