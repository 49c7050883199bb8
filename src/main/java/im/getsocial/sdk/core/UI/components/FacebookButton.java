/*
 * Draws a Facebook login button with a blue rounded background, a logo slot and a localised label.
 * A click tells the optional observer that login started, then finds the "facebook" login plugin
 * and starts a login that reports back to loginObserver. loginObserver posts success or failure to
 * the controller and logs any error. If no plugin is found, the started callback fires but neither
 * success nor failure follows.
 */
package im.getsocial.sdk.core.UI.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.plugins.LoginPlugin;
import im.getsocial.sdk.core.plugins.PluginManager;
import im.getsocial.sdk.core.strings.Localisation;
import im.getsocial.sdk.core.util.CompatibilityManager;
import im.getsocial.sdk.core.util.Log;

public class FacebookButton extends LinearLayout {

    /**
     * Optional; it may be set or replaced at any time, and every callback site checks it for null.
     */
    private FacebookButtonObserver facebookButtonObserver;

    public void setFacebookButtonObserver(FacebookButtonObserver facebookButtonObserver) {
        this.facebookButtonObserver = facebookButtonObserver;
    }

    public interface FacebookButtonObserver {
        void onFacebookLoginStarted();
        void onFacebookLoginSuccess();
        void onFacebookLoginFailure();
    }

    /**
     * Results are posted through the controller, so observer callbacks run there and not on the
     * plugin's calling thread.
     */
    GetSocial.LoginObserver loginObserver = new GetSocial.LoginObserver() {
        @Override
        public void onComplete() {
            if (facebookButtonObserver != null) {
                GetSocial.getController().post(new Runnable() {
                    @Override
                    public void run() {
                        facebookButtonObserver.onFacebookLoginSuccess();
                    }
                });
            }
        }

        @Override
        public void onError(final Exception e) {
            if (facebookButtonObserver != null) {
                GetSocial.getController().post(new Runnable() {
                    @Override
                    public void run() {
                        facebookButtonObserver.onFacebookLoginFailure();
                    }
                });

            }
            // The error is logged whether or not an observer is set.
            Log.e("GetSocial FacebookButton", e.toString());
        }
    };

    public FacebookButton(Context context) {
        super(context);

        setContentDescription("Facebook Login");

        StateListDrawable drawable = new StateListDrawable();
        RoundedDrawable offDrawable = new RoundedDrawable(0xff3b5998, GetSocial.getConfiguration().scaleHardcodedValue(3));
        // StateListDrawable uses the first state that matches, so the pressed entry comes first
        // and maps to null, dropping the background while pressed; otherwise the rounded blue
        // drawable shows.
        drawable.addState(new int[]{ android.R.attr.state_pressed }, null);
        drawable.addState(new int[]{ -android.R.attr.state_pressed }, offDrawable);
        CompatibilityManager.viewSetBackground(this, drawable);

        ImageView fbLogo = new ImageView(context);
        // A square of 40 scaled units with 8 units of padding on each side, with its content
        // scaled down to fit and centred.
        int fb_logo_size = GetSocial.getConfiguration().scaleHardcodedValue(40);
        fbLogo.setLayoutParams(new LayoutParams(fb_logo_size, fb_logo_size));

        int padding = GetSocial.getConfiguration().scaleHardcodedValue(8);
        fbLogo.setPadding(padding, padding, padding, padding);
        fbLogo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addView(fbLogo);

        // Width 0 with weight 1 gives the label all the width left after the logo.
        LayoutParams linearLayoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        linearLayoutParams.weight = 1;

        TextView fbButtonTextView = new TextView(context);
        fbButtonTextView.setLayoutParams(linearLayoutParams);
        fbButtonTextView.setText(Localisation.getLanguageStrings().LogInConnectWithFacebook);
        // With no unit given, setTextSize treats 16 as scaled pixels.
        fbButtonTextView.setTextSize(16);
        fbButtonTextView.setTypeface(Typeface.DEFAULT_BOLD);
        fbButtonTextView.setTextColor(Color.WHITE);
        fbButtonTextView.setGravity(Gravity.CENTER);
        addView(fbButtonTextView);

        FacebookButton.this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (facebookButtonObserver != null) {
                    // Started is reported before the plugin lookup, so it fires even when no
                    // plugin is found.
                    facebookButtonObserver.onFacebookLoginStarted();
                }

                LoginPlugin plugin = PluginManager.getInstance().findPluginForProvider("facebook", LoginPlugin.class);
                if (plugin != null) {
                    plugin.login(getContext(), loginObserver, true);
                }
            }
        });
    }


}
