/*
 * A list row for an invite provider: a scaled 48-size avatar that starts with a placeholder image,
 * and a title to its right, centred vertically. setTitle replaces the title text. setImageUrl
 * fetches an image asynchronously through the operation handler and shows it only if no newer
 * request has been made for the same row.
 */
package im.getsocial.sdk.core.UI.components;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operations.GetImage;

public class InviteRow extends RelativeLayout
{
    /**
     * View IDs for the relative-layout rule that places the title to the right of the avatar.
     */
    private final int AVATAR_ID = 101;
    private final int TITLE_ID = 104;

    private AvatarView image;
    private MultiTextView title;

    public InviteRow(Context context) {
        super(context);

        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(layoutParams);

        this.setMinimumHeight(GetSocial.getConfiguration().scaleHardcodedValue(64));

        RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(
                GetSocial.getConfiguration().scaleHardcodedValue(48),
                GetSocial.getConfiguration().scaleHardcodedValue(48)
        );
        iconLayoutParams.setMargins(
                GetSocial.getConfiguration().scaleHardcodedValue(10),
                GetSocial.getConfiguration().scaleHardcodedValue(10),
                GetSocial.getConfiguration().scaleHardcodedValue(10),
                GetSocial.getConfiguration().scaleHardcodedValue(10)
        );

        this.image = new AvatarView(getContext());
        this.image.setId(AVATAR_ID);
        this.image.setLayoutParams(iconLayoutParams);
        this.image.setBitmap(GetSocial.getConfiguration().getBitmap("invite-provider-placeholder.bg-image"));
        this.image.setRoundSquare(false);
        this.image.setHasBorder(false);

        this.addView(image);

        RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        titleLayoutParams.addRule(RelativeLayout.RIGHT_OF, AVATAR_ID);
        titleLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

        this.title = new MultiTextView(getContext());
        this.title.setLayoutParams(titleLayoutParams);
        this.title.setId(TITLE_ID);
        this.title.setGravity(Gravity.LEFT);

        this.addView(this.title);

    }

    public void setTitle(String string)
    {
        this.title.clear();
        this.title.addText(string, GetSocial.getConfiguration().getTextStyle("entity-name.text-style"));
    }

    public void setImageUrl(String url)
    {
        // Size is read at call time, so it is the avatar's laid-out size only once the row has
        // been measured.
        GetImage getImage = new GetImage(url, this.image.getWidth(), this.image.getHeight());
        OperationObserver operationObserver = new OperationObserver(true)
        {
            @Override
            protected void onSuccess(OperationBase operation)
            {
                // The avatar's tag holds the observer of the latest request; when setImageUrl is
                // called again on the same row, responses to earlier requests fail this check and
                // are dropped.
                if(image.getTag() == this)
                {
                    image.setBitmap(((GetImage) operation).bitmap);
                }
            }

            @Override
            protected void onFailure(OperationBase operation) {}
        };
        getImage.setObserver(operationObserver);
        // The tag is set before the operation is sent so that even a quick response finds it in
        // place.
        image.setTag(operationObserver);

        OperationHandler.getInstance().sendOperation(getImage);
    }
}
