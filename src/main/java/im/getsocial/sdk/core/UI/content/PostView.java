/*
 * Builds a compose screen where the user writes text and can attach a picture, then sends one of
 * two prebuilt operations through operationHandler. The constructor creates both operations once,
 * gives them the same tags and attaches observers, then builds a header bar with cancel and post
 * buttons, a three-line editor and a hidden image frame. The post button sends the image upload
 * when setImageBitmap has stored a bitmap, and otherwise sends a text-only Discuss aimed at the
 * session's game entity. On success the observers clear loading, go back with previous() and fire
 * REFRESH_ACTIVITIES so activity lists reload.
 */
package im.getsocial.sdk.core.UI.content;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.UI.ContentView;
import im.getsocial.sdk.core.UI.components.CustomEditText;
import im.getsocial.sdk.core.error.ErrorManager;
import im.getsocial.sdk.core.events.Bus;
import im.getsocial.sdk.core.events.Event;
import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.observers.QueueableOperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operations.Discuss;
import im.getsocial.sdk.core.operations.UploadActivityWithImage;
import im.getsocial.sdk.core.strings.Localisation;
import im.getsocial.sdk.core.util.Internet;

public class PostView extends ContentView {
    private RelativeLayout headerBar;
    private TextView cancel;
    private TextView post;
    private CustomEditText editText;
    private FrameLayout imageFrame;
    private ImageView activityImage;
    private Bitmap imageBitmap;
    private ImageView camera;
    /**
     * Created once in the constructor and reused for every post; the click handler overwrites
     * comment and target before each send.
     */
    private Discuss postActivity = null;
    /**
     * Also reused across posts; text and bitmap are overwritten before each send.
     */
    private UploadActivityWithImage postActivityWithImage = null;

    public PostView(Context context, final String tags) {
        super(context);

        postActivity = new Discuss();
        postActivity.tags = tags;
        postActivity.setObserver(new OperationObserver(true) {
            @Override
            protected void onSuccess(OperationBase operation) {
                setLoading(false);
                previous();
                // The click handler disabled the button to stop repeat sends, so each finished
                // request must turn it back on.
                post.setEnabled(true);
                Bus.getInstance().fireEvent(Event.Type.REFRESH_ACTIVITIES);
            }

            @Override
            protected void onFailure(OperationBase operation) {
                setLoading(false);
                post.setEnabled(true);
                // Connectivity is checked when the failure arrives, so the message tells an
                // offline failure apart from any other.
                if (!Internet.isConnected ()) {
                    ErrorManager.error (getContext (), ErrorManager.Error.NoInternetConnection);
                } else {
                    ErrorManager.error (getContext (), ErrorManager.Error.GenericErrorOccurred);
                }
            }
        });

        postActivityWithImage = new UploadActivityWithImage();
        postActivityWithImage.tags = tags;
        postActivityWithImage.setObserver(new QueueableOperationObserver(true) {
            // A queued upload leaves the screen like a success, but does not re-enable post or
            // fire the refresh event.
            @Override
            protected void onQueue(OperationBase operation) {
                setLoading(false);
                previous();
            }

            @Override
            protected void onSuccess(OperationBase operation) {
                setLoading(false);
                previous();
                post.setEnabled(true);
                Bus.getInstance().fireEvent(Event.Type.REFRESH_ACTIVITIES);
            }

            @Override
            protected void onFailure(OperationBase operation) {
                setLoading(false);
                post.setEnabled(true);
                // Image failures show a short toast instead of going through ErrorManager, with no
                // connectivity check.
                Toast.makeText (getContext (), "Failed to upload your picture, please try again", Toast.LENGTH_SHORT).show ();
            }
        });

        ViewGroup.MarginLayoutParams headerParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, scale(48));
        headerBar = new RelativeLayout(context);
        headerBar.setLayoutParams(headerParams);
        headerBar.setBackgroundColor(0xFF2A3B45);
        headerBar.setPadding(scale(8), 0, scale(8), 0);
        addStaticView(headerBar);

        android.widget.RelativeLayout.LayoutParams leftParams = new android.widget.RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        leftParams.addRule(RelativeLayout.CENTER_VERTICAL);
        cancel = new TextView(context);
        cancel.setLayoutParams(leftParams);
        cancel.setTextColor(0xFFFFFFFF);
        cancel.setTextSize(19);
        cancel.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        cancel.setText(Localisation.getLanguageStrings().CancelButton);
        headerBar.addView(cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previous();
            }
        });

        android.widget.RelativeLayout.LayoutParams rightParams = new android.widget.RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL);
        post = new TextView(context);
        post.setLayoutParams(rightParams);
        post.setTextColor(0xFFFFFFFF);
        post.setTextSize(19);
        post.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        post.setText(Localisation.getLanguageStrings().PostButton);
        headerBar.addView(post);
        post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against empty posts: a tap with no bitmap and text such as "   " (trimmed
                // to "") sends nothing and leaves the button untouched.
                if (isPostEnabled()) {
                    // Disabled before the send so further taps cannot submit twice while the
                    // request runs.
                    post.setEnabled(false);
                    setLoading(true);

                    // With a bitmap the text may be empty; both branches send the trimmed text.
                    if (isBitmapSet()) {
                        postActivityWithImage.text = editText.getText().toString().trim();
                        postActivityWithImage.bitmap = imageBitmap;
                        operationHandler.sendOperation(postActivityWithImage);
                    } else {
                        postActivity.comment = editText.getText().toString().trim();
                        // Targets the GUID of the session's GAME entity, so the session must
                        // already hold one when post is tapped.
                        postActivity.target = session.get(Session.Entity.Type.GAME).getGuid();
                        operationHandler.sendOperation(postActivity);
                    }
                }
            }
        });

        editText = new CustomEditText(context);
        editText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        editText.setHint(Localisation.getLanguageStrings().ActivityPostPlaceholder);
        editText.setMinLines(3);
        addScrollingView(editText);

        // Hidden until setImageBitmap gives it an image.
        imageFrame = new FrameLayout(context);
        imageFrame.setPadding(scale(8), scale(8), scale(8), scale(8));
        imageFrame.setVisibility(View.GONE);
        addScrollingView(imageFrame);

        activityImage = new ImageView(context);
        activityImage.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, scale(160)));
        imageFrame.addView(activityImage);
    }

    /**
     * Passing null hides the frame and clears imageBitmap, so the next post goes out as a
     * text-only Discuss.
     */
    public void setImageBitmap(Bitmap bitmap) {
        activityImage.setImageBitmap(bitmap);
        imageBitmap = bitmap;
        imageFrame.setVisibility(bitmap == null ? View.GONE : View.VISIBLE);
        updatePostButton();
    }

    private void updatePostButton() {
        post.setTextColor(isPostEnabled() ? 0xFFFFFFFF : 0xFFFFFFFF);
    }

    /**
     * Text is trimmed first, so whitespace alone does not enable posting; any set bitmap does.
     */
    private boolean isPostEnabled() {
        return isBitmapSet() || !TextUtils.isEmpty(editText.getText().toString().trim());
    }

    private boolean isBitmapSet() {
        return imageBitmap != null;
    }
}
