/*
 * Builds a scrolling profile screen for one user: a header with a round avatar over a greyscale
 * copy of it, a following/followers row, and either an avatar-upload control (own profile) or a
 * follow icon and start-chat block (someone else's). It starts either from a `User` already at
 * hand or from a guid fetched with `GetUser`; both paths end in `handleEntity`, which stores the
 * user and relationship status and calls `update`. `update` throws away and recreates every child
 * view, reassigning the view fields that the callbacks and the two inner observers later read.
 * Those observers repaint state in place: one reloads the avatar image and the other swaps the
 * follow icon.
 */
package im.getsocial.sdk.core.UI.content;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.UI.ContentView;
import im.getsocial.sdk.core.UI.components.AvatarView;
import im.getsocial.sdk.core.UI.components.InviteButton;
import im.getsocial.sdk.core.UI.components.LoadingIndicator;
import im.getsocial.sdk.core.UI.components.RoundedDrawable;
import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.observers.EntityChangedObserver;
import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.observers.QueueableOperationObserver;
import im.getsocial.sdk.core.observers.ResourceChangedObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operations.GetImage;
import im.getsocial.sdk.core.operations.GetUser;
import im.getsocial.sdk.core.operations.UploadAvatar;
import im.getsocial.sdk.core.plugins.utils.PluginUtils;
import im.getsocial.sdk.core.resources.RelationshipStatus;
import im.getsocial.sdk.core.resources.entities.AuthUser;
import im.getsocial.sdk.core.resources.entities.User;
import im.getsocial.sdk.core.strings.Localisation;
import im.getsocial.sdk.core.util.Authenticator;
import im.getsocial.sdk.core.util.CompatibilityManager;

@SuppressLint("ViewConstructor")
public class UserProfile extends ContentView {
    /**
     * Side length in pixels of the square avatar that gets uploaded; it is handed to
     * `ImageChooser`, used as the decode bound for picked files, and used as the final crop size.
     */
    private static final int SCALE_TO = 640;

    /**
     * View fields are replaced on each `update()` run, so callbacks and observers always touch the
     * views of the latest rebuild.
     */
    private TextView following, followers;
    private LoadingIndicator progressBar;
    /**
     * Created only when viewing someone else's profile; code that touches it must first check
     * `isMyProfile()`.
     */
    private ImageView toggleFollowing;
    private AvatarView avatar;
    private ImageView blurredAvatar;
    private ImageView uploadAvatar;

    /**
     * Stays null in the guid constructor until `GetUser` succeeds, so `update`, `isMyProfile` and
     * both observers must not run before `handleEntity`.
     */
    private User user;
    private RelationshipStatus relationshipStatus;
    /**
     * Refreshed at the start of each `update()`; `isMyProfile()` reads this field, so it depends
     * on `update()` having run at least once.
     */
    private Session session;
    private InviteButton inviteButton;
    /**
     * The relationship observer shows one of these two images, depending on whether the profile
     * user is followed.
     */
    private Bitmap followBitmap, followingBitmap;

    /**
     * Single observer instances, reused across rebuilds; they are built at field initialisation,
     * so they already exist when a constructor body reaches `handleEntity`.
     */
    private EntityBasicChangedObserver userChangedObserver = new EntityBasicChangedObserver();
    private RelationshipStatusChangedObserver relationshipStatusChangedObserver = new RelationshipStatusChangedObserver();


    /**
     * Builds the content straight away because the user object is already available.
     */
    public UserProfile(Context context, User user) {
        super(context);
        handleEntity(user);
    }

    /**
     * Shows the loading state and leaves the content empty until the request for this guid
     * returns.
     */
    public UserProfile(Context context, String guid) {
        super(context);

        setLoading(true);


        GetUser getUser = new GetUser();
        getUser.guid = guid;
        getUser.setObserver(new OperationObserver(true) {
            @Override
            protected void onSuccess(OperationBase operation) {
                // Loading is cleared before `handleEntity` builds the content. On failure nothing
                // is built and only the toast appears.
                setLoading(false);
                handleEntity(((GetUser) operation).user);
            }

            @Override
            protected void onFailure(OperationBase operation) {
                setLoading(false);
                Toast.makeText(getContext(), "An error occured while trying to retrieve the requested user.", Toast.LENGTH_LONG).show();
            }
        });

        // The fetch is asynchronous; the rest of setup continues from the observer above.
        OperationHandler.getInstance().sendOperation(getUser);
    }

    /**
     * Order matters: `user` and `relationshipStatus` must be set before `update()`, because
     * `update()` and both inner observers dereference them.
     */
    private void handleEntity(User user) {
        this.user = user;
        this.relationshipStatus = user.getRelationshipStatus();

        setTitle(user.getDisplayName());

        update();

        // Any change to the session's `USER` entity rebuilds the whole screen, so the own-profile
        // branch and the invite button are re-evaluated. This runs once per constructor path,
        // registering one observer per instance.
        Session.addEntityChangedObserver(new EntityChangedObserver(true) {
            protected void onEntityChanged(Session.Entity.Type entityType, Session.Entity itemBefore, Session.Entity itemAfter) {
                if (entityType == Session.Entity.Type.USER) {
                    update();
                }
            }
        });
    }


    private void update() {
        final Context context = getContext();
        session = Session.getInstance();

        // Clearing first keeps repeated `update()` calls from stacking a second copy of the
        // layout.
        scrollingContent.removeAllViews();


        // Invite Button
        LinearLayout.LayoutParams inviteButtonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, scale(48));
        // Built every time, but added only when a signed-in user exists whose properties lack the
        // `invite_button_hidden` key.
        inviteButton = new InviteButton(context);
        inviteButton.setLayoutParams(inviteButtonParams);
        inviteButton.setSource(PluginUtils.Source.Profile);
        inviteButton.setStyle(2);
        inviteButton.setRemovable(true);
        inviteButton.setContentDescription("Invite Friends");

        if (session.has(Session.Entity.Type.USER)) {
            // The cast assumes the session's `USER` entity wraps an `AuthUser`.
            AuthUser authUser = (AuthUser) Session.getInstance().get(Session.Entity.Type.USER).getResource();
            if (!authUser.getProperties().has("invite_button_hidden")) {
                addScrollingView(inviteButton);
            }
        }


        // FrameLayout avatar area
        LinearLayout.LayoutParams frameContainerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, scale(172));
        // Children of this frame are stacked in the order added: greyscale backdrop at the bottom,
        // then the translucent shade, the avatar, the spinner, and finally the upload or follow
        // icon on top.
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setLayoutParams(frameContainerParams);
        frameLayout.setBackgroundColor(0xFF40439F);
        addScrollingView(frameLayout);


        // Greyscale avatar backdrop
        FrameLayout.LayoutParams blurredAvatarParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        blurredAvatar = new ImageView(context);
        blurredAvatar.setLayoutParams(blurredAvatarParams);
        blurredAvatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frameLayout.addView(blurredAvatar);


        // Translucent shadow over the image
        FrameLayout.LayoutParams avatarShadeParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        View avatarShade = new View(context);
        avatarShade.setLayoutParams(avatarShadeParams);
        // Same colour as the frame background but with an alpha below full, so the greyscale
        // backdrop shows through tinted.
        avatarShade.setBackgroundColor(0xC040439F);
        frameLayout.addView(avatarShade);


        // Avatar Image
        FrameLayout.LayoutParams avatarParams = new FrameLayout.LayoutParams(scale(108), scale(108));
        avatarParams.gravity = Gravity.CENTER;
        avatar = new AvatarView(context);
        avatar.setLayoutParams(avatarParams);
        avatar.setRound(true);
        avatar.setContentDescription("Avatar");
        frameLayout.addView(avatar);


        // Progress
        FrameLayout.LayoutParams progressBarParams = new FrameLayout.LayoutParams(scale(48), scale(48));
        progressBarParams.gravity = Gravity.CENTER;
        progressBar = new LoadingIndicator(context);
        progressBar.setLayoutParams(progressBarParams);
        // `INVISIBLE` keeps the spinner centred in the layout while hidden; it is shown only while
        // an avatar upload is in flight.
        progressBar.setVisibility(View.INVISIBLE);
        frameLayout.addView(progressBar);


        // True only when a signed-in user exists and their guid equals the profile user's guid.
        if (isMyProfile()) {
            // The upload button is only added when storage permissions are granted
            if (context.checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED ||
                    context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                // Upload Avatar Image
                FrameLayout.LayoutParams uploadAvatarParams = new FrameLayout.LayoutParams(scale(32), scale(32));
                // With `CENTER` gravity the margins push the icon right and down from centre. 54
                // is half of the avatar's 108 width in the same `scale` units, so the icon's
                // centre lands on the avatar's right edge, below its middle.
                uploadAvatarParams.gravity = Gravity.CENTER;
                uploadAvatarParams.leftMargin = scale(54);
                uploadAvatarParams.topMargin = scale(38);
                uploadAvatar = new ImageView(context);
                uploadAvatar.setLayoutParams(uploadAvatarParams);
                frameLayout.addView(uploadAvatar);


                // One listener serves both the avatar and the small upload icon, so tapping either
                // opens the chooser.
                OnClickListener uploadClickListener = new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // `ImageChooser` reports either a file path or a ready bitmap; both routes
                        // end in `onImageBitmap`.
                        next(new ImageChooser(getContext(), SCALE_TO, new ImageChooser.OnImageListener() {
                            @Override
                            public void onImagePath(String path) {
                                // The file is decoded within `SCALE_TO` bounds, then passed
                                // through the same scale-and-crop as a bitmap delivered directly.
                                onImageBitmap(Utilities.getBitmapFromPath(path, SCALE_TO, SCALE_TO, true));
                            }

                            @Override
                            public void onImageBitmap(Bitmap bitmap) {
                                // The ratio brings the shorter side to `SCALE_TO`. For a 1280x960
                                // image: ratio = 640/960 ≈ 0.667, giving a width of 853 and a
                                // height of 640.
                                float ratio = SCALE_TO / (float) Math.min(bitmap.getWidth(), bitmap.getHeight());
                                // Rounded, so float error can't leave the shorter side a pixel
                                // under SCALE_TO.
                                int scaleWidth = Math.round(bitmap.getWidth() * ratio);
                                int scaleHeight = Math.round(bitmap.getHeight() * ratio);
                                bitmap = Bitmap.createScaledBitmap(bitmap, scaleWidth, scaleHeight, true);
                                // Centre crop to a `SCALE_TO` square. Continuing the example, x =
                                // (853-640)/2 = 106 and y = 0, giving a 640x640 result.
                                bitmap = Bitmap.createBitmap(bitmap, (scaleWidth - SCALE_TO) / 2, (scaleHeight - SCALE_TO) / 2, SCALE_TO, SCALE_TO);
                                // The new image is shown locally at once, before the upload
                                // finishes; the spinner covers the wait.
                                updateAvatar(bitmap);
                                progressBar.setVisibility(View.VISIBLE);

                                // Inside this callback the local `UploadAvatar` shadows the
                                // `uploadAvatar` ImageView field.
                                UploadAvatar uploadAvatar = new UploadAvatar();
                                uploadAvatar.bitmap = bitmap;
                                uploadAvatar.setObserver(new QueueableOperationObserver(true) {
                                    @Override
                                    protected void onSuccess(OperationBase operation) {
                                        // On success the server-returned URL is stored on the user
                                        // object, so later avatar loads use the uploaded image.
                                        user.setAvatar(((UploadAvatar) operation).url);
                                        progressBar.setVisibility(View.INVISIBLE);
                                    }

                                    @Override
                                    protected void onFailure(OperationBase operation) {
                                        progressBar.setVisibility(View.INVISIBLE);
                                    }

                                    @Override
                                    protected void onQueue(OperationBase operation) {
                                        // Queuing also hides the spinner; the local preview stays
                                        // on screen.
                                        progressBar.setVisibility(View.INVISIBLE);
                                    }
                                });

                                operationHandler.sendOperation(uploadAvatar);
                            }
                        }));
                    }
                };

                avatar.setOnClickListener(uploadClickListener);
                uploadAvatar.setOnClickListener(uploadClickListener);
            }
        } else {
            // Follow Image
            FrameLayout.LayoutParams toggleFollowingParams = new FrameLayout.LayoutParams(scale(32), scale(32));
            toggleFollowingParams.gravity = Gravity.CENTER;
            toggleFollowingParams.leftMargin = scale(54);
            toggleFollowingParams.topMargin = scale(38);
            // Placed exactly like the upload icon. Its image is not set here;
            // `relationshipStatusChangedObserver` sets it at the end of `update()`.
            toggleFollowing = new ImageView(context);
            toggleFollowing.setLayoutParams(toggleFollowingParams);
            frameLayout.addView(toggleFollowing);


            OnClickListener followingClickListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            };

            avatar.setOnClickListener(followingClickListener);
            toggleFollowing.setOnClickListener(followingClickListener);
        }


        // Following and Followers Container
        LinearLayout.LayoutParams followContainerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, scale(48));
        // The 8-unit margins on every side inset the white rounded card from the screen edges.
        followContainerParams.setMargins(scale(8), scale(8), scale(8), scale(8));
        LinearLayout followContainer = new LinearLayout(context);
        followContainer.setLayoutParams(followContainerParams);
        followContainer.setOrientation(LinearLayout.HORIZONTAL);
        // `CompatibilityManager` applies the white rounded background to the row.
        CompatibilityManager.viewSetBackground(followContainer, new RoundedDrawable(Color.WHITE, scale(4), RoundedDrawable.ROUND_TYPE.ROUNDED));
        addScrollingView(followContainer);


        // Following Container
        LinearLayout.LayoutParams followingContainerParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        // Zero width with weight 1 on both halves splits the row evenly on either side of the
        // 1-unit separator.
        followingContainerParams.weight = 1;
        LinearLayout followingContainer = new LinearLayout(context);
        followingContainer.setLayoutParams(followingContainerParams);
        followingContainer.setOrientation(LinearLayout.VERTICAL);
        followingContainer.setGravity(Gravity.CENTER);
        followContainer.addView(followingContainer);


        // Following Count
        LinearLayout.LayoutParams followingParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        following = new TextView(context);
        following.setLayoutParams(followingParams);
        following.setTextSize(14);
        following.setTextColor(0xFF323945);
        following.setTypeface(Typeface.DEFAULT_BOLD);
        following.setContentDescription("Following");
        followingContainer.addView(following);


        // Following Label
        LinearLayout.LayoutParams followingLabelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView followingLabel = new TextView(context);
        followingLabel.setLayoutParams(followingLabelParams);
        followingLabel.setTextSize(14);
        followingLabel.setTextColor(0xFF333333);
        followingLabel.setText(Localisation.getLanguageStrings().Following);

        // Tap listener (no action)
        followingContainer.setOnClickListener(new OnClickListener() {
               @Override
               public void onClick(View v) {
               }
           }
        );

        followingContainer.addView(followingLabel);


        // Separator
        LinearLayout.LayoutParams separatorParams = new LinearLayout.LayoutParams(scale(1), LinearLayout.LayoutParams.MATCH_PARENT);
        View separator = new View(context);
        separator.setLayoutParams(separatorParams);
        // Transparent, so the separator only adds a gap between the two halves.
        separator.setBackgroundColor(Color.TRANSPARENT);
        followContainer.addView(separator);


        // Followers Container
        LinearLayout.LayoutParams followersContainerParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        followersContainerParams.weight = 1;
        LinearLayout followersContainer = new LinearLayout(context);
        followersContainer.setLayoutParams(followersContainerParams);
        followersContainer.setOrientation(LinearLayout.VERTICAL);
        followersContainer.setGravity(Gravity.CENTER);
        followContainer.addView(followersContainer);


        // Followers Count
        LinearLayout.LayoutParams followersParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        followers = new TextView(context);
        followers.setLayoutParams(followersParams);
        followers.setTextSize(14);
        followers.setTextColor(0xFF323945);
        followers.setTypeface(Typeface.DEFAULT_BOLD);
        followers.setContentDescription("Followers");

        // Tap listener (no action)
        followersContainer.setOnClickListener(new OnClickListener() {
                                                  @Override
                                                  public void onClick(View view) {
                                                  }
                                              }
        );

        followersContainer.addView(followers);


        // Followers Label
        LinearLayout.LayoutParams followersLabelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView followersLabel = new TextView(context);
        followersLabel.setLayoutParams(followersLabelParams);
        followersLabel.setTextSize(14);
        followersLabel.setTextColor(0xFF333333);
        followersLabel.setText(Localisation.getLanguageStrings().Followers);
        followersContainer.addView(followersLabel);

        // The start-chat block and its spacers exist only when viewing another user.
        if (!isMyProfile()) {
            // Spacer
            LinearLayout.LayoutParams bottomSpacerParams = new LinearLayout.LayoutParams(0, 0);
            // This and the second spacer below the chat block share weight 1 and zero size, so
            // they are meant to split leftover height evenly above and below the chat block.
            bottomSpacerParams.weight = 1;
            View bottomSpacerView = new View(context);
            bottomSpacerView.setLayoutParams(bottomSpacerParams);
            addScrollingView(bottomSpacerView);


            // Start Chat
            final LinearLayout startChat = new LinearLayout(context);
            startChat.setOrientation(LinearLayout.VERTICAL);
            startChat.setGravity(Gravity.CENTER);
            startChat.setContentDescription("Start Chat");


            startChat.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The work runs only after `Authenticator` confirms a signed-in user, which
                    // may be someone who just signed in.
                    Authenticator.getInstance().ensureAuthenticatedUser(new Authenticator.OnAuthenticatedUserCallback() {
                        @Override
                        public void onAuthenticatedUser() {
                            // The profile turned out to be the signed-in user's own
                            if (session.has(Session.Entity.Type.USER) && session.get(Session.Entity.Type.USER).getGuid().equals(user.getGuid())) {
                                // After signing in, the viewer may turn out to be the profile
                                // owner; the title is then changed and the chat entry hidden,
                                // without a rebuild.
                                setTitle("My profile");
                                startChat.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            });

            addScrollingView(startChat);


            // Start Chat title
            LinearLayout.LayoutParams startChatTitleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            TextView startChatTitle = new TextView(context);
            startChatTitle.setLayoutParams(startChatTitleParams);
            startChatTitle.setTextColor(0xFF323945);
            startChatTitle.setTextSize(18);
            startChatTitle.setIncludeFontPadding(false);

            // The button text comes from the current localisation strings.
            startChatTitle.setText(Localisation.getLanguageStrings().ProfileSendChatMessageButton);

            startChat.addView(startChatTitle);


            // Start Chat Icon
            LinearLayout.LayoutParams startChatIconParams = new LinearLayout.LayoutParams(scale(60), scale(60));
            startChatIconParams.topMargin = scale(16);
            ImageView startChatIcon = new ImageView(context);
            startChatIcon.setLayoutParams(startChatIconParams);
            startChat.addView(startChatIcon);


            // Bottom spacer
            LinearLayout.LayoutParams bottomSpacer2Params = new LinearLayout.LayoutParams(0, 0);
            bottomSpacer2Params.weight = 1;
            View bottomSpacer2View = new View(context);
            bottomSpacer2View.setLayoutParams(bottomSpacer2Params);
            addScrollingView(bottomSpacer2View);
        }

        // Each observer is run once by hand to paint the current state, then registered for later
        // changes. This must come after the avatar and follow icon are created, because both
        // observers read those views.
        userChangedObserver.onResourceChanged();
        user.addResourceChangedObserver(userChangedObserver);

        relationshipStatusChangedObserver.onResourceChanged();
        relationshipStatus.addResourceChangedObserver(relationshipStatusChangedObserver);

    }


    /**
     * Returns false when nobody is signed in. It requires `session` (set in `update`) and `user`
     * to be non-null.
     */
    private boolean isMyProfile() {
        return session.has(Session.Entity.Type.USER) && session.get(Session.Entity.Type.USER).getGuid().equals(user.getGuid());
    }

    /**
     * Shows the bitmap in the round avatar and a desaturated copy of it as the header backdrop. It
     * is called both for local upload previews and for images loaded by `GetImage`.
     */
    private void updateAvatar(Bitmap bitmap) {
        avatar.setBitmap(bitmap);

        // The copy has the source's dimensions. `RGB_565` keeps no alpha channel, which is enough
        // for an opaque backdrop.
        Bitmap bmpMonochrome = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bmpMonochrome);
        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 turns the colour matrix into a greyscale conversion, so drawing through
        // this paint yields the monochrome copy.
        colorMatrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        canvas.drawBitmap(bitmap, 0, 0, paint);

        blurredAvatar.setImageBitmap(bmpMonochrome);
    }

    /**
     * Repaints the follow icon whenever the relationship status reports a change.
     */
    private class RelationshipStatusChangedObserver extends ResourceChangedObserver {
        public RelationshipStatusChangedObserver() {
            super(true);
        }

        @Override
        protected void onResourceChanged() {
            // Own profiles have no follow icon, so the guard keeps this from reaching the null
            // `toggleFollowing` field.
            if (!isMyProfile()) {
                toggleFollowing.setImageBitmap(relationshipStatus.isFollowing() ? followingBitmap : followBitmap);
            }
        }
    }

    /**
     * Reloads the avatar from the user's avatar URL whenever the user object reports a change.
     */
    private class EntityBasicChangedObserver extends ResourceChangedObserver {
        public EntityBasicChangedObserver() {
            super(true);
        }

        @Override
        protected void onResourceChanged() {
            // The image is requested at the avatar view's current width and height.
            GetImage operation = new GetImage(user.getAvatar(), avatar.getWidth(), avatar.getHeight());
            operation.setObserver(new OperationObserver(true) {
                @Override
                protected void onSuccess(OperationBase operation) {
                    // The loaded bitmap goes through `updateAvatar`, so the round avatar and the
                    // greyscale backdrop stay in step. On failure, both keep whatever they showed
                    // before.
                    updateAvatar(((GetImage) operation).bitmap);
                }

                @Override
                protected void onFailure(OperationBase operation) {

                }
            });

            operationHandler.sendOperation(operation);
        }
    }
}
