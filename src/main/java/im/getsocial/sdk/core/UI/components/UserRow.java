/*
 * Lays out one horizontal row with a 36-unit square avatar followed by a name that takes the
 * remaining width. setName replaces the name text on each call, and setAvatar loads a picture
 * asynchronously through a GetImage operation sent to OperationHandler. The avatar's tag holds the
 * observer of the latest request, so a reply is applied only if no newer setAvatar call has
 * replaced it, which matters when a row is reused.
 */
package im.getsocial.sdk.core.UI.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operations.GetImage;
import im.getsocial.sdk.core.resources.entities.CoreEntity;

public class UserRow extends LinearLayout {

	private MultiTextView name;
	private AvatarView avatar;

	private static Bitmap unchecked;
	private static Bitmap checked;
	private static Bitmap disabled;

	public UserRow(Context context) {
		super(context);

		if (unchecked != null && checked != null && disabled == null) {

		}

		setPadding(
				GetSocial.getConfiguration().scaleHardcodedValue(10),
				GetSocial.getConfiguration().scaleHardcodedValue(10),
				GetSocial.getConfiguration().scaleHardcodedValue(10),
				GetSocial.getConfiguration().scaleHardcodedValue(10));

		LayoutParams params = new LayoutParams(
				GetSocial.getConfiguration().scaleHardcodedValue(36),
				GetSocial.getConfiguration().scaleHardcodedValue(36));

		avatar = new AvatarView(context);
		avatar.setLayoutParams(params);
		addView(avatar);

		// Zero width with weight 1 makes the name fill whatever width is left after the avatar and
		// its 10-unit left margin.
		params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
		params.leftMargin = GetSocial.getConfiguration()
				.scaleHardcodedValue(10);
		params.weight = 1;

		name = new MultiTextView(context);
		name.setLayoutParams(params);
		addView(name);
	}

	public void setName(String text) {
		name.clear();
		name.addText(text, GetSocial.getConfiguration().getTextStyle(
				"entity-name.text-style"));
	}

	public void setEntity(CoreEntity coreEntity) {
		
	}
	
	public void setAvatar(String url) {
		// The requested size is the avatar's current size, which Android reports as 0 until the
		// view has been laid out.
		GetImage action = new GetImage(url, avatar.getWidth(),
				avatar.getHeight());
		final OperationObserver observer = new OperationObserver(true) {

			@Override
			protected void onSuccess(OperationBase action) {

				// only apply the image if this row still waits for this request
				if (avatar.getTag() == this) {
					avatar.setRoundSquare(true);
					avatar.setBitmap(((GetImage) action).bitmap);
				}
			}

			@Override
			protected void onFailure(OperationBase action) {
			}
		};
		action.setObserver(observer);
		// The tag is set before the operation is sent, so a reply that arrives at once still finds
		// its own observer as the tag.
		avatar.setTag(observer);
		OperationHandler.getInstance().sendOperation(action);
	}

	public void setOnAvatarClickListener(View.OnClickListener onClickAvatar) {
		avatar.setOnClickListener(onClickAvatar);
	}

	public void setUnChecked() {
	}

	public void setChecked() {
	}

	public void setDisabled() {
	}
}
