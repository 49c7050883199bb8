package im.getsocial.sdk.core.UI;

import android.view.View;

/**
 * Something SDK windows and custom views are drawn on; holds at most one Window.
 */
abstract class Layer {

    private Window window;

    abstract void invalidate(View invalidationSource);

    abstract void removeSelf();

    abstract void addView(View view);

    abstract void addView(View view, int index);

    abstract void removeView(View view);

    abstract int getChildCount();

    Window getWindow() {
        return window;
    }

    void setWindow(Window window) {
        this.window = window;
    }

    /**
     * Drops the window with its content, as a real close does, then takes the layer down.
     */
    void dispose() {
        if (window != null) {
            // The window hears of its disposal before its root leaves the layer; removeSelf runs
            // even when no window is held.
            window.onDispose();
            removeView(window.root);
            setWindow(null);
        }
        removeSelf();
    }
}
