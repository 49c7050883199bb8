/*
 * A list that asks its listener for newer items when the user drags upward while the last item is
 * visible. onScroll tracks whether the end is shown and onScrollStateChanged tracks the scroll
 * state. onTouch combines both with the finger's movement, and isLoading blocks further requests
 * until requestComplete is called. Of the listener's methods, only onLoadNewer is called here.
 */
package im.getsocial.sdk.core.UI.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

@SuppressLint("ClickableViewAccessibility")
@Deprecated
public class LoadMoreListView extends ListView implements View.OnTouchListener, AbsListView.OnScrollListener
{

    public interface OnRefreshListener
    {
        void onLoadMoreClicked();
        void onLoadOlder();
        void onLoadNewer();
        void onLoadMoreFinished();
        void onRequestComplete();
    }

    private float lastY;

    private boolean isBottom;
    private int currentScrollState;

    private boolean isLoading = false;

    private OnRefreshListener onRefreshListener;

    private float scale;

    public LoadMoreListView(Context context)
    {
        super(context);

        this.scale = context.getResources().getDisplayMetrics().density;

        this.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));

        this.setCacheColorHint(Color.TRANSPARENT);
        this.setDividerHeight(0);

        this.setOnTouchListener(this);
        this.setOnScrollListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent ev)
    {
        float currentY = ev.getY();

        switch (ev.getAction())
        {
            case MotionEvent.ACTION_MOVE:
                // A negative difference means the finger moved up since the last event, which
                // scrolls the list toward its end.
                float yDifference = currentY - this.lastY;

                if (!isLoading && isBottom && yDifference < 0 && currentScrollState != SCROLL_STATE_IDLE)
                {
                    isLoading = true;
                    // The listener is not null-checked, so it must be set before the user can
                    // drag.
                    this.onRefreshListener.onLoadNewer();
                }
                break;
            default:
                break;
        }
        this.lastY = currentY;
        // Returning false leaves the touch to the list, so scrolling still works.
        return false;
    }

    public void requestComplete()
    {
        this.isLoading = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState)
    {
        currentScrollState = scrollState;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // True when the last item is visible; an empty list counts as at the bottom, since 0 + 0
        // >= 0.
        isBottom = (firstVisibleItem + visibleItemCount >= totalItemCount);
    }

    protected int scale(int dp)
    {
        // Rounds dp times density to the nearest pixel: 3 dp at density 1.5 gives (int) (4.5 +
        // 0.5) = 5.
        return (int) (dp * this.scale + 0.5);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public OnRefreshListener getOnRefreshListener() {
        return onRefreshListener;
    }
}
