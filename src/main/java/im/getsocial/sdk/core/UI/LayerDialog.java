/*
 * Layer that hosts views in a separate transparent, title-less dialog over the activity, outside
 * the activity's own view tree. Views go into a RelativeLayout root set as the dialog content. The
 * dialog is shown only by invalidate and only once the root has children, sized to the visible
 * display frame of the view passed in, and removeSelf dismisses it. The back key is first offered
 * to the SDK's back handling and dismisses the dialog only when that returns false.
 */
package im.getsocial.sdk.core.UI;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import im.getsocial.sdk.core.GetSocial;

class LayerDialog extends Layer {

    private Dialog dialog;
    private RelativeLayout root;

    LayerDialog(Activity activity) {
        dialog = new Dialog(activity) {
            @Override
            public void onBackPressed() {
                if (!GetSocial.getInstance().handleBackButtonPressed())
                    dialog.dismiss();
            }
        };
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);

        root = new RelativeLayout(activity);
        dialog.setContentView(root);

        // ADJUST_RESIZE shrinks the dialog's content when the soft keyboard opens.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.getWindow().setType(WindowManager.LayoutParams.LAST_SUB_WINDOW);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        // Clearing the dim flag keeps the activity behind the dialog undimmed, and the transparent
        // background leaves only the added views visible.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setWindowAnimations(android.R.style.Animation);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    void invalidate(View invalidationSource) {
        // An empty root skips showing, so an empty dialog never appears.
        if (root.getChildCount() > 0) {
            Rect r = new Rect();
            invalidationSource.getWindowVisibleDisplayFrame(r);

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            // Width and height come from the visible frame. For example, a 1080x1920 screen with a
            // 72px status bar gives 1080x1848.
            layoutParams.width = r.width();
            layoutParams.height = r.height();
            dialog.getWindow().setAttributes(layoutParams);
            dialog.show();
        }
    }

    @Override
    void removeSelf() {
        dialog.dismiss();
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
