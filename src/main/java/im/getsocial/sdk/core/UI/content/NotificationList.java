/*
 * Notifications live in a ResourceFactory that the anonymous adapter reads directly, so each
 * change to it is followed by notifyDataSetChanged. loadMore sends GetNotifications through the
 * inherited operationHandler, anchored on the guid of the last loaded row, and appends the page it
 * gets back. The OverscrollView footer starts loadMore when released past its threshold and stays
 * open until the request ends. open sends ToggleRead for an unread row and pushes an Activity view
 * with next. An EmptyView sits in the same frame as the list and shows the empty or
 * connection-lost placeholder.
 */
package im.getsocial.sdk.core.UI.content;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.UI.ContentView;
import im.getsocial.sdk.core.UI.components.EmptyView;
import im.getsocial.sdk.core.UI.components.LoadingIndicator;
import im.getsocial.sdk.core.UI.components.OverscrollingListView;
import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operations.GetNotifications;
import im.getsocial.sdk.core.operations.ToggleRead;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.Notification;
import im.getsocial.sdk.core.strings.Localisation;

/**
 * The signed-in user's notifications, newest first. The first page loads on the first resume and
 * older pages are appended by pulling past the list's end. Opening a row marks it read and, when it
 * is about an activity, shows that activity.
 */
@SuppressLint("ViewConstructor")
public class NotificationList extends ContentView {

    /**
     * Number of notifications asked for in each GetNotifications request.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Rows are kept in the order they were appended, so the last one is the oldest loaded and
     * serves as the anchor for the next page.
     */
    private ResourceFactory<Notification> notifications = new ResourceFactory<>(Notification.class);
    private BaseAdapter adapter;
    private EmptyView emptyView;
    /**
     * Set on the first resume, so resuming again, for example after returning from an opened
     * activity, does not load the first page a second time.
     */
    private boolean initialized;

    public NotificationList(Context context) {
        super(context);
        setTitle(Localisation.getLanguageStrings().NotificationTitle);

        // Height 0 with weight 1 makes the frame take the height left over by the other views in
        // the layout.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        lp.weight = 1;
        FrameLayout content = new FrameLayout(context);
        content.setLayoutParams(lp);
        addStaticView(content);

        emptyView = new EmptyView(context);
        emptyView.setVisibility(View.GONE);
        content.addView(emptyView);

        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return notifications.size();
            }

            @Override
            public Notification getItem(int position) {
                return notifications.get(position);
            }

            @Override
            public long getItemId(int position) {
                // Every id is 0; rows are told apart only by position.
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The adapter has a single view type, so any recycled convertView is a
                // Notification row and the cast holds.
                im.getsocial.sdk.core.UI.components.Notification row = convertView != null
                        ? (im.getsocial.sdk.core.UI.components.Notification) convertView
                        : new im.getsocial.sdk.core.UI.components.Notification(parent.getContext());
                Notification notification = getItem(position);

                // Without a known type only the other user's name is shown.
                String text = "**[OTHER_USER_DISPLAY_NAME]**";
                String icon = null;
                // equalsIgnoreCase accepts the type in any case, and a null type matches none of
                // the branches, so it keeps the default text.
                if (Notification.Type.COMMENT.name().equalsIgnoreCase(notification.getType())) {
                    text = Localisation.getLanguageStrings().NotificationCommentedOnActivity;
                    icon = "notification-icon-comment.bg-image";
                } else if (Notification.Type.LIKE.name().equalsIgnoreCase(notification.getType())) {
                    text = Localisation.getLanguageStrings().NotificationLikedActivity;
                    icon = "notification-icon-like.bg-image";
                } else if (Notification.Type.FOLLOW.name().equalsIgnoreCase(notification.getType())) {
                    text = Localisation.getLanguageStrings().NotificationFollowUser;
                }

                // The colour follows the read flag, so a row repaints once open has marked it read
                // and called notifyDataSetChanged.
                row.setBackgroundColor(GetSocial.getConfiguration().getColor(notification.isRead() ? "notification-list-item.bg-color-read" : "notification-list-item.bg-color-unread"));
                row.setText(text, notification.getOrigin().getDisplayName());
                row.setIcon(icon != null ? GetSocial.getConfiguration().getBitmap(icon) : null);
                // The date is in seconds, as for activities.
                row.setTime(Utilities.getRelativeTime(notification.getCreated_date() * 1000L, System.currentTimeMillis()));
                row.setAvatar(notification.getOrigin());
                return row;
            }
        };

        // With a null before view there is no pull at the top and no header row, so click
        // positions match adapter indexes.
        OverscrollingListView listView = new OverscrollingListView(context, null, new OverscrollView(context));
        listView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setDivider(null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer was added as not selectable, so only real rows reach here.
                open(notifications.get(position));
            }
        });
        content.addView(listView);
    }

    @Override
    public void onResume() {
        if (!initialized) {
            initialized = true;

            // The first load shows the loading state, which both callbacks clear.
            setLoading(true);
            loadMore(null);
        }
    }

    /**
     * Appends the page older than the last loaded notification, or the first page when none is
     * loaded. The listener, if any, is told when the request ends either way.
     */
    private void loadMore(final OverscrollingListView.OnOverscrollActionDoneListener listener) {
        // A null anchor requests the newest page; otherwise the guid of the oldest loaded row asks
        // for the page after it.
        String anchorID = notifications.size() > 0 ? notifications.get(notifications.size() - 1).getGuid() : null;
        GetNotifications getNotifications = new GetNotifications(anchorID, false, PAGE_SIZE);
        getNotifications.setObserver(new OperationObserver(true) {
            @Override
            protected void onSuccess(OperationBase operation) {
                setLoading(false);
                // The page is appended after the rows already loaded, keeping the newest-first
                // order.
                notifications.append(((GetNotifications) operation).notifications);
                adapter.notifyDataSetChanged();

                // The placeholder is hidden whenever any row exists, even when the page just
                // loaded was empty.
                if (notifications.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setEmptyImage(GetSocial.getConfiguration().getBitmap("no-activity-placeholder.bg-image"));
                    emptyView.setEmptyTitle(Localisation.getLanguageStrings().NotificationPlaceholderTitle);
                    emptyView.setEmptyText(Localisation.getLanguageStrings().NotificationPlaceholderMessage);
                    emptyView.setVisibility(View.VISIBLE);
                }

                // Lets the footer close once the page has arrived.
                if (listener != null) {
                    listener.onOverscrollActionDone();
                }
            }

            @Override
            protected void onFailure(OperationBase operation) {
                setLoading(false);

                // Loaded rows stay on failure; the placeholder is only for an empty list.
                if (notifications.size() == 0) {
                    emptyView.setEmptyImage(GetSocial.getConfiguration().getBitmap("no-network-placeholder.bg-image"));
                    emptyView.setEmptyTitle(Localisation.getLanguageStrings().ConnectionLostTitle);
                    emptyView.setEmptyText(Localisation.getLanguageStrings().ConnectionLostMessage);
                    emptyView.setVisibility(View.VISIBLE);
                }

                // Closes the footer even on failure, so it never stays open with a spinning
                // indicator.
                if (listener != null) {
                    listener.onOverscrollActionDone();
                }
            }
        });
        operationHandler.sendOperation(getNotifications);
    }

    /**
     * An unread notification is marked read on the server; its row changes colour once that
     * succeeds.
     */
    private void open(final Notification notification) {
        // An already read row sends no request but still opens its subject.
        if (!notification.isRead()) {
            ToggleRead toggleRead = new ToggleRead();
            toggleRead.id = notification.getGuid();
            // The same value is set locally on success, so the local read state matches what was
            // sent.
            toggleRead.status = "1";
            toggleRead.setObserver(new OperationObserver(true) {
                @Override
                protected void onSuccess(OperationBase operation) {
                    notification.setStatus("1");
                    adapter.notifyDataSetChanged();
                }

                @Override
                protected void onFailure(OperationBase operation) {
                }
            });
            // The view opens without waiting for this request to answer.
            operationHandler.sendOperation(toggleRead);
        }

        // instanceof is false for null and for any other subject, so those rows are only marked
        // read.
        if (notification.getSubject() instanceof im.getsocial.sdk.core.resources.entities.Activity) {
            // As for a comment push, a comment notification scrolls to the newest comments.
            next(new Activity(getContext(), (im.getsocial.sdk.core.resources.entities.Activity) notification.getSubject(),
                    Notification.Type.COMMENT.name().equalsIgnoreCase(notification.getType())));
        }
    }

    /**
     * Footer shown while the list is pulled past its end; point, 64 scaled pixels, is both the
     * trigger distance and the height held open while the next page loads.
     */
    private class OverscrollView extends LinearLayout implements OverscrollingListView.OnOverscrollListener {
        /**
         * 64 scaled pixels is both the pull that triggers loading and the height held open while
         * the page loads.
         */
        private int point = scale(64);
        private TextView textView;
        private LoadingIndicator progressBar;

        public OverscrollView(Context context) {
            super(context);
            setOrientation(LinearLayout.VERTICAL);
            setGravity(Gravity.TOP);

            textView = new TextView(context);
            Utilities.setTextStyle(textView, GetSocial.getConfiguration().getTextStyle("overscroll.text-style"));
            textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, point));
            textView.setGravity(Gravity.CENTER);
            addView(textView);

            progressBar = new LoadingIndicator(context);
            progressBar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, point));
            progressBar.setPadding(scale(16), scale(16), scale(16), scale(16));
            progressBar.setVisibility(GONE);
            addView(progressBar);
        }

        @Override
        public void onVisiblePixelsChanged(int visiblePixels) {
            // Each move shows the text again and hides the indicator, which may still be visible
            // from an earlier load.
            textView.setVisibility(VISIBLE);
            progressBar.setVisibility(GONE);
            // With point at 64, a pull of 40 asks the user to pull further, and one of 64 or more
            // asks them to release.
            textView.setText(visiblePixels < point ? Localisation.getLanguageStrings().PullUpToLoadMore : Localisation.getLanguageStrings().ReleaseToLoadMore);
        }

        @Override
        public int onReleasedAt(int visiblePixels, final OverscrollingListView.OnOverscrollActionDoneListener listener) {
            // A release short of point returns 0, which closes the footer at once without loading.
            if (visiblePixels < point) {
                return 0;
            }
            textView.setVisibility(GONE);
            progressBar.setVisibility(VISIBLE);
            // The wrapper hides the indicator before the list collapses the footer back to 0.
            loadMore(new OverscrollingListView.OnOverscrollActionDoneListener() {
                @Override
                public void onOverscrollActionDone() {
                    progressBar.setVisibility(GONE);
                    listener.onOverscrollActionDone();
                }
            });
            // The footer stays open at point until loadMore calls the wrapper.
            return point;
        }
    }
}
