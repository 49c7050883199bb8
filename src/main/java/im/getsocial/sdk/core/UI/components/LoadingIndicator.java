/*
 * Shows a spinner: one child image fills the frame, takes the configured loading-indicator
 * drawable as its background and turns about its own centre without end, starting as soon as the
 * view is built.
 */
package im.getsocial.sdk.core.UI.components;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.util.CompatibilityManager;

public class LoadingIndicator extends FrameLayout {

    public LoadingIndicator(Context context) {
        super(context);
        FrameLayout.LayoutParams imageLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        imageLayoutParams.gravity = Gravity.CENTER;
        ImageView imageView = new ImageView(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Passes the height spec for both sides, so the width is measured under the same
                // limits as the height and the spinner stays square instead of stretching to the
                // frame's width.
                super.onMeasure(heightMeasureSpec, heightMeasureSpec);
            }
        };
        imageView.setLayoutParams(imageLayoutParams);
        CompatibilityManager.viewSetBackground(imageView, GetSocial.getConfiguration().getDrawable("loading-indicator.bg-image"));
        addView(imageView);

        RotateAnimation circle = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        circle.setInterpolator(new LinearInterpolator());
        // Linear timing with infinite repeats gives one steady full turn every 1024 ms.
        circle.setDuration(1024);
        circle.setRepeatCount(RotateAnimation.INFINITE);
        imageView.startAnimation(circle);
    }
}
