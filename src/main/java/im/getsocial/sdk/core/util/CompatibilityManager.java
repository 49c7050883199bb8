/*
 * Sets a view's background through whichever call the running Android version offers:
 * setBackground from API 16 (Jelly Bean) onward, and setBackgroundDrawable below that.
 */
package im.getsocial.sdk.core.util;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

/**
 * Calls that differ between Android versions.
 */
public class CompatibilityManager {

    @SuppressWarnings("deprecation")
    public static void viewSetBackground(View view, Drawable background) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(background);
        } else {
            view.setBackgroundDrawable(background);
        }
    }
}
