/*
 * Layer that adds a full-size RelativeLayout to the activity's own content and holds views there,
 * so invalidate and removeSelf have nothing to do. The nested RelativeLayout subclass reports
 * every size change to the controller, which uses this root to resize the other layer kinds.
 * Creating the layer also switches the activity window to pan, rather than resize, when the soft
 * keyboard opens.
 */
package im.getsocial.sdk.core.UI;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import im.getsocial.sdk.core.GetSocial;

class LayerView extends Layer {

    RelativeLayout root;

    LayerView(Activity activity) {
        root = new RelativeLayout(activity);
        // A ViewGroup skips drawing by default; this turns drawing back on for the root.
        root.setWillNotDraw(false);
        activity.addContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    void invalidate(View invalidationSource) {
    }

    @Override
    void removeSelf() {
    }

    @Override
    void addView(View view) {
        root.addView(view);
    }

    @Override
    void addView(View view, int index) {
        root.addView(view, index);
    }

    @Override
    void removeView(View view) {
        root.removeView(view);
    }

    @Override
    int getChildCount() {
        return root.getChildCount();
    }

    class RelativeLayout extends android.widget.RelativeLayout {

        public RelativeLayout(Context context) {
            super(context);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            // Any size change, such as one after rotation, makes the controller resize the dialog
            // and popup layers to this root's visible frame.
            GetSocial.getController().invalidateLayers(this);
        }
    }
}
