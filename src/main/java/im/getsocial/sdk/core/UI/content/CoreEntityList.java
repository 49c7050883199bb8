/*
 * Shows a list of users or games fetched for an identifier and a list kind (likers, following or
 * followers), with an empty-state placeholder, an optional invite button bar and paging when the
 * list is pulled past its end. Both setGuid and setListType call refresh, which sends a request
 * only once both the identifier and the list type are set, so either setter may come first. The
 * first load clears the shared users store and fills it. The footer OverscrollView then asks for
 * the next page, using the store size as offset, and appends to the same store that the adapter
 * reads. Item taps go to the selection listener when one is set, otherwise to the SDK's avatar
 * click handlers.
 */
package im.getsocial.sdk.core.UI.content;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.UI.ContentView;
import im.getsocial.sdk.core.UI.components.AssetButton;
import im.getsocial.sdk.core.UI.components.EmptyView;
import im.getsocial.sdk.core.UI.components.LoadingIndicator;
import im.getsocial.sdk.core.UI.components.OverscrollingListView;
import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operations.GetCoreEntityList;
import im.getsocial.sdk.core.plugins.utils.PluginUtils;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.entities.CoreEntity;
import im.getsocial.sdk.core.resources.entities.Game;
import im.getsocial.sdk.core.resources.entities.User;
import im.getsocial.sdk.core.strings.Localisation;

public class CoreEntityList extends ContentView {

    /**
     * Callback for picking an entity from the list. When it is set, it replaces the default
     * avatar-click handling, and onCancel is called if the screen is destroyed while on top.
     */
    public interface OnCoreEntitySelectedListener {
        void onCoreEntitySelected(CoreEntity coreEntity);

        void onCancel();
    }

    /**
     * Null until setListType is called, and refresh does nothing while it is null.
     * getNameForAnalytics and getSourceIdentifier switch on it, so calling them before setListType
     * throws a NullPointerException.
     */
    private GetCoreEntityList.EntityListType listType;
    /**
     * Identifier sent with each request; refresh also waits for this to be non-null.
     */
    private String guid;
    private OnCoreEntitySelectedListener onCoreEntitySelectedListener;
    private OverscrollingListView userListView;
    private View divider;
    private AssetButton assetButton;
    /**
     * The wish to show the invite bar; it only takes effect for FOLLOWING or FOLLOWERS lists, as
     * decided in updateInviteButtonVisibility.
     */
    private boolean showInviteButton = true;
    private EmptyView emptyView;
    private CoreEntityAdapter coreEntityAdapter;
    /**
     * Shared store of loaded entities that the adapter reads. refresh clears it and fills it, the
     * overscroll footer appends to it, and its size is the offset for the next page.
     */
    private ResourceFactory<CoreEntity> users = new ResourceFactory<>(CoreEntity.class);

    @Override
    protected String getNameForAnalytics() {
        // LIKERS, FOLLOWING and FOLLOWERS get their own names; any other kind falls back to the
        // parent's name.
        switch (listType) {
            case LIKERS:
                return "likelist";
            case FOLLOWING:
                return "followinglist";
            case FOLLOWERS:
                return "followerlist";
            default:
                return super.getNameForAnalytics();
        }
    }

    @Override
    public int getSourceIdentifier() {
        // Only LIKERS and FOLLOWING have their own values here; FOLLOWERS and any other kind use
        // the parent's value.
        switch (listType) {
            case LIKERS:
                return 7;
            case FOLLOWING:
                return 8;
            default:
                return super.getSourceIdentifier();
        }
    }

    @Override
    public void onDestroy() {
        // The listener gets onCancel only while isOnTop is set, so it learns the list closed
        // without a pick.
        if (isOnTop) {
            if (onCoreEntitySelectedListener != null) {
                onCoreEntitySelectedListener.onCancel();
            }
        }
    }

    public CoreEntityList(Context context) {
        super(context);

        // The adapter is built on the same store that the request callbacks fill, so
        // notifyDataSetChanged is all that is needed to redraw after a load.
        coreEntityAdapter = new CoreEntityAdapter(context, users);

        /* Empty view */
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        // Zero height with weight 1 lets this frame take all the vertical space left after the
        // parent's other static views.
        layoutParams.weight = 1;

        FrameLayout coreEntityListStaticView = new FrameLayout(context);
        coreEntityListStaticView.setLayoutParams(layoutParams);

        addStaticView(coreEntityListStaticView);

        emptyView = new EmptyView(context);
        // Hidden until a FOLLOWING load returns no entities.
        emptyView.setVisibility(View.GONE);

        coreEntityListStaticView.addView(emptyView);

        /* Core list */
        LinearLayout coreEntityListLayoutStaticView = new LinearLayout(getContext());
        coreEntityListLayoutStaticView.setOrientation(LinearLayout.VERTICAL);

        coreEntityListStaticView.addView(coreEntityListLayoutStaticView);

        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        layoutParams.weight = 1;

        // The OverscrollView built with before set to false is the footer that loads more entities
        // when the list is pulled past its end.
        userListView = new OverscrollingListView(context, null, new OverscrollView(context, false));
        userListView.setLayoutParams(layoutParams);
        // Needed to prevent items from disappearing while scrolling
        userListView.setCacheColorHint(Color.TRANSPARENT);
        userListView.setDividerHeight(0);
        userListView.setAdapter(coreEntityAdapter);

        coreEntityListLayoutStaticView.addView(userListView);
        userListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a selection listener, taps go to the user or app avatar handling; an
                // entity that is neither a User nor a Game does nothing.
                if (onCoreEntitySelectedListener == null) {
                    CoreEntity coreEntity = (CoreEntity) parent.getAdapter().getItem(position);

                    if (coreEntity instanceof User) {
                        GetSocial.getInstance().onUserAvatarClickIntent((User) coreEntity);
                    } else if (coreEntity instanceof Game){
                        GetSocial.getInstance().onAppAvatarClickIntent();
                    }
                } else {
                    // With a listener set, the entity is read straight from the shared store at
                    // the tapped position.
                    CoreEntity coreEntity = users.get(position);
                    onCoreEntitySelectedListener.onCoreEntitySelected(coreEntity);
                }
            }
        });

        // The divider and the invite bar start out visible; updateInviteButtonVisibility hides
        // them unless the list is FOLLOWING or FOLLOWERS.
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, GetSocial.getConfiguration().getDimension("divider.height"));
        divider = new View(getContext());
        divider.setLayoutParams(layoutParams);
        divider.setBackgroundColor(GetSocial.getConfiguration().getColor("divider.bg-color"));

        coreEntityListLayoutStaticView.addView(divider);

        // The bar is 68 units tall, converted by scale, with 10 scaled units of padding on every
        // side.
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, scale(68));
        assetButton = new AssetButton(getContext(),
                "invite-friends-button.bg-image-normal",
                "invite-friends-button.bg-image-normal-insets",
                "invite-friends-button.bg-image-pressed",
                "invite-friends-button.bg-image-pressed-insets");
        assetButton.setTextStyle(GetSocial.getConfiguration().getTextStyle("invite-friends-button.text-style"));
        assetButton.setTextYOffsets(
                GetSocial.getConfiguration().getDimension("invite-friends-button.text-y-offset-normal"),
                GetSocial.getConfiguration().getDimension("invite-friends-button.text-y-offset-pressed")
        );
        assetButton.setBackgroundColor(GetSocial.getConfiguration().getColor("invite-friends-button.bar-color"));
        assetButton.setLayoutParams(layoutParams);
        assetButton.setPadding(scale(10), scale(10), scale(10), scale(10));
        assetButton.setText(Localisation.getLanguageStrings().InviteFriends);
        assetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetSocial.getInstance().onInviteButtonClickListenerIntent(PluginUtils.Source.ConversationList);
            }
        });

        coreEntityListLayoutStaticView.addView(assetButton);
    }

    /**
     * Setting the identifier reloads the whole list. If listType is still null, the refresh is
     * skipped and a later setListType triggers it.
     */
    public void setGuid(String guid) {
        this.guid = guid;
        refresh();
    }

    public void setEnableToggleFollow(boolean enableToggleFollow) {
        coreEntityAdapter.setEnableToggleFollow(enableToggleFollow);
    }

    /**
     * The flag is stored and applied at once. setListType with inferTitle overwrites it, so call
     * this after setListType to override that choice.
     */
    public void setShowInviteButton(boolean showInviteButton) {
        this.showInviteButton = showInviteButton;
        updateInviteButtonVisibility();
    }

    private void updateInviteButtonVisibility() {
        // Both conditions must hold: for example, showInviteButton true with LIKERS still hides
        // the divider and the bar.
        if (showInviteButton && (listType == GetCoreEntityList.EntityListType.FOLLOWING || listType == GetCoreEntityList.EntityListType.FOLLOWERS)) {
            divider.setVisibility(View.VISIBLE);
            assetButton.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
            assetButton.setVisibility(View.GONE);
        }
    }

    /**
     * With inferTitle, the title and the invite flag are set from the list kind; without it, the
     * title and the current invite flag stay as they are. The method ends with refresh, which
     * starts loading once guid is also set.
     */
    public void setListType(GetCoreEntityList.EntityListType listType, boolean inferTitle) {
        this.listType = listType;

        if (inferTitle) {
            switch (listType) {
                case FOLLOWING:
                    setTitle(Localisation.getLanguageStrings().Following);
                    setShowInviteButton(true);
                    break;
                case FOLLOWERS:
                    setTitle(Localisation.getLanguageStrings().Followers);
                    setShowInviteButton(true);
                    break;
                case LIKERS:
                    setTitle(Localisation.getLanguageStrings().LikesTitle);
                    setShowInviteButton(false);
                    break;
            }
        }

        // Needed for the inferTitle false path, where setShowInviteButton was not run but the new
        // list kind may change visibility.
        updateInviteButtonVisibility();
        refresh();
    }

    public void setOnCoreEntitySelectedListener(OnCoreEntitySelectedListener onCoreEntitySelectedListener) {
        this.onCoreEntitySelectedListener = onCoreEntitySelectedListener;
    }

    /**
     * Loads the first page. It clears the store and redraws so old entries vanish during loading,
     * then sends a request without setting offset.
     */
    private void refresh() {
        if (guid != null && listType != null) {
            setLoading(true);

            users.clear();
            coreEntityAdapter.notifyDataSetChanged();

            GetCoreEntityList getCoreEntityListOperation = new GetCoreEntityList();
            getCoreEntityListOperation.list = listType;
            getCoreEntityListOperation.guid = guid;
            getCoreEntityListOperation.setObserver(new OperationObserver(true) {
                @Override
                protected void onSuccess(OperationBase operationBase) {
                    // Results go into the store that was emptied before the request was sent.
                    users.prepend(((GetCoreEntityList) operationBase).coreEntities);
                    coreEntityAdapter.notifyDataSetChanged();
                    
                    if (users.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                    } else {
                        // Only FOLLOWING shows a placeholder for an empty result; for other kinds
                        // the empty view is left as it was.
                        if (listType == GetCoreEntityList.EntityListType.FOLLOWING) {
                            emptyView.setEmptyImage(GetSocial.getConfiguration().getBitmap("no-friends-placeholder.bg-image"));
                            emptyView.setEmptyTitle(Localisation.getLanguageStrings().NoFriendsPlaceholderTitle);
                            emptyView.setEmptyText(Localisation.getLanguageStrings().NoFriendsPlaceholderMessage);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }

                    setLoading(false);
                }

                @Override
                protected void onFailure(OperationBase operationBase) {
                    // A failed load only stops the spinner; the store stays as cleared and the
                    // empty view is not touched.
                    setLoading(false);
                }
            });
            operationHandler.sendOperation(getCoreEntityListOperation);
        }
    }

    /**
     * Edge view for the list. While the list is dragged it shows a hint text, and during the
     * next-page request it swaps the text for a spinner. point (64 scaled units) is the pull
     * distance that starts a load and also the height of the text and the spinner.
     */
    private class OverscrollView extends LinearLayout implements OverscrollingListView.OnOverscrollListener {
        private TextView textView;
        private LoadingIndicator progressBar;
        private int point = scale(64);
        /**
         * True means a header above the list, aligned to the bottom, with refresh wording; false
         * means a footer below the list, aligned to the top, with load-more wording.
         */
        private boolean before;

        public OverscrollView(Context context, boolean before) {
            super(context);

            this.before = before;

            setOrientation(LinearLayout.VERTICAL);
            setGravity(before ? Gravity.BOTTOM : Gravity.TOP);

            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, point);

            textView = new TextView(context);
            Utilities.setTextStyle(textView, GetSocial.getConfiguration().getTextStyle("overscroll.text-style"));
            textView.setLayoutParams(layoutParams);
            textView.setGravity(Gravity.CENTER);

            addView(textView);

            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, point);

            progressBar = new LoadingIndicator(getContext());
            progressBar.setLayoutParams(layoutParams);
            progressBar.setPadding(scale(8), scale(8), scale(8), scale(8));
            progressBar.setVisibility(GONE);

            addView(progressBar);
        }

        @Override
        public void onVisiblePixelsChanged(int visiblePixels) {
            // Every drag update resets the view to show the text and hide the spinner.
            textView.setVisibility(VISIBLE);
            progressBar.setVisibility(GONE);

            // The hint is set only past point. For example, with point at 64, a pull of 70 pixels
            // sets the release hint, while 40 leaves the text as it was last set.
            if (visiblePixels > point) {
                if (before) {
                    textView.setText(Localisation.getLanguageStrings().ReleaseToRefresh);
                } else {
                    textView.setText(Localisation.getLanguageStrings().ReleaseToLoadMore);
                }
            }
        }

        @Override
        public int onReleasedAt(int visiblePixels, final OverscrollingListView.OnOverscrollActionDoneListener listener) {
            // A release at or beyond point starts the next-page request; a shorter pull returns 0
            // and loads nothing.
            if (visiblePixels >= point) {
                textView.setVisibility(GONE);
                progressBar.setVisibility(VISIBLE);

                GetCoreEntityList getCoreEntityListOperation = new GetCoreEntityList();
                getCoreEntityListOperation.list = listType;
                getCoreEntityListOperation.guid = guid;
                // The offset is the number of entities already loaded, so with 20 in the store the
                // request asks for entries from position 20 on.
                getCoreEntityListOperation.offset = users.size();
                getCoreEntityListOperation.setObserver(new OperationObserver(true) {
                    @Override
                    protected void onSuccess(OperationBase operationBase) {
                        users.append(((GetCoreEntityList) operationBase).coreEntities);
                        coreEntityAdapter.notifyDataSetChanged();

                        // Success and failure both hide the spinner and call
                        // onOverscrollActionDone, so the list is always told the load has ended.
                        progressBar.setVisibility(GONE);

                        listener.onOverscrollActionDone();
                    }

                    @Override
                    protected void onFailure(OperationBase operationBase) {
                        progressBar.setVisibility(GONE);

                        listener.onOverscrollActionDone();
                    }
                });
                operationHandler.sendOperation(getCoreEntityListOperation);

                return point;
            } else {
                return 0;
            }
        }
    }
}
