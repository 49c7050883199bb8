package im.getsocial.sdk.core.UI.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * List that can be pulled down past its start and up past its end. The before and after views
 * (either may be null) are shown at the height pulled so far, and on release each says how much of
 * itself stays open while its action runs.
 */
@SuppressLint("ViewConstructor")
public class OverscrollingListView extends ListView {

    public interface OnOverscrollListener {
        void onVisiblePixelsChanged(int visiblePixels);

        /**
         * Returns the height to hold open until the listener is told the action is done; 0 closes
         * the view at once.
         */
        int onReleasedAt(int visiblePixels, OnOverscrollActionDoneListener listener);
    }

    public interface OnOverscrollActionDoneListener {
        void onOverscrollActionDone();
    }

    private View before;
    private View after;
    /**
     * First row of the list: the before view, then the floating views. Kept as one row, so the
     * first item of the adapter is always at position 1 when it exists.
     */
    private LinearLayout start;

    /**
     * The view being pulled, null when no pull is going on.
     */
    private View pulled;
    private float pulledPixels;
    private float downY;
    private float lastY;
    private int touchSlop;

    /**
     * before and after, when not null, must implement OnOverscrollListener; they are cast to it
     * during a pull and on release.
     */
    public OverscrollingListView(Context context, View before, View after) {
        super(context);
        this.before = before;
        this.after = after;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        if (before != null) {
            // Added closed, at height 0; show() sets its height as it is pulled and released.
            getStart().addView(before, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        }

        if (after != null) {
            LinearLayout end = new LinearLayout(context);
            end.addView(after, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
            // The footer is not selectable, so a tap on it is no item click.
            addFooterView(end, null, false);
        }
    }

    /**
     * The view scrolls with the list as part of its first row, below the before view.
     */
    public void addFloatingViewAtStart(View view) {
        getStart().addView(view);
    }

    private LinearLayout getStart() {
        if (start == null) {
            start = new LinearLayout(getContext());
            start.setOrientation(LinearLayout.VERTICAL);
            // Added only when first needed, so a list with no before view and no floating views
            // has no header and its adapter rows start at position 0.
            addHeaderView(start, null, false);
        }
        return start;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Takes the gesture away from a row as soon as it turns into a pull.
        return onPull(event) || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onPull(event)) {
            // The list gets a cancel for the release, so it is not taken as a tap or long press.
            if (event.getActionMasked() != MotionEvent.ACTION_MOVE) {
                MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Follows the gesture; returns true for the moves of a pull and for its release.
     */
    private boolean onPull(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reset on every touch: downY is used for the slop, lastY for the step of each
                // move.
                downY = lastY = event.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                lastY = event.getY();

                // A pull starts only past the touch slop, so a tap stays a tap; only at the matching
                // end of the list; and not while that view is still held open by an earlier release.
                if (pulled == null) {
                    // The slop is measured from the down point, not from the last move, so slow
                    // drags still start a pull.
                    if (Math.abs(lastY - downY) <= touchSlop) {
                        return false;
                    } else if (dy > 0 && before != null && before.getLayoutParams().height == 0 && isAtStart()) {
                        pulled = before;
                    } else if (dy < 0 && after != null && after.getLayoutParams().height == 0 && isAtEnd()) {
                        pulled = after;
                    } else {
                        return false;
                    }
                    pulledPixels = 0;
                }

                // Never below 0. The after view grows with upward moves, so dy is negated for it:
                // a dy of -12 adds 12 pixels.
                pulledPixels = Math.max(0, pulledPixels + (pulled == before ? dy : -dy));
                show(pulled, (int) pulledPixels);
                ((OnOverscrollListener) pulled).onVisiblePixelsChanged((int) pulledPixels);
                // Pushed all the way back: later moves scroll the list again.
                if (pulledPixels == 0) {
                    pulled = null;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulled != null) {
                    release();
                    // A cancel releases like an up does, so the view never stays at its pulled
                    // height without being released.
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private void release() {
        final View view = pulled;
        // Cleared before the listener is called. A new pull of this view still cannot start while
        // it is held open, as its height is then not 0.
        pulled = null;
        // The done callback may come later, after the height returned here has been applied.
        int height = ((OnOverscrollListener) view).onReleasedAt((int) pulledPixels, new OnOverscrollActionDoneListener() {
            @Override
            public void onOverscrollActionDone() {
                show(view, 0);
            }
        });
        show(view, height);
    }

    private void show(View view, int height) {
        view.getLayoutParams().height = height;
        view.requestLayout();
        // A closed view at the end may not be one of the list's children, so its request would not
        // reach the list.
        requestLayout();
    }

    private boolean isAtStart() {
        // True for an empty list; otherwise the first row must be at position 0 with its top not
        // above the top padding.
        return getChildCount() == 0 || (getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= getListPaddingTop());
    }

    /**
     * The footer that holds the after view has no height while closed, so the list may not lay it
     * out; the end is reached once the last row before the footers is fully in view.
     */
    private boolean isAtEnd() {
        return getChildCount() == 0 || (getLastVisiblePosition() >= getCount() - 1 - getFooterViewsCount()
                && getChildAt(getChildCount() - 1).getBottom() <= getHeight() - getListPaddingBottom());
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        // The list lays out from its first row, so the after view grows out of sight; while it is
        // pulled, the list is scrolled to its end on the next frame. The list stops at its end.
        if (pulled != null && pulled == after) {
            smoothScrollBy(getHeight(), 0);
        }
    }
}
