/*
 * Base for screens shown inside a layer Window. The constructor builds a vertical static area with
 * a weighted, initially hidden scroll view under it, plus a touch-swallowing overlay with a
 * centered spinner that can be laid over everything. Subclasses add fixed views with addStaticView
 * and scrollable views with addScrollingView, and the scroll view becomes visible only once
 * something scrollable is added. The owning Window is attached through setWindow, which pushes the
 * current title, and later title changes are forwarded to it. Package-private resume and pause
 * fire open and close analytics events on the event bus before calling the overridable onResume
 * and onPause hooks.
 */
package im.getsocial.sdk.core.UI;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.UI.components.LoadingIndicator;
import im.getsocial.sdk.core.events.Bus;
import im.getsocial.sdk.core.events.Event;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.util.Log;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ViewConstructor")
public abstract class ContentView extends RelativeLayout {
    /**
     * Vertical column filling this view. Static children are inserted above the scroll view, which
     * stays its last child.
     */
    protected LinearLayout staticContent;
    protected LinearLayout scrollingContent;
    protected ScrollView scrollView;
    private Window window;
    /**
     * Count of static views inserted so far. It is used as the insert index, so each new static
     * view lands after the earlier ones but still before the scroll view.
     */
    private int viewsAdded;
    /**
     * Starts empty so setWindow always has a non-null title to report.
     */
    private String title = "";
    /**
     * Overlay that setLoading adds and removes; the constructor builds it but does not attach it.
     */
    private FrameLayout loadingIndicator;
    protected OperationHandler operationHandler = OperationHandler.getInstance();

    protected boolean isOnTop;
    protected Session session = Session.getInstance();

    public ContentView(Context context) {
        super(context);

        /*
            main layout, holds the static views and the scroll view
         */
        staticContent = new LinearLayout(getContext());
        RelativeLayout.LayoutParams mainLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        staticContent.setLayoutParams(mainLayoutParams);
        staticContent.setOrientation(LinearLayout.VERTICAL);
        addView(staticContent);

        /*
            scrolling content, will be added to main layout
         */
        LinearLayout.LayoutParams scrollingContentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        // Height 0 with weight 1 makes the scroll view take whatever height the static views leave
        // in the column.
        scrollingContentParams.weight = 1;
        scrollView = new ScrollView(getContext());
        // Hidden until addScrollingView adds the first child, so an empty scroll area takes no
        // space.
        scrollView.setVisibility(GONE);
        scrollView.setLayoutParams(scrollingContentParams);
        // Stretches the scrolling column to at least the viewport height when its content is
        // shorter.
        scrollView.setFillViewport(true);

        staticContent.addView(scrollView);

        scrollingContent = new LinearLayout(getContext());
        // A ScrollView is a FrameLayout, so its child needs FrameLayout params. The wrap height
        // lets content grow past the viewport and scroll.
        FrameLayout.LayoutParams scrollingContentLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        scrollingContent.setLayoutParams(scrollingContentLayoutParams);
        scrollingContent.setOrientation(LinearLayout.VERTICAL);

        scrollView.addView(scrollingContent);

        /*
            loading indicator, shown on top of the content while loading
         */
        loadingIndicator = new FrameLayout(getContext()) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                // Consuming every touch keeps taps from reaching the content below while the
                // indicator is shown.
                return true;
            }
        };
        RelativeLayout.LayoutParams loadingIndicatorLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        loadingIndicator.setLayoutParams(loadingIndicatorLayoutParams);

        // The size of 48 goes through scale, so the spinner follows the configured scale.
        FrameLayout.LayoutParams spinnerContentLayoutParams = new FrameLayout.LayoutParams(scale(48), scale(48));
        spinnerContentLayoutParams.gravity = Gravity.CENTER;
        final LoadingIndicator loadingIndicatorContent = new LoadingIndicator(getContext());
        loadingIndicatorContent.setLayoutParams(spinnerContentLayoutParams);

        loadingIndicator.addView(loadingIndicatorContent);
    }

    /**
     * Converts a fixed size into the configured scale by delegating to the global configuration.
     */
    protected int scale(float value) {
        return GetSocial.getConfiguration().scaleHardcodedValue(value);
    }

    public void setWindow(Window window) {
        this.window = window;

        // notify the window that view has/changed title
        window.onTitleChanged(this, title);
    }

    /**
     * Inserts at position viewsAdded. For example, with two static views at 0 and 1 the scroll
     * view sits at 2, so the third static view goes to index 2, above the scroll view.
     */
    public void addStaticView(View child) {
        staticContent.addView(child, viewsAdded++);
    }

    /**
     * Appends to the scrolling column and reveals the scroll view; nothing here hides it again.
     */
    public void addScrollingView(final View child) {
        scrollingContent.addView(child);
        scrollView.setVisibility(VISIBLE);
    }

    /**
     * Goes through the shared controller, which adds the view to the active window and creates
     * that window if none is open.
     */
    public void next(final ContentView contentView) {
        GetSocial.getController().showContentView(contentView);
    }

    /**
     * Removes the current content view from the active window; the call does nothing if no window
     * is open.
     */
    protected void previous() {
        GetSocial.getController().removeContentView();
    }

    /**
     * The parent checks stop the overlay from being added twice, which Android rejects for a view
     * that already has a parent, and from being removed when absent. Because it is added last, it
     * sits above the static content.
     */
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            if (loadingIndicator.getParent() == null) {
                addView(loadingIndicator);
            }
        } else {
            if (loadingIndicator.getParent() != null) {
                removeView(loadingIndicator);
            }
        }
    }

    /**
     * Stores the title even before a window is set, and setWindow sends it later.
     */
    public void setTitle(String title) {
        this.title = title;
        if (this.window != null) {
            window.onTitleChanged(this, title);
        }
    }

    public Window getScreen() {
        return window;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Called when the view is opened
     *
     * Here implementation classes can perform everything they need to do to get the view ready/initialised
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {

    }

    public void onNetworkStateChanged(boolean connected) {

    }

    /**
     * Fires CONTENT_OPEN with this view's analytics name as "source", then calls onResume. A JSON
     * failure is only logged, and onResume still runs.
     */
    final void resume() {
        try {
            final JSONObject details = new JSONObject();
            details.put("source", getNameForAnalytics());
            Bus.getInstance().fireEvent(Event.Type.CONTENT_OPEN, details);
        } catch (JSONException e) {
            Log.e("ContentView", e, "Could not create details for CONTENT_OPEN event");
        }
        onResume();
    }

    /**
     * Fires CONTENT_CLOSE with no details before the subclass hook.
     */
    final void pause() {
        Bus.getInstance().fireEvent(Event.Type.CONTENT_CLOSE, null);
        onPause();
    }

    /**
     * The default name is the lowercased simple class name, so a class ChatView gives "chatview".
     * The English locale keeps lowercasing the same whatever the device locale is.
     */
    protected String getNameForAnalytics() {
        return this.getClass().getSimpleName().toLowerCase(Locale.ENGLISH);
    }

    public int getSourceIdentifier() {
        return 0;
    }

}
