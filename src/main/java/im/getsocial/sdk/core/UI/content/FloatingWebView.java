/*
 * Shows a titled page loaded from a URL in a web view with JavaScript enabled, starting from an
 * emptied cookie store. A connection-lost placeholder replaces the page when loading fails. The
 * constructor builds everything and starts the load at once. The loading indicator is turned on
 * right after loadUrl and turned off by onPageFinished, while onReceivedError hides the page and
 * shows the placeholder.
 */
package im.getsocial.sdk.core.UI.content;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.UI.ContentView;
import im.getsocial.sdk.core.UI.components.EmptyView;
import im.getsocial.sdk.core.strings.Localisation;

@SuppressLint("ViewConstructor")
public class FloatingWebView extends ContentView {
    private SafeWebView webView;
    private EmptyView emptyView;

    class SafeWebView extends WebView {

        public SafeWebView(Context context) {
            super(context);
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            // Back goes back in the page history; with none left, it is not consumed, so it closes
            // the screen.
            if ((event.getAction() == KeyEvent.ACTION_DOWN)
                    && (keyCode == KeyEvent.KEYCODE_BACK) && canGoBack()) {
                goBack();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public FloatingWebView(Context context, String title, String url) {
        super(context);

        setTitle(title);

        // createInstance runs before CookieManager is used; then all cookies are removed, so the
        // page starts without stored cookies.
        CookieSyncManager.createInstance(getContext());
        CookieManager cookieManager = CookieManager.getInstance();

        cookieManager.removeAllCookie();

        LinearLayout.LayoutParams layoutParams;
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        // Zero height with weight 1 makes the frame fill the remaining content height.
        layoutParams.weight = 1;

        FrameLayout webViewStaticView = new FrameLayout(context);
        webViewStaticView.setLayoutParams(layoutParams);

        addStaticView(webViewStaticView);

        emptyView = new EmptyView(context);
        emptyView.setVisibility(View.GONE);

        webViewStaticView.addView(emptyView);

        // The placeholder content is set up in advance, but the view stays hidden until
        // onReceivedError.
        emptyView.setEmptyImage(GetSocial.getConfiguration().getBitmap("no-network-placeholder.bg-image"));
        emptyView.setEmptyTitle(Localisation.getLanguageStrings().ConnectionLostTitle);
        emptyView.setEmptyText(Localisation.getLanguageStrings().ConnectionLostMessage);

        webView = new SafeWebView(getContext());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);

        webView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // The web view is given focus so that it receives key events, which SafeWebView needs for
        // back navigation.
        webView.requestFocus(View.FOCUS_DOWN | View.FOCUS_UP);

        webViewStaticView.addView(webView);

        webView.loadUrl(url);
        // Only onPageFinished turns the loading state off again.
        setLoading(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // On error the web view is removed from the layout and the placeholder is shown;
                // nothing here makes the web view visible again.
                emptyView.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                setLoading(false);
            }
        });
    }
}
