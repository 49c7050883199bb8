/*
 * Layer that hosts views in a focusable, full-screen PopupWindow anchored to a given view. Its
 * root RelativeLayout intercepts the back key and returns the SDK's back-handling result, while
 * other keys take the normal path. invalidate shows the popup only when the root has children,
 * then moves and resizes it to the anchor's visible display frame, and removeSelf dismisses it.
 */
package im.getsocial.sdk.core.UI;

import android.app.Activity;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import im.getsocial.sdk.core.GetSocial;

class LayerPopupWindow extends Layer {

    private PopupWindow popupWindow;
    private RelativeLayout root;

    LayerPopupWindow(Activity activity) {
        root = new RelativeLayout(activity) {
            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return GetSocial.getInstance().handleBackButtonPressed();
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            }
        };
        popupWindow = new PopupWindow(root, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, true);
        // Making the content focusable, together with the focusable popup, lets the root receive
        // key events so the back-key override can run.
        popupWindow.getContentView().setFocusable(true);
        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.setAnimationStyle(0);
        // With clipping disabled, update can place the popup at the frame's exact coordinates even
        // if that reaches past the screen bounds.
        popupWindow.setClippingEnabled(false);
    }

    @Override
    void invalidate(View invalidationSource) {
        if (root.getChildCount() > 0) {
            Rect r = new Rect();
            invalidationSource.getWindowVisibleDisplayFrame(r);

            // Shows the popup under the anchor first, then update moves it to the frame's top-left
            // corner and gives it the frame's size.
            popupWindow.showAsDropDown(invalidationSource);
            popupWindow.update(r.left, r.top, r.width(), r.height());
        }
    }

    @Override
    void removeSelf() {
        popupWindow.dismiss();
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

}
