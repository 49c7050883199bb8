/*
 * Routes content views to the layer in use for the current activity and tracks whether that layer
 * is open. addToActivity rebuilds the layers for a new activity: an in-activity LayerView is
 * always created, and for one build target a LayerDialog becomes the active layer instead.
 * showContentView lazily creates a Window on the active layer and hands content to it, while
 * closeView and removeWindow tear the window down, optionally keeping its content in
 * restorableContent for restoreView. Each change to the layer's children re-evaluates the open
 * flag, and listeners get onOpen or onClose only when that flag flips. Open and close analytics
 * events go to the event bus.
 */
package im.getsocial.sdk.core.UI;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import im.getsocial.sdk.core.BuildConfig;
import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.events.Bus;
import im.getsocial.sdk.core.events.Event;
import im.getsocial.sdk.core.util.Internet;
import im.getsocial.sdk.core.util.Log;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Controller implements Internet.OnInternetIsConnectedChangedListener {

    private LayerView layerView;
    private LayerDialog layerDialog;
    private LayerPopupWindow layerPopupWindow;

    /**
     * Target of every window and custom-view operation. It equals layerView unless the dialog
     * layer replaced it in addToActivity.
     */
    private Layer activeLayer;

    /**
     * Content views taken from a window closed with storeViewState. A non-null value makes
     * canRestoreView true, and restoreView clears it.
     */
    private ArrayList<ContentView> restorableContent;
    private ArrayList<GetSocial.OnLayerStateChangeListener> onLayerStateChangeListeners = new ArrayList<>();
    /**
     * Last reported open state, so listeners hear onOpen and onClose only when it flips.
     */
    private boolean open;

    private Activity activity;

    public Controller() {
        // Connectivity changes are forwarded to the window of each existing layer.
        Internet.addOnIsConnectedChangedListener(this);
    }

    public void addToActivity(Activity activity) {
        // Passing the same activity does nothing. A new activity disposes the old layers before
        // new ones are built for it.
        if (activity != this.activity) {
            this.activity = activity;

            if (layerView != null) {
                layerView.dispose();
                layerView = null;
            }

            if (layerDialog != null) {
                layerDialog.dispose();
                layerDialog = null;
            }

            if (layerPopupWindow != null) {
                layerPopupWindow.dispose();
                layerPopupWindow = null;
            }

            // LayerView is created for every activity because post, postDelayed, topmost custom
            // views and window sizing all use its root, even while another layer is active.
            activeLayer = layerView = new LayerView(activity);

            switch (BuildConfig.TARGET_PLATFORM) {
                case UNITY:
                    // For this target the dialog layer becomes active, while layerView stays
                    // attached to the activity.
                    activeLayer = layerDialog = new LayerDialog(activity);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reached when the activity layer's root changes size. The dialog and popup layers are resized
     * to that view's visible frame, and LayerView needs no resizing.
     */
    void invalidateLayers(View invalidationSource) {
        if (layerDialog != null) {
            layerDialog.invalidate(invalidationSource);
        }

        if (layerPopupWindow != null) {
            layerPopupWindow.invalidate(invalidationSource);
        }
    }

    public void closeView(boolean storeViewState) {
        Window window = activeLayer.getWindow();
        if (window != null) {
            if (storeViewState) {
                // Keeps the window's content so restoreView can show it again later.
                restorableContent = window.extractContent();
            }

            window.close(storeViewState);
        }
    }

    void removeWindow(boolean storeViewState) {
        Window window = activeLayer.getWindow();
        if (window != null) {
            // When state is kept, onDispose is skipped so the stored content views stay usable for
            // restoreView.
            if (!storeViewState) {
                window.onDispose();
            }

            activeLayer.removeView(window.root);
            activeLayer.setWindow(null);
            // Removes the layer itself, then re-evaluates listeners and fires SOCIAL_BAR_CLOSE.
            activeLayer.removeSelf();
            notifyOnLayerStateChangeListeners();
            doAnalytics(null);
        }
    }

    public boolean canRestoreView() {
        return restorableContent != null;
    }

    /**
     * Requires canRestoreView to be true. Each stored view is first detached from its old parent,
     * then re-added in order, and the first one creates a new window.
     */
    public void restoreView() {
        for (ContentView contentView : restorableContent) {
            if (contentView.getParent() != null) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }

            showContentView(contentView);
        }

        restorableContent = null;
    }

    public void showContentView(ContentView contentView) {
        Window window = activeLayer.getWindow();
        if (window == null) {
            window = new Window(activity);
            activeLayer.setWindow(window);
            // The window root goes in at index 0, so custom views already on the layer stay above
            // it.
            activeLayer.addView(window.root, 0);
            // Sizes the dialog or popup layer from the activity root. SOCIAL_BAR_OPEN fires only
            // when a window is created, not for later views.
            activeLayer.invalidate(layerView.root);
            notifyOnLayerStateChangeListeners();
            doAnalytics(contentView);
        }
        window.addContentView(contentView);
    }

    /**
     * Ignored when no window is open.
     */
    public void replaceContent(ContentView contentView) {
        Window window = activeLayer.getWindow();

        if (window != null) {
            window.replaceContent(contentView);
        }
    }

    /**
     * Returns whether a window existed, whatever the window then did.
     */
    public boolean removeContentView() {
        Window window = activeLayer.getWindow();
        if (window != null) {
            window.removeContentView();
        }

        return window != null;
    }

    public void addCustomView(View view) {
        activeLayer.addView(view);
        notifyOnLayerStateChangeListeners();
    }

    public void removeCustomView(View view) {
        activeLayer.removeView(view);
        notifyOnLayerStateChangeListeners();
    }

    public void addCustomView(View view, boolean onTopmostLayer) {
        ((onTopmostLayer) ? layerView : activeLayer).addView(view);
        notifyOnLayerStateChangeListeners();
    }

    public void removeCustomView(View view, boolean onTopmostLayer) {
        ((onTopmostLayer) ? layerView : activeLayer).removeView(view);
        notifyOnLayerStateChangeListeners();
    }

    /**
     * A non-null view fires SOCIAL_BAR_OPEN with its analytics name, and null fires
     * SOCIAL_BAR_CLOSE with no details.
     */
    private void doAnalytics(ContentView contentView) {
        if (contentView != null) {
            try {
                final JSONObject details = new JSONObject();
                details.put("source", contentView.getNameForAnalytics());
                Bus.getInstance().fireEvent(Event.Type.SOCIAL_BAR_OPEN, details);
            } catch (JSONException e) {
                Log.e("Controller", e, "Unable to track SOCIAL_BAR_OPEN event");
            }
        } else {
            Bus.getInstance().fireEvent(Event.Type.SOCIAL_BAR_CLOSE);
        }
    }

    public void addOnLayerStateChangeListener(GetSocial.OnLayerStateChangeListener onLayerStateChangeListener) {
        onLayerStateChangeListeners.add(onLayerStateChangeListener);
    }

    public void removeOnLayerStateChangeListener(GetSocial.OnLayerStateChangeListener onLayerStateChangeListener) {
        onLayerStateChangeListeners.remove(onLayerStateChangeListener);
    }

    private void notifyOnLayerStateChangeListeners() {
        // Iterating a copy lets a listener add or remove listeners during its callback without
        // disturbing the loop.
        final ArrayList<GetSocial.OnLayerStateChangeListener> safeCopy = new ArrayList<>(onLayerStateChangeListeners);

        // Open means the active layer has any child, window or custom view. For example, removing
        // the last custom view with no window open drops the count to 0 and fires onClose once.
        if (!open && activeLayer.getChildCount() > 0) {
            open = true;
            for (GetSocial.OnLayerStateChangeListener onLayerStateChangeListener : safeCopy) {
                onLayerStateChangeListener.onOpen();
            }
        } else if (open && activeLayer.getChildCount() == 0) {
            open = false;
            for (GetSocial.OnLayerStateChangeListener onLayerStateChangeListener : safeCopy) {
                onLayerStateChangeListener.onClose();
            }
        }
    }

    @Override
    public void onInternetIsConnectedChanged(boolean isConnected) {
        if (layerView != null && layerView.getWindow() != null)
            layerView.getWindow().onInternetIsConnectedChanged(isConnected);
        if (layerDialog != null && layerDialog.getWindow() != null)
            layerDialog.getWindow().onInternetIsConnectedChanged(isConnected);
        if (layerPopupWindow != null && layerPopupWindow.getWindow() != null)
            layerPopupWindow.getWindow().onInternetIsConnectedChanged(isConnected);
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * The runnable runs on the activity layer root's thread. Before addToActivity has run it is
     * silently dropped.
     */
    public void post(Runnable r) {
        if (layerView != null && layerView.root != null)
            layerView.root.post(r);
    }

    public void postDelayed(Runnable r, int delay) {
        if (layerView != null && layerView.root != null)
            layerView.root.postDelayed(r, delay);
    }

    public boolean isOurLayerView(View view) {
        return view == layerView.root;
    }

    /**
     * Null when there is no layer yet or no open window.
     */
    public ContentView getCurrentContentView() {
        if (activeLayer != null && activeLayer.getWindow() != null) {
            return activeLayer.getWindow().getCurrentContentView();
        }
        return null;
    }
}
