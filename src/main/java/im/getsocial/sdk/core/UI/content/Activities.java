/*
 * Shows the game's activity feed as a list with a floating post bar at its top, pull handles at
 * both ends, a placeholder for empty or failed loads, and a 30 second auto refresh. Every fetch
 * goes through loadMore, which uses newestID and oldestID as cursors and the loading flag so that
 * only one GetDiscussions runs at a time. Results are prepended or appended to the activities
 * factory that the adapter reads. onResume loads the feed once and starts the timer, onPause stops
 * the timer, and onDestroy unregisters the bus observer. A post is sent as a Discuss operation
 * after authentication and is followed by a fetch of newer items.
 */
package im.getsocial.sdk.core.UI.content;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.UI.ContentView;
import im.getsocial.sdk.core.UI.components.EmptyView;
import im.getsocial.sdk.core.UI.components.Input;
import im.getsocial.sdk.core.UI.components.LoadingIndicator;
import im.getsocial.sdk.core.UI.components.OverscrollingListView;
import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.error.ErrorManager;
import im.getsocial.sdk.core.events.Bus;
import im.getsocial.sdk.core.events.Event;
import im.getsocial.sdk.core.observers.EventObserver;
import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operations.Discuss;
import im.getsocial.sdk.core.operations.GetDiscussions;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.strings.Localisation;
import im.getsocial.sdk.core.util.Authenticator;
import im.getsocial.sdk.core.util.Internet;

@SuppressLint("ViewConstructor")
public class Activities extends ContentView {

    /**
     * Delay in milliseconds between auto refresh ticks, so 30 seconds. It is also the wait after
     * each resume before the first tick.
     */
    private static final int AUTO_REFRESH_DELAY = 30000;

    private OverscrollingListView overscrollingListView;
    /**
     * The adapter holds this same instance, so each change made here has to be followed by
     * notifyDataSetChanged before the list shows it.
     */
    private ResourceFactory<im.getsocial.sdk.core.resources.entities.Activity> activities = new ResourceFactory<>(im.getsocial.sdk.core.resources.entities.Activity.class);
    private ActivitiesAdapter discussionAdapter;
    private EmptyView emptyView;

    private Input input;
    /**
     * Kept in a field so that the failure branch can read contentNotApproved from the post that
     * was sent.
     */
    private Discuss postActivity;

    /**
     * Paging cursors: newestID is the guid of the first (top) item and oldestID the guid of the
     * last item. Both are null after refresh, and loadMore passes one of them to GetDiscussions
     * depending on the direction.
     */
    private String newestID;
    private String oldestID;

    /**
     * group filters every GetDiscussions fetch and tags is attached to every post; both are null
     * when the one-argument constructor is used.
     */
    private String group;
    private String tags;

    /**
     * Set on the first onResume so that refresh runs only once; later resumes keep the items
     * already loaded.
     */
    private boolean initialized;
    /**
     * True between onPause and the next onResume, when the auto refresh timer must not run.
     */
    private boolean paused;

    public Activities(Context context) {
        this(context, null, null);
    }

    public Activities(Context context, String group, String tags) {
        super(context);
        setTitle(Localisation.getLanguageStrings().ActivityTitle);

        this.group = group;
        this.tags = tags;

        discussionAdapter = new ActivitiesAdapter(this, activities);

        // A height of 0 with weight 1 makes the frame take all the height left over by the other
        // static views.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        lp.weight = 1;
        FrameLayout content = new FrameLayout(context);
        content.setLayoutParams(lp);
        addStaticView(content);

        // The empty view sits under the list inside the same frame and stays hidden until a load
        // finishes with no items.
        emptyView = new EmptyView(context);
        emptyView.setVisibility(View.GONE);
        content.addView(emptyView);

        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The top handle (before = true) refreshes with newer items and the bottom handle loads
        // older ones.
        overscrollingListView = new OverscrollingListView(context, new OverscrollView(context, true), new OverscrollView(context, false));
        overscrollingListView.setLayoutParams(flp);
        overscrollingListView.setCacheColorHint(Color.TRANSPARENT);
        overscrollingListView.setDivider(null);
        overscrollingListView.setAdapter(discussionAdapter);
        content.addView(overscrollingListView);

        flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // On submit, the handler checks connectivity first, then whether the input allows posting,
        // and only then makes sure a user is signed in before building the post.
        input = new Input(getContext(), Localisation.getLanguageStrings().ActivityPostPlaceholder, new Input.OnSubmitListener() {
            @Override
            public void onSubmit(final Input input, String text) {
                if (!Internet.isConnected()) {
                    ErrorManager.error(getContext(), ErrorManager.Error.NoInternetConnection);
                } else if (input.isPostEnabled()) {
                    Authenticator.getInstance().ensureAuthenticatedUser(new Authenticator.OnAuthenticatedUserCallback() {
                        @Override
                        public void onAuthenticatedUser() {
                            // Disabling the input blocks a second submit while this one is in
                            // flight; both observer branches enable it again.
                            input.setEnabled(false);

                            postActivity = new Discuss();
                            postActivity.comment = input.getText().trim();
                            // The post targets the guid of the session's game entity, so it lands
                            // in this game's feed.
                            postActivity.target = session.get(Session.Entity.Type.GAME).getGuid();
                            postActivity.tags = tags;
                            postActivity.setObserver(new OperationObserver(true) {
                                @Override
                                protected void onSuccess(OperationBase operation) {
                                    setLoading(false);
                                    input.clear();
                                    input.setEnabled(true);
                                    // Fetches newer items so the new post shows at the top; if
                                    // another fetch is running, this call is dropped.
                                    loadMore(true, null);
                                }

                                @Override
                                protected void onFailure(OperationBase operation) {
                                    setLoading(false);
                                    input.setEnabled(true);
                                    if (!Internet.isConnected()) {
                                        ErrorManager.error(getContext(), ErrorManager.Error.NoInternetConnection);
                                    } else if (postActivity.contentNotApproved) {
                                        input.clear();
                                    } else {
                                        ErrorManager.error(getContext(), ErrorManager.Error.GenericErrorOccurred);
                                    }
                                }
                            });
                            operationHandler.sendOperation(postActivity);
                            // The loading state is turned on after the operation is handed off,
                            // and both observer branches turn it off.
                            setLoading(true);
                        }
                    });
                }
            }
        });
        input.setLayoutParams(flp);
        input.showBottomDivider();
        input.setBackgroundConfiguration(GetSocial.getConfiguration(), "activity-input-bar.bg-color");
        overscrollingListView.addFloatingViewAtStart(input);

        // Listen for "refresh all" notifications
        Bus.getInstance().addObserverFor(Event.Type.REFRESH_ACTIVITIES, refreshActivitiesObserver);
    }

    @Override
    public int getSourceIdentifier() {
        // Fixed identifier for this screen; the single-activity screen returns 6.
        return 5;
    }

    @Override
    public void onResume() {
        // Only the first resume loads from scratch.
        if (!initialized) {
            initialized = true;

            refresh();
        }

        paused = false;
        // Each resume arms the timer and onPause removes it, so no tick runs while the view is
        // paused.
        postDelayed(autoRefresh, AUTO_REFRESH_DELAY);
    }

    @Override
    public void onPause() {
        paused = true;
        removeCallbacks(autoRefresh);
    }

    @Override
    public void onDestroy() {
        // Unregistering stops the bus from calling loadMore on a destroyed view.
        Bus.getInstance().removeObserver(refreshActivitiesObserver);
    }

    /**
     * Clears the items and both cursors, then fetches the newest page with the loading indicator
     * on; the observers in loadMore turn it off.
     */
    public void refresh() {
        activities.clear();
        discussionAdapter.notifyDataSetChanged();
        newestID = null;
        oldestID = null;
        setLoading(true);
        loadMore(true, null);
    }

    /**
     * Guards loadMore so only one fetch is in flight; a call made while loading is dropped and its
     * listener is told at once of no new items.
     */
    private boolean loading;

    public void loadMore(final boolean newer, final OnLoadMoreCompleteListener onLoadMoreCompleteListener) {
        if (!loading) {
            loading = true;

            // A newer fetch sends newestID, to get items above the top, and an older fetch sends
            // oldestID; after refresh both are null.
            GetDiscussions getDiscussions = new GetDiscussions(newer ? newestID : oldestID, newer, group);
            getDiscussions.setObserver(new OperationObserver(true) {
                @Override
                protected void onSuccess(OperationBase operation) {
                    loading = false;
                    setLoading(false);

                    // Newer results go on top and older ones at the bottom, which keeps the list
                    // ordered newest first.
                    if (newer) {
                        activities.prepend(((GetDiscussions) operation).activities);
                    } else {
                        activities.append(((GetDiscussions) operation).activities);
                    }
                    discussionAdapter.notifyDataSetChanged();

                    // newestID moves only on newer fetches and oldestID only on older ones, unless
                    // a cursor is still null. For example, a first newer fetch of 20 items sets
                    // newestID to item 0, and because oldestID is null it is set to item 19.
                    if (activities.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        if (newer || newestID == null) {
                            newestID = activities.get(0).getGuid();
                        }
                        if (!newer || oldestID == null) {
                            oldestID = activities.get(activities.size() - 1).getGuid();
                        }
                    } else {
                        // No items at all: the no-activity placeholder is shown, padded by the
                        // input's height so it sits below the floating bar.
                        emptyView.setEmptyImage(GetSocial.getConfiguration().getBitmap("no-activity-placeholder.bg-image"));
                        emptyView.setEmptyTitle(Localisation.getLanguageStrings().ActivityAllNoActivitiesPlaceholderTitle);
                        emptyView.setEmptyText(Localisation.getLanguageStrings().ActivityAllNoActivitiesPlaceholderMessage);
                        emptyView.setPadding(0, input.getHeight(), 0, 0);
                        emptyView.setVisibility(View.VISIBLE);
                    }

                    if (onLoadMoreCompleteListener != null) {
                        // Reports how many items this response held, so callers can shift the
                        // scroll position by that amount.
                        onLoadMoreCompleteListener.onLoadMoreComplete(((GetDiscussions) operation).activities.size());
                    }
                }

                @Override
                protected void onFailure(OperationBase operation) {
                    loading = false;
                    setLoading(false);

                    // A failure shows the connection-lost placeholder only when nothing is loaded;
                    // items already shown stay as they are.
                    if (activities.size() == 0) {
                        emptyView.setEmptyImage(GetSocial.getConfiguration().getBitmap("no-network-placeholder.bg-image"));
                        emptyView.setEmptyTitle(Localisation.getLanguageStrings().ConnectionLostTitle);
                        emptyView.setEmptyText(Localisation.getLanguageStrings().ConnectionLostMessage);
                        emptyView.setPadding(0, input.getHeight(), 0, 0);
                        emptyView.setVisibility(View.VISIBLE);
                    }

                    if (onLoadMoreCompleteListener != null) {
                        // Failure reports 0 so callers still finish their work, such as hiding a
                        // spinner or re-posting the timer.
                        onLoadMoreCompleteListener.onLoadMoreComplete(0);
                    }
                }
            });
            OperationHandler.getInstance().sendOperation(getDiscussions);
        } else if (onLoadMoreCompleteListener != null) {
            onLoadMoreCompleteListener.onLoadMoreComplete(0);
        }
    }

    /** Listener for "refresh all" actions */
    private EventObserver refreshActivitiesObserver = new EventObserver(true) {
        @Override
        public void onReceive(Event.Type type, Object object) {
            loadMore(true, null);
        }
    };

    /**
     * Each tick fetches newer items and re-arms itself from the completion listener, so two ticks
     * never overlap.
     */
    private Runnable autoRefresh = new Runnable() {
        @Override
        public void run() {
            loadMore(true, new OnLoadMoreCompleteListener() {
                @Override
                public void onLoadMoreComplete(int newItems) {
                    if (newItems > 0) {
                        // Moves the selection down by the number of prepended items so the rows
                        // the user was reading stay in place, e.g. first visible 3 plus 5 new
                        // gives position 8. The first visible position already counts the list's
                        // first row (the input bar); while that row is in view, the item below it
                        // is kept in place.
                        overscrollingListView.setSelectionFromTop(Math.max(overscrollingListView.getFirstVisiblePosition(), 1) + newItems, scale(64));
                    }
                    // The timer is re-posted when the fetch completes, or at once when another
                    // fetch was running, but not while the view is paused: resume posts it then.
                    if (!paused) {
                        // Removing first keeps at most one pending tick, even if onResume has
                        // already posted one.
                        removeCallbacks(autoRefresh);
                        postDelayed(autoRefresh, AUTO_REFRESH_DELAY);
                    }
                }
            });
        }
    };

    /**
     * Receives the number of items fetched, or 0 when the fetch failed or was dropped.
     */
    private interface OnLoadMoreCompleteListener {
        void onLoadMoreComplete(int newItems);
    }

    /**
     * Pull handle for one end of the list. point, 64 scaled pixels, is both the height of each row
     * here and the pull distance needed to trigger a load.
     */
    private class OverscrollView extends LinearLayout implements OverscrollingListView.OnOverscrollListener {

        private int point = scale(64);

        private boolean before;
        private LoadingIndicator progressBar;
        private TextView textView;

        public OverscrollView(Context context, boolean before) {
            super(context);
            this.before = before;

            setOrientation(VERTICAL);
            setGravity(before ? Gravity.BOTTOM : Gravity.TOP);

            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, point);
            textView = new TextView(context);
            Utilities.setTextStyle(textView, GetSocial.getConfiguration().getTextStyle("overscroll.text-style"));
            textView.setLayoutParams(llp);
            textView.setGravity(Gravity.CENTER);
            addView(textView);

            llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, point);
            progressBar = new LoadingIndicator(getContext());
            progressBar.setLayoutParams(llp);
            progressBar.setPadding(scale(16), scale(16), scale(16), scale(16));
            // The spinner stays hidden until a release past the threshold starts a load.
            progressBar.setVisibility(GONE);
            addView(progressBar);
        }

        @Override
        public void onVisiblePixelsChanged(int visiblePixels) {
            // Each change resets the handle to its text state. The prompt switches from the pull
            // text to the release text once the visible height reaches point, so with point at 64
            // a 40 pixel pull shows the pull text.
            textView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(GONE);

            if (visiblePixels < point) {
                textView.setText(before ? Localisation.getLanguageStrings().PullDownToRefresh : Localisation.getLanguageStrings().PullUpToLoadMore);
            } else {
                textView.setText(before ? Localisation.getLanguageStrings().ReleaseToRefresh : Localisation.getLanguageStrings().ReleaseToLoadMore);
            }
        }

        @Override
        public int onReleasedAt(int visiblePixels, final OverscrollingListView.OnOverscrollActionDoneListener listener) {
            if (visiblePixels >= point) {
                textView.setVisibility(GONE);
                progressBar.setVisibility(VISIBLE);
                // before picks the direction, so the top handle loads newer items and the bottom
                // handle loads older ones.
                loadMore(before, new OnLoadMoreCompleteListener() {
                    @Override
                    public void onLoadMoreComplete(int newItems) {
                        progressBar.setVisibility(GONE);
                        if (newItems > 0 && before) {
                            // Row 0 is the input bar, so after n newer items are prepended the
                            // former first item is at row n + 1. For example, 3 new items select
                            // row 4, placed point pixels from the top.
                            overscrollingListView.setSelectionFromTop(newItems + 1, point);
                        }
                        // Posting the done callback defers it to a later run on the list's thread,
                        // after the selection change above.
                        overscrollingListView.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onOverscrollActionDone();
                            }
                        });
                    }
                });
                return point;
            }
            return 0;
        }
    }
}
