/*
 * Builds and runs a modal dialog overlay for an Activity: a tinted full-screen backdrop with a
 * centred window that holds a header (back button, title, close button) and a horizontal strip of
 * ContentView pages. The pages sit side by side in one LinearLayout, each one page-width wide, and
 * the negative left margin set by updatePosition keeps only the last (top) page in view.
 * addContentView and removeContentViews slide that strip with short translate animations, pausing
 * and resuming pages so that only the top page runs. Closing hands off to WindowAnimator and, when
 * its exit animation ends, to the GetSocial controller to remove the window; the removing and
 * animatingContent flags guard against overlapping transitions and touches.
 */
package im.getsocial.sdk.core.UI;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.UI.components.AssetButton;
import im.getsocial.sdk.core.UI.components.MultiTextView;
import im.getsocial.sdk.core.configuration.Configuration;
import im.getsocial.sdk.core.util.CompatibilityManager;

import java.util.ArrayList;

public class Window implements View.OnClickListener {

    /**
     * View ids that onClick uses to tell the back and close buttons apart; ID_HEADER and
     * ID_CONTENT are only assigned to views.
     */
    private final static int ID_HEADER = 1;
    private final static int ID_CONTENT = 2;
    private final static int ID_BACK = 3;
    private final static int ID_CLOSE = 5;

    private Configuration configuration = GetSocial.getConfiguration();

    /**
     * Outermost layout: the backdrop is added first and the window second, so the window draws
     * above the backdrop and gets touches before it.
     */
    FrameLayout root;
    private View modal;
    private RelativeLayout window;

    private RelativeLayout header;
    private Title title;
    private AssetButton closeButton;
    private AssetButton backButton;

    private FrameLayout contentContainer;
    private LinearLayout content;
    private WindowAnimator windowAnimator;
    /**
     * Width of one page: the window width minus the content container's left and right padding.
     * Every page is sized to it, and the strip is offset by multiples of it.
     */
    private int width;
    /**
     * True while the window is closing or a page-removal slide is running; removeContentViews does
     * nothing while it is set.
     */
    private boolean removing;
    /**
     * True while the page strip is sliding; content then swallows every touch, so pages can't be
     * tapped mid-animation.
     */
    private boolean animatingContent;

    Window(final Activity activity) {

        int windowWidth = configuration.getDimension("window.width");
        int windowHeight = configuration.getDimension("window.height");

        Drawable windowBackground;
        // A configured background image takes precedence over the background colour, and it is
        // requested at the window's size.
        if(configuration.get("window.bg-image") != null) {
            windowBackground = configuration.getDrawable("window.bg-image", windowWidth, windowHeight);
        }
        else {
            windowBackground = configuration.getDrawable("window.bg-color");
        }

        root = new FrameLayout(activity);

        modal = new View(activity) {

            // The backdrop consumes every touch. The first touch closes the window, and listen
            // then stays false so that further touches during the exit animation don't call close
            // again.
            private boolean listen = true;

            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
                if(listen) {
                    listen = false;
                    close(false);
                }
                return true;
            }
        };
        modal.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        modal.setBackgroundColor(configuration.getColor("window.tint-color"));
        root.addView(modal);

        FrameLayout.LayoutParams windowLayoutParams = new FrameLayout.LayoutParams(windowWidth, windowHeight);
        windowLayoutParams.gravity = Gravity.CENTER;

        window = new RelativeLayout(activity) {
            @Override
            protected void onSizeChanged(int w, int h, int oldw, int oldh) {
                // Recomputes the page width from the real laid-out size, which can differ from the
                // configured one, then re-applies it to all pages and to the strip offset.
                width = w - contentContainer.getPaddingLeft() - contentContainer.getPaddingRight();
                updatePosition();
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                // Consuming every touch on the window keeps it from reaching the backdrop beneath,
                // which would otherwise close the window.
                super.onTouchEvent(event);
                return true;
            }
        };
        window.setLayoutParams(windowLayoutParams);
        CompatibilityManager.viewSetBackground(window, windowBackground);
        root.addView(window);

        RelativeLayout.LayoutParams headerLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, configuration.getDimension("header.height"));
        header = new RelativeLayout(activity);
        header.setId(ID_HEADER);
        header.setLayoutParams(headerLayoutParams);
        CompatibilityManager.viewSetBackground(header, configuration.getDrawable("header.bg-color"));

        RelativeLayout.LayoutParams backButtonLayoutParams = new RelativeLayout.LayoutParams(configuration.getDimension("back-button.width"), configuration.getDimension("back-button.height"));
        backButtonLayoutParams.leftMargin = configuration.getDimension("back-button.margin-left");
        backButtonLayoutParams.topMargin = configuration.getDimension("back-button.margin-top");
        backButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        backButton = new AssetButton(activity, GetSocial.getConfiguration(), "back-button.bg-image-normal", "back-button.bg-image-pressed");
        backButton.setId(ID_BACK);
        backButton.setLayoutParams(backButtonLayoutParams);
        backButton.setContentDescription("Navigation Button");
        backButton.setOnClickListener(this);
        header.addView(backButton);

        RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleLayoutParams.topMargin = configuration.getDimension("title.margin-top");
        // The title insets leave room for the buttons. For example, a back margin of 10 plus a
        // button width of 40 gives a 50 px left inset, so the centred text never runs under a
        // button.
        titleLayoutParams.leftMargin = configuration.getDimension("back-button.margin-left") + configuration.getDimension("back-button.width");
        titleLayoutParams.rightMargin = configuration.getDimension("close-button.margin-right") + configuration.getDimension("close-button.width");

        title = new Title(activity);
        title.setLayoutParams(titleLayoutParams);
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        title.setMaxLines(1);
        header.addView(title);

        RelativeLayout.LayoutParams closeButtonLayoutParams = new RelativeLayout.LayoutParams(configuration.getDimension("close-button.width"), configuration.getDimension("close-button.height"));
        closeButtonLayoutParams.topMargin = configuration.getDimension("close-button.margin-top");
        closeButtonLayoutParams.rightMargin = configuration.getDimension("close-button.margin-right");
        closeButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeButton = new AssetButton(activity, GetSocial.getConfiguration(), "close-button.bg-image-normal", "close-button.bg-image-pressed");
        closeButton.setId(ID_CLOSE);
        closeButton.setLayoutParams(closeButtonLayoutParams);
        closeButton.setContentDescription("Close Button");
        closeButton.setOnClickListener(this);
        header.addView(closeButton);

        RelativeLayout.LayoutParams overlayLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        View contentOverlay = new View(activity);
        contentOverlay.setLayoutParams(overlayLayoutParams);
        CompatibilityManager.viewSetBackground(contentOverlay, configuration.getDrawable("window.overlay-image"));

        RelativeLayout.LayoutParams contentContainerLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        contentContainer = new FrameLayout(activity);
        contentContainer.setLayoutParams(contentContainerLayoutParams);
        // Content margins are applied as padding, which is why the page width subtracts them.
        contentContainer.setPadding(
            configuration.getDimension("content.margin-left"),
            configuration.getDimension("content.margin-top"),
            configuration.getDimension("content.margin-right"),
            configuration.getDimension("content.margin-bottom")
        );

        FrameLayout.LayoutParams contentLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        content = new LinearLayout(activity) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                if(animatingContent) {
                    return true;
                }
                return super.dispatchTouchEvent(ev);
            }
        };
        content.setId(ID_CONTENT);
        content.setLayoutParams(contentLayoutParams);
        content.setOrientation(LinearLayout.HORIZONTAL);
        contentContainer.addView(content);
        // Sets the initial page width from the configured sizes; for example, a 600 px window with
        // 20 px padding on each side gives 560. onSizeChanged replaces this value once the window
        // is laid out.
        width = windowWidth - contentContainer.getPaddingLeft() - contentContainer.getPaddingRight();

        // Add order sets the z-order: pages at the bottom, the overlay image above them, and the
        // header on top.
        window.addView(contentContainer);
        window.addView(contentOverlay);
        window.addView(header);

        windowAnimator = new WindowAnimator(windowWidth, windowHeight);
        windowAnimator.animateIn(modal, window);
    }

    public void onTitleChanged(ContentView contentView, String title) {
        // Only the top (last) page may set the header title; title changes from pages further back
        // are ignored.
        if(contentView == content.getChildAt(content.getChildCount() - 1)) {
            this.title.clear();
            this.title.addText(title, configuration.getTextStyle("title.text-style"));
            this.title.fadeIn(128);
        }
    }

    public void onInternetIsConnectedChanged(boolean isConnectedToInternet) {
        // Every page, visible or not, is told about the connectivity change.
        int length = content.getChildCount();
        for(int i = 0; i < length; i++) {
            ((ContentView) content.getChildAt(i)).onNetworkStateChanged(isConnectedToInternet);
        }
    }

    @Override
    public void onClick(View v) {
        // Back pops the top page through the controller; close animates the whole window away
        // without saving view state.
        switch(v.getId()) {
            case ID_BACK:
                GetSocial.getController().removeContentView();
                break;
            case ID_CLOSE:
                close(false);
                break;
        }
    }

    /**
     * Hides the keyboard, marks the window as removing and plays the exit animation; when it ends,
     * the controller removes the window with shouldSaveViewState passed through. Returns the
     * animation length in ms, or 0 when no animation is configured, in which case the removal has
     * already happened before this returns.
     */
    protected int close(final boolean shouldSaveViewState) {
        InputMethodManager inputManager = (InputMethodManager) root.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(root.getWindowToken(), 0);
        removing = true;
        return windowAnimator.animateOut(modal, window, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                GetSocial.getController().removeWindow(shouldSaveViewState);
                removing = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Tears pages down from top to bottom. Only the top page is running, so only it is paused
     * before every page receives onDestroy.
     */
    public void onDispose() {
        int length = content.getChildCount();
        for(int i = length - 1; i >= 0; i--) {

            ContentView contentView = (ContentView) content.getChildAt(i);

            if(i == length - 1) {
                contentView.pause();
            }
            contentView.onDestroy();
        }
    }
    /**
     * Pushes a page onto the right end of the strip, where it becomes the top page.
     */
    public void addContentView(final ContentView contentView) {
        InputMethodManager inputManager = (InputMethodManager) root.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(root.getWindowToken(), 0);

        // At most 20 pages are kept. The oldest (leftmost) page is destroyed and dropped before
        // adding, and updatePosition shrinks the offset by one width so the current page stays in
        // view.
        if(content.getChildCount() >= 20) {
            ContentView deletedView = (ContentView) content.getChildAt(0);
            deletedView.onDestroy();
            content.removeViewAt(0);
            updatePosition();
        }
        contentView.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
        content.addView(contentView);
        // For the first page there is no slide: it is placed, attached to this window and resumed
        // at once.
        if(content.getChildCount() == 1) {
            updatePosition();
            contentView.setWindow(this);
            contentView.resume();
        }
        else {
            ((ContentView) content.getChildAt(content.getChildCount() - 2)).pause();

            animatingContent = true;
            TranslateAnimation translateAnimation = new TranslateAnimation(0, -width, 0, 0);
            translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            // fillAfter holds the shifted position after the slide until updatePosition moves the
            // margin to match. The animation is cleared only after that, so the strip does not
            // jump back.
            translateAnimation.setFillAfter(true);
            translateAnimation.setDuration(128);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The new page is attached and resumed only once the slide has completed.
                    animatingContent = false;
                    updatePosition();
                    content.clearAnimation();
                    contentView.setWindow(Window.this);
                    contentView.resume();
                }
            });
            content.startAnimation(translateAnimation);
            // The title fades out over half the slide time, 64 ms.
            title.fadeOut(translateAnimation.getDuration() / 2);
        }
        // Back is visible only when there is a page beneath the top one.
        backButton.setVisibility(content.getChildCount() > 1 ? View.VISIBLE : View.GONE);
    }

    public void removeContentView() {
        removeContentViews(1);
    }

    /**
     * Pops count pages in a single slide. The call is ignored while a close or another removal is
     * in progress.
     */
    public void removeContentViews(final int count) {
        InputMethodManager inputManager = (InputMethodManager) root.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(root.getWindowToken(), 0);
        if(!removing) {
            //Close the window if no view would remain in there
            if(content.getChildCount() <= count) {
                close(false);
            }
            else {
                removing = true;
                animatingContent = true;
                // Slides right by count page widths at 128 ms per page. For example, a width of
                // 300 with count 2 moves the strip 600 px over 256 ms, revealing the page two
                // back.
                TranslateAnimation translateAnimation = new TranslateAnimation(0, width * count, 0, 0);
                translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                translateAnimation.setFillAfter(true);
                translateAnimation.setDuration(128 * count);
                translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        animatingContent = false;
                        // Pages are taken off the right end, each paused and then destroyed. The
                        // child count shrinks on each pass, so the index always names the current
                        // last page.
                        for(int i = 0; i < count; i++) {
                            ContentView contentView = (ContentView) content.getChildAt(content.getChildCount() - 1);
                            content.removeViewAt(content.getChildCount() - 1);
                            contentView.pause();
                            contentView.onDestroy();
                        }
                        // The page now on top resumes and its title is shown again. removing is
                        // cleared last, so a new removal can start only after this clean-up.
                        ContentView topView = (ContentView) content.getChildAt(content.getChildCount() - 1);
                        topView.resume();
                        backButton.setVisibility(content.getChildCount() > 1 ? View.VISIBLE : View.GONE);
                        updatePosition();
                        content.clearAnimation();
                        title.clear();
                        title.addText(topView.getTitle(), configuration.getTextStyle("title.text-style"));
                        title.fadeIn(128);
                        removing = false;
                    }
                });
                content.startAnimation(translateAnimation);
                // Unlike a push, the title fade here lasts the full slide duration.
                title.fadeOut(translateAnimation.getDuration());
            }
        }
    }

    /**
     * Pauses every page and returns them in bottom-to-top order; the pages remain children of
     * content.
     */
    public ArrayList<ContentView> extractContent() {
        ArrayList<ContentView> list = new ArrayList<>();
        int length = content.getChildCount();
        for(int i = 0; i < length; i++) {
            ContentView contentView = (ContentView) content.getChildAt(i);
            contentView.pause();
            list.add(contentView);
        }
        return list;
    }

    /**
     * Empties the strip and then adds the page as its only child, so the page takes the no-slide
     * path in addContentView and is resumed at once.
     */
    public void replaceContent(ContentView contentView) {
        content.removeAllViews();
        addContentView(contentView);
    }

    /**
     * The top page is the last child; returns null when the strip is empty.
     */
    public ContentView getCurrentContentView() {
        if(content.getChildCount() > 0) {
            return (ContentView) content.getChildAt(content.getChildCount() - 1);
        }
        return null;
    }

    /**
     * Sizes every page to width, marks only the last page as on top, and sets the strip's left
     * margin to -width × (count − 1). With a width of 300 and 3 pages the margin is -600, so page
     * 3 sits at x 0–300 in the container; with no pages the margin becomes +width.
     */
    private void updatePosition() {
        int length = content.getChildCount();
        for(int i = 0; i < length; i++) {
            ContentView contentView = (ContentView) content.getChildAt(i);
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            layoutParams.width = width;
            contentView.setLayoutParams(layoutParams);
            contentView.isOnTop = i == length - 1;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) content.getLayoutParams();
        marginLayoutParams.setMargins(-width * (content.getChildCount() - 1), 0, 0, 0);
        content.setLayoutParams(marginLayoutParams);
    }

    /**
     * Header title that can fade in and out. Each fade reuses one AlphaAnimation with a reset
     * duration, and fillAfter keeps the final opacity once the fade ends.
     */
    private class Title extends MultiTextView {

        private AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
        private AlphaAnimation fadeOut;

        public Title(Context context) {
            super(context);
            fadeIn.setFillAfter(true);
            fadeOut = new AlphaAnimation(1,0);
            fadeOut.setFillAfter(true);
        }

        public void fadeIn(long duration) {
            fadeIn.setDuration(duration);
            startAnimation(fadeIn);
        }

        public void fadeOut(long duration) {
            fadeOut.setDuration(duration);
            startAnimation(fadeOut);
        }
    }
}
