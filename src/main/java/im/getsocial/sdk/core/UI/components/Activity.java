/*
 * Builds and binds one row of a post feed: avatar, owner name with a badge for game owners, text,
 * relative time, an optional image and action button, likes and comments counters, a like toggle,
 * a divider and a hidden load-more button. The constructor creates every view once, and
 * setResource attaches the row to a post by registering ResourceChangedObserver instances on the
 * post, its owner and its like and comment summaries. Each observer rewrites only the views for
 * its own resource. Reusing a row depends on removing the observers from the previous post before
 * switching, and on view tags, so that late image downloads for an earlier post are dropped. Taps
 * open detail or likers screens through the ContentView passed in, after a connectivity check
 * where one is made.
 */
package im.getsocial.sdk.core.UI.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.UI.ContentView;
import im.getsocial.sdk.core.UI.content.CoreEntityList;
import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.analytics.Analytics;
import im.getsocial.sdk.core.error.ErrorManager;
import im.getsocial.sdk.core.events.Bus;
import im.getsocial.sdk.core.events.Event;
import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.observers.ResourceChangedObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operations.GetCoreEntityList;
import im.getsocial.sdk.core.operations.GetImage;
import im.getsocial.sdk.core.resources.CommentsSummary;
import im.getsocial.sdk.core.resources.LikeStatus;
import im.getsocial.sdk.core.resources.LikesSummary;
import im.getsocial.sdk.core.resources.entities.CoreEntity;
import im.getsocial.sdk.core.resources.entities.Game;
import im.getsocial.sdk.core.resources.entities.User;
import im.getsocial.sdk.core.strings.Localisation;
import im.getsocial.sdk.core.util.Internet;
import im.getsocial.sdk.core.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * The row builds its views in code and needs a ContentView for navigation, so it has only this
 * custom constructor; the annotation silences the lint check that expects the standard View
 * constructors.
 */
@SuppressLint("ViewConstructor")
public class Activity extends LinearLayout {
    /**
     * These bitmaps are read from the configuration when the class is first initialised, so
     * configuration must be loaded before any row is created; every row shares the same objects.
     */
    private static final Bitmap DEFAULT_AVATAR = GetSocial.getConfiguration().getBitmap("avatar.default-image");

    private static final Bitmap PLACEHOLDER_ACTIVITY_IMAGE = GetSocial.getConfiguration().getBitmap("activity-image.default-image");

    private static final Bitmap VERIFIED_ACCOUNT_BADGE = GetSocial.getConfiguration().getBitmap("verified-account-badge.bg-image");

    /**
     * The post currently bound; null until the first setResource call.
     */
    private im.getsocial.sdk.core.resources.entities.Activity activity;

    /**
     * The owner and the three summaries are cached so setResource can detach observers from
     * exactly the objects it attached them to.
     */
    private CoreEntity owner;

    private CommentsSummary commentsSummary;

    private LikesSummary likesSummary;

    private LikeStatus likeStatus;

    private AvatarView avatar;

    private MultiTextView name;

    private ImageView gameBadge;

    private TextView content;

    private TextView time;

    private Likes likes;

    private Comments comments;

    private Like like;

    private View divider;

    private ImageView image;

    private FrameLayout extrasContainer;

    private AssetButton button;

    private AssetButton loadMore;

    /**
     * When true the row sits inside a post's own comments screen: tapping the row no longer opens
     * the post, and the comments counter is hidden. Defaults to false.
     */
    private boolean commentsViewBehaviour;

    /**
     * Builds the view tree in vertical order: a header (avatar plus a column with name and badge,
     * text and time), the extras frame for image and button, the actions bar, the divider and the
     * load-more button. Nothing post-specific is shown until setResource runs.
     */
    public Activity(final Context context, final ContentView contentView) {
        super(context);

        setContentDescription("Post container");
        setOrientation(VERTICAL);

        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read at tap time, so setCommentsViewBehaviour can switch this off
                // after construction; the detail screen is opened with false, unlike the comments
                // counter, which passes true.
                if(!commentsViewBehaviour) {
                    contentView.next(new im.getsocial.sdk.core.UI.content.Activity(getContext(), activity, false));
                }
            }
        });

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        LinearLayout container = new LinearLayout(context);

        container.setLayoutParams(layoutParams);
        container.setOrientation(HORIZONTAL);
        addView(container);

        // The 36 scaled avatar plus 10 scaled margins on each side add up to the 56 scaled inset
        // reused for the extras frame, actions bar and divider, so those line up with the text
        // column.
        LayoutParams avatarLayout = new LayoutParams(GetSocial.getConfiguration().scaleHardcodedValue(36F),
                GetSocial.getConfiguration().scaleHardcodedValue(36F));
        avatarLayout.setMargins(GetSocial.getConfiguration().scaleHardcodedValue(10F), GetSocial.getConfiguration().scaleHardcodedValue(10F),
                GetSocial.getConfiguration().scaleHardcodedValue(10F), GetSocial.getConfiguration().scaleHardcodedValue(10F));

        avatar = new AvatarView(getContext());
        avatar.setBitmap(DEFAULT_AVATAR);
        avatar.setLayoutParams(avatarLayout);
        avatar.setContentDescription("User Avatar");
        avatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Owners that are neither a User nor a Game do nothing on tap.
                if (owner instanceof User) {
                    GetSocial.getInstance().onUserAvatarClickIntent((User) owner);
                } else if (owner instanceof Game) {
                    GetSocial.getInstance().onAppAvatarClickIntent();
                }
            }
        });
        container.addView(avatar);

        // Zero width with weight 1 lets the text column take whatever width the avatar leaves.
        LayoutParams contentsLayout = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        contentsLayout.weight = 1f;
        contentsLayout.setMargins(0, GetSocial.getConfiguration().scaleHardcodedValue(10F), GetSocial.getConfiguration().scaleHardcodedValue(10F), 0);

        LinearLayout contentsContainer = new LinearLayout(getContext());

        contentsContainer.setLayoutParams(contentsLayout);
        contentsContainer.setOrientation(VERTICAL);
        container.addView(contentsContainer);

        LayoutParams nameAndBadgeLayout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        LinearLayout nameAndBadgeContainer = new LinearLayout(getContext());
        nameAndBadgeContainer.setLayoutParams(nameAndBadgeLayout);
        nameAndBadgeContainer.setOrientation(HORIZONTAL);

        contentsContainer.addView(nameAndBadgeContainer);
        // The same zero-width weight trick gives the name all space left after the fixed 14 scaled
        // badge.
        LayoutParams nameLayout = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        nameLayout.weight = 1f;

        name = new MultiTextView(getContext());
        name.setLayoutParams(nameLayout);
        name.setContentDescription("Owner Name");
        name.setMaxLines(1);

        nameAndBadgeContainer.addView(name);
        final LayoutParams gameBadgeLayout = new LayoutParams(
                GetSocial.getConfiguration().scaleHardcodedValue(14F), GetSocial.getConfiguration().scaleHardcodedValue(14F));

        gameBadgeLayout.leftMargin = GetSocial.getConfiguration().scaleHardcodedValue(5F);
        gameBadgeLayout.gravity = Gravity.CENTER_VERTICAL;
        gameBadge = new ImageView(context);
        gameBadge.setLayoutParams(gameBadgeLayout);
        gameBadge.setImageBitmap(VERIFIED_ACCOUNT_BADGE);
        // The badge stays hidden until ownerBasicChangedObserver sees a Game owner.
        gameBadge.setVisibility(View.GONE);
        nameAndBadgeContainer.addView(gameBadge);

        content = new TextView(getContext());
        Utilities.setTextStyle(content, GetSocial.getConfiguration().getTextStyle("content.text-style"));
        // The ellipsis only shows once setMaxLinesLimit caps the line count.
        content.setEllipsize(TextUtils.TruncateAt.END);
        contentsContainer.addView(content);

        time = new TextView(getContext());
        Utilities.setTextStyle(time, GetSocial.getConfiguration().getTextStyle("timestamp.text-style"));

        time.setContentDescription("Time");
        contentsContainer.addView(time);

        LayoutParams imageContainerLayout = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        imageContainerLayout.setMargins(GetSocial.getConfiguration().scaleHardcodedValue(56F), GetSocial.getConfiguration().scaleHardcodedValue(10F),
                GetSocial.getConfiguration().scaleHardcodedValue(10F), 0);

        extrasContainer = new FrameLayout(context);
        extrasContainer.setLayoutParams(imageContainerLayout);
        extrasContainer.setVisibility(GONE);
        addView(extrasContainer);

        GetSocial.getInstance();
        int screenWidth = GetSocial.getConfiguration().getDimension("window.width");

        // The image width is the window width minus the configured content margins and the extras
        // frame's own margins (56 and 10 scaled), and the height follows from the aspect ratio;
        // the cast truncates, so a width of 321 with a ratio of 2.0 gives a height of 160. This is
        // computed once, in the constructor.
        int dynamicScreenWidth = screenWidth - GetSocial.getConfiguration().getDimension("content.margin-left") -
                GetSocial.getConfiguration().getDimension("content.margin-right") - imageContainerLayout.leftMargin - imageContainerLayout.rightMargin;
        int imageHeight = (int) (dynamicScreenWidth / GetSocial.getConfiguration().getAspectRatio("activity-image.aspect-ratio"));

        FrameLayout.LayoutParams imageBitmapLayout = new FrameLayout.LayoutParams(dynamicScreenWidth, imageHeight);
        image = new ImageView(context);
        image.setLayoutParams(imageBitmapLayout);
        image.setImageBitmap(PLACEHOLDER_ACTIVITY_IMAGE);
        image.setVisibility(View.GONE);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Tapping the image does whatever the action button does, using the listener that
        // activityChangedObserver installs; before a post is bound the button has no listener from
        // this class.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                button.performClick();
            }
        });

        extrasContainer.addView(image);

        // This default overlays the button on the image's bottom-right corner;
        // activityChangedObserver switches it to full width when a post has a button but no image.
        FrameLayout.LayoutParams buttonLayout = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, GetSocial.getConfiguration().scaleHardcodedValue(32F));
        buttonLayout.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        buttonLayout.setMargins(GetSocial.getConfiguration().scaleHardcodedValue(10F), 0, GetSocial.getConfiguration().scaleHardcodedValue(10F),
                GetSocial.getConfiguration().scaleHardcodedValue(10F));

        button = new AssetButton(context, "activity-action-button.bg-image-normal", "activity-action-button.bg-image-normal-insets",
                "activity-action-button.bg-image-pressed", "activity-action-button.bg-image-pressed-insets");
        button.setLayoutParams(buttonLayout);
        button.setPadding(GetSocial.getConfiguration().scaleHardcodedValue(8F), 0, GetSocial.getConfiguration().scaleHardcodedValue(8F), 0);
        button.setMinimumWidth(GetSocial.getConfiguration().scaleHardcodedValue(64F));
        button.setVisibility(View.GONE);
        button.setTextStyle(GetSocial.getConfiguration().getTextStyle("activity-action-button.text-style"));
        button.setTextYOffsets(GetSocial.getConfiguration().getDimension("activity-action-button.text-y-offset-normal"),
                GetSocial.getConfiguration().getDimension("activity-action-button.text-y-offset-pressed"));
        extrasContainer.addView(button);

        LayoutParams actionsLayout = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        RelativeLayout actionsContainer = new RelativeLayout(getContext());

        actionsContainer.setLayoutParams(actionsLayout);
        actionsContainer.setPadding(GetSocial.getConfiguration().scaleHardcodedValue(56F), 0, 0, 0);
        addView(actionsContainer);

        RelativeLayout.LayoutParams likesLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        likesLayout.setMargins(0, 0, GetSocial.getConfiguration().scaleHardcodedValue(4F), 0);

        likesLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        actionsContainer.addView(likes = new Likes(context), likesLayout);
        // The hash code doubles as the view id so that the comments counter's RIGHT_OF rule below
        // can refer to it; both places must use the same value.
        likes.setId(likes.hashCode());
        likes.setLayoutParams(likesLayout);
        likes.setContentDescription("Likes");

        likes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!Internet.isConnected()) {
                    ErrorManager.error(getContext(), ErrorManager.Error.NoInternetConnection);
                } else {
                    CoreEntityList view = new CoreEntityList(getContext());
                    view.setGuid(activity.getGuid());
                    view.setListType(GetCoreEntityList.EntityListType.LIKERS, false);
                    // With 3 likes the title is "3 " followed by the plural link string; with
                    // exactly 1 like it uses the singular string.
                    view.setTitle(likes.getNumberOfLikes() + " " + ((likes.getNumberOfLikes() == 1)
                            ? Localisation.getLanguageStrings().ViewLikeLink : Localisation.getLanguageStrings().ViewLikesLink));
                    contentView.next(view);
                }
            }
        });

        RelativeLayout.LayoutParams commentLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        commentLayout.addRule(RelativeLayout.RIGHT_OF, likes.hashCode());
        actionsContainer.addView(comments = new Comments(getContext()), commentLayout);
        comments.setLayoutParams(commentLayout);
        comments.setContentDescription("Comments");

        comments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!Internet.isConnected()) {
                    ErrorManager.error(getContext(), ErrorManager.Error.NoInternetConnection);
                } else {
                    // Unlike the row tap, this path checks connectivity first and reports
                    // NoInternetConnection instead of navigating.
                    contentView.next(new im.getsocial.sdk.core.UI.content.Activity(getContext(), activity, true));
                }
            }
        });

        RelativeLayout.LayoutParams likeLayout = new RelativeLayout.LayoutParams(GetSocial.getConfiguration().scaleHardcodedValue(32F),
                GetSocial.getConfiguration().scaleHardcodedValue(32F));

        likeLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        likeLayout.addRule(RelativeLayout.CENTER_VERTICAL);
        likeLayout.setMargins(0, 0, GetSocial.getConfiguration().scaleHardcodedValue(3F), 0);
        actionsContainer.addView(like = new Like(getContext()), likeLayout);
        like.setLayoutParams(likeLayout);

        like.setPadding(GetSocial.getConfiguration().scaleHardcodedValue(7F),
                GetSocial.getConfiguration().scaleHardcodedValue(7F),
                GetSocial.getConfiguration().scaleHardcodedValue(7F),
                GetSocial.getConfiguration().scaleHardcodedValue(7F));

        like.setContentDescription("Activity Like");
        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!Internet.isConnected()) {
                    ErrorManager.error(getContext(), ErrorManager.Error.NoInternetConnection);
                } else {
                    // The like icon is not changed here; it follows likeStatus through
                    // likeStatusChangedObserver.
                    activity.toggleLike(getContext());
                }
            }
        });

        // The divider's left inset of 56 scaled can later be set to 0 by setCommentsViewBehaviour.
        LayoutParams dividerLayout = new LayoutParams(LayoutParams.MATCH_PARENT, GetSocial.getConfiguration().getDimension("divider.height"));
        dividerLayout.leftMargin = GetSocial.getConfiguration().scaleHardcodedValue(56F);

        addView(divider = new View(getContext()), dividerLayout);
        divider.setLayoutParams(dividerLayout);
        divider.setBackgroundColor(GetSocial.getConfiguration().getColor("divider.bg-color"));

        LayoutParams loadMoreButtonLayout = new LayoutParams(LayoutParams.MATCH_PARENT, GetSocial.getConfiguration().scaleHardcodedValue(48F));
        loadMoreButtonLayout.setMargins(GetSocial.getConfiguration().scaleHardcodedValue(10F), GetSocial.getConfiguration().scaleHardcodedValue(10F),
                GetSocial.getConfiguration().scaleHardcodedValue(10F), GetSocial.getConfiguration().scaleHardcodedValue(10F));
        addView(loadMore = new AssetButton(getContext(), "load-more-button.bg-image-normal", "load-more-button.bg-image-normal-insets",
                "load-more-button.bg-image-pressed", "load-more-button.bg-image-pressed-insets"), loadMoreButtonLayout);
        loadMore.setLayoutParams(loadMoreButtonLayout);
        loadMore.setText(Localisation.getLanguageStrings().CommentsMoreCommentsButton);
        loadMore.setTextStyle(GetSocial.getConfiguration().getTextStyle("load-more-button.text-style"));
        loadMore.setTextYOffsets(GetSocial.getConfiguration().getDimension("load-more-button.text-y-offset-normal"),
                GetSocial.getConfiguration().getDimension("load-more-button.text-y-offset-pressed"));

        loadMore.setVisibility(View.GONE);
        // The row only announces the request on the event bus and keeps no paging state;
        // showMoreCommentsBar is the only way this button becomes visible.
        loadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bus.getInstance().fireEvent(Event.Type.LOAD_MORE_COMMENTS);
            }
        });
    }

    /**
     * alternativeView only chooses the divider inset, 0 instead of 56 scaled, so the divider spans
     * the full width. commentsViewBehaviour disables the row tap, which is checked in its listener
     * at click time, and hides the comments counter.
     */
    public void setCommentsViewBehaviour(boolean commentsViewBehaviour, boolean alternativeView) {
        this.commentsViewBehaviour = commentsViewBehaviour;
        LayoutParams dividerLayout = (LayoutParams) divider.getLayoutParams();
        dividerLayout.leftMargin = GetSocial.getConfiguration().scaleHardcodedValue(alternativeView ? 0F : 56F);
        divider.setLayoutParams(dividerLayout);

        comments.setVisibility((commentsViewBehaviour) ? View.GONE : View.VISIBLE);
    }

    public boolean getCommentsViewBehaviour(){
        return this.commentsViewBehaviour;
    }

    public void setMaxLinesLimit(boolean limit) {
        // A limit of 3 lines, with the ellipsis set in the constructor, suits previews; 100 acts
        // as an effectively open limit for the full post.
        content.setMaxLines((limit) ? 3 : 100);
    }

    public void showMoreCommentsBar(boolean visible) {
        loadMore.setVisibility((visible) ? View.VISIBLE : View.GONE);
    }

    /**
     * Passing the same post object again does nothing, so changes to that post arrive only through
     * the observers. Otherwise the old post's observers are removed first, so a recycled row stops
     * reacting to it. The new resources are then cached and observed, and each observer is invoked
     * once to fill the views. A null argument on a fresh row is a no-op because null equals null;
     * after a post is bound, null would throw at getOwner().
     */
    public void setResource(final im.getsocial.sdk.core.resources.entities.Activity newActivity) {
        if (newActivity != activity) {
            if (activity != null) {
                activity.removeResourceChangedObserver(activityChangedObserver);
                owner.removeResourceChangedObserver(ownerBasicChangedObserver);
                likesSummary.removeResourceChangedObserver(likesSummaryChangedObserver);
                likeStatus.removeResourceChangedObserver(likeStatusChangedObserver);

                if (commentsSummary != null) {
                    commentsSummary.removeResourceChangedObserver(commentsSummaryChangedObserver);
                }
            }

            activity = newActivity;
            owner = newActivity.getOwner();
            likesSummary = newActivity.getLikesSummary();
            likeStatus = newActivity.getLikeStatus();
            commentsSummary = newActivity.getCommentsSummary();

            newActivity.addResourceChangedObserver(activityChangedObserver);
            owner.addResourceChangedObserver(ownerBasicChangedObserver);
            likesSummary.addResourceChangedObserver(likesSummaryChangedObserver);
            likeStatus.addResourceChangedObserver(likeStatusChangedObserver);

            activityChangedObserver.callOnResourceChanged();
            ownerBasicChangedObserver.callOnResourceChanged();
            likesSummaryChangedObserver.callOnResourceChanged();
            likeStatusChangedObserver.callOnResourceChanged();

            // The comments summary is optional. With none, the count of a post shown before in
            // this row is cleared.
            if (commentsSummary != null) {
                commentsSummary.addResourceChangedObserver(commentsSummaryChangedObserver);
                commentsSummaryChangedObserver.callOnResourceChanged();
            } else {
                comments.setCommentsCount(0);
            }
        }
    }

    /**
     * The like, likes, avatar and image listeners stay in place; a button tap on a post without an
     * action then calls performClick on the row, which no longer does anything.
     */
    public void disableClick() {
        comments.setOnClickListener(null);
        setOnClickListener(null);
    }

    /**
     * Rebuilds the post-specific parts: relative time, text, and the extras frame. The frame is
     * shown when the post has an image, a button or both, and hidden otherwise.
     */
    private ResourceChangedObserver activityChangedObserver = new ResourceChangedObserver(true) {
        @Override
        protected void onResourceChanged() {
            // getDate() is multiplied by 1000L to get milliseconds; the L keeps the product in
            // long arithmetic, since 1,500,000,000 seconds become 1,500,000,000,000 ms, which is
            // beyond int range.
            time.setText(Utilities.getRelativeTime(activity.getDate() * 1000L, System.currentTimeMillis()));
            content.setVisibility(activity.hasText() ? View.VISIBLE : View.GONE);
            if(activity.hasText()) {
                content.setText(activity.getText());
            }

            extrasContainer.setVisibility((!activity.hasImageUrl() && !activity.hasButton()) ? View.GONE : View.VISIBLE);
            // The image work is posted to the view's message queue, so it runs after this observer
            // returns. The placeholder is reset first, so a recycled row does not show the
            // previous post's picture while the thumbnail loads.
            image.post(new Runnable() {
                @Override
                public void run() {
                    image.setVisibility(activity.hasImageUrl() ? View.VISIBLE : View.GONE);
                    if(activity.hasImageUrl()) {
                        image.setImageBitmap(PLACEHOLDER_ACTIVITY_IMAGE);
                        // Only the thumbnail variant is fetched, by appending _thumbnail to the
                        // post's image URL.
                        final GetImage operation = new GetImage(activity.getImageUrl() + "_thumbnail");
                        OperationObserver observer = new OperationObserver(true) {
                            @Override
                            protected void onFailure(OperationBase op) {
                                // The placeholder will be used to fill the gap
                            }

                            @Override
                            protected void onSuccess(OperationBase op) {
                                // Only apply the result if this is still the latest request for the view
                                if (image.getTag() == this) {
                                    image.setImageBitmap(operation.bitmap);
                                }
                            }
                        };

                        operation.setObserver(observer);
                        // Setting the tag before sending ties the view to this request; a later
                        // rebind replaces the tag, so the earlier observer's result fails the
                        // check in onSuccess.
                        image.setTag(observer);

                        OperationHandler.getInstance().sendOperation(operation);
                    }
                }
            });

            button.setVisibility(activity.hasButton() ? View.VISIBLE : View.GONE);
            // The listener reads the activity field when tapped, so it always acts on the post
            // bound at that moment.
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the post has an action, the host's registered listener, if any,
                    // receives it, and an analytics event with the action and the post guid is
                    // tracked even when no listener is set. Without an action, the tap falls back
                    // to the row's own click.
                    if (activity.hasAction()) {
                        GetSocial.OnActivityActionClickListener actionClickListener = GetSocial.getInstance().getOnActivityActionClickListener();

                        if (actionClickListener != null) {
                            actionClickListener.onActivityActionClick(activity.getAction());
                        }

                        Map<String, Object> properties = new HashMap<>();
                        properties.put("action", activity.getAction());
                        properties.put("activity_id", activity.getGuid());
                        Analytics.getInstance().track("user_activity_action_click", properties);
                    } else {
                        performClick();
                    }
                }
            });

            // The button layout depends on the image: with one, the button wraps its text over the
            // image's corner with 10 scaled margins; without one, it fills the frame with no
            // margins.
            if(activity.hasButton()) {
                FrameLayout.LayoutParams buttonLayout = (FrameLayout.LayoutParams) button.getLayoutParams();
                if (activity.hasImageUrl()) {
                    buttonLayout.width = LayoutParams.WRAP_CONTENT;
                    buttonLayout.setMargins(GetSocial.getConfiguration().scaleHardcodedValue(10F), 0,
                                            GetSocial.getConfiguration().scaleHardcodedValue(10F), GetSocial.getConfiguration().scaleHardcodedValue(10F));
                } else {
                    buttonLayout.width = LayoutParams.MATCH_PARENT;
                    buttonLayout.setMargins(0, 0, 0, 0);
                }

                button.setLayoutParams(buttonLayout);
                button.setPadding(GetSocial.getConfiguration().scaleHardcodedValue(8F), 0, GetSocial.getConfiguration().scaleHardcodedValue(8F), 0);
                // The post's button text is passed through the localisation lookup before display.
                button.setText(Localisation.getLocalisedString(activity.getButtonText()));
            }
        }
    };

    /**
     * Refreshes the badge, name and avatar. The default avatar is set before each download so that
     * a recycled row does not keep the previous owner's picture, and the rounded style is applied
     * only together with a downloaded bitmap.
     */
    private ResourceChangedObserver ownerBasicChangedObserver = new ResourceChangedObserver(true) {
        @Override
        protected void onResourceChanged() {
            final String displayName = owner.getDisplayName();
            final String avatarUrl = owner.getAvatar();

            gameBadge.setVisibility((owner instanceof Game) ? (View.VISIBLE) : (View.GONE));

            // Clearing first stops addText from appending to the previous owner's name.
            name.clear();
            name.addText(displayName, GetSocial.getConfiguration().getTextStyle("entity-name.text-style"));

            avatar.setBitmap(DEFAULT_AVATAR);
            // The request asks for the avatar view's current width and height.
            final GetImage operation = new GetImage(avatarUrl, avatar.getWidth(), avatar.getHeight());
            OperationObserver observer = new OperationObserver(true) {
                @Override
                protected void onFailure(OperationBase op) {
                    Log.d("Avatar download error for " + avatarUrl);
                }

                @Override
                protected void onSuccess(OperationBase op) {
                    // Only apply the result if this is still the latest request for the view
                    if (avatar.getTag() == this) {
                        avatar.setRoundSquare(true);
                        avatar.setBitmap(operation.bitmap);
                    }
                }
            };
            operation.setObserver(observer);
            // The tag check works as it does for the post image; a failed download only logs and
            // leaves the default avatar in place.
            avatar.setTag(observer);

            OperationHandler.getInstance().sendOperation(operation);
        }
    };

    private ResourceChangedObserver likesSummaryChangedObserver = new ResourceChangedObserver(true) {
        @Override
        protected void onResourceChanged() {
            // A count of 0 hides the likes label instead of showing zero.
            likes.setNumberOfLikes(likesSummary.getNumberOfLikes());
            likes.setVisibility((likesSummary.getNumberOfLikes() == 0) ? View.GONE : View.VISIBLE);
        }
    };

    private ResourceChangedObserver likeStatusChangedObserver = new ResourceChangedObserver(true) {
        @Override
        protected void onResourceChanged() {
            // The like toggle's state is taken from likeStatus each time that status changes.
            like.setLiked(likeStatus.isLiked());
        }
    };

    private ResourceChangedObserver commentsSummaryChangedObserver = new ResourceChangedObserver(true) {
        @Override
        protected void onResourceChanged() {
            // The comments summary may be null, as setResource allows; in that case this observer
            // leaves the counter as it is.
            if (commentsSummary != null) {
                comments.setCommentsCount(commentsSummary.getNumberOfComments());
            }
        }
    };
}
