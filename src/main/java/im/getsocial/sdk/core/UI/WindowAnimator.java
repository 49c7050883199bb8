/*
 * Builds and plays enter and exit animations for a modal backdrop and its window. The constructor
 * reads an animation style number from the configuration, and setAnimation turns it into a paired
 * in/out window animation plus a backdrop fade: 0 means none, 2 fades, 3 fades up with a scale and
 * a slide, and any other value grows from the centre. animateIn and animateOut start both
 * animations and return the window animation's length. With no animation they call the listener's
 * start and end at once and return 0, so callers can rely on the listener either way.
 */
package im.getsocial.sdk.core.UI;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import im.getsocial.sdk.core.GetSocial;

public class WindowAnimator {

    /**
     * Length in ms of the window animation built by the constructor, and of the backdrop fade in
     * every case.
     */
    static final int DEFAULT_DURATION = 333;

    /**
     * Parameters of the last built animation; each exit animation uses them in reverse order.
     */
    private float alphaFrom;
    private float alphaTo;

    private float scaleFromX;
    private float scaleToX;
    private float scaleFromY;
    private float scaleToY;

    private float pivotX;
    private float pivotY;

    private float translateFromX;
    private float translateToX;
    private float translateFromY;
    private float translateToY;

    private Animation animationIn;
    private Animation animationOut;
    private Animation backgroundAnimationIn;
    private Animation backgroundAnimationOut;
    /**
     * 0 means no animation; any other value is set by setAnimation from the style.
     */
    private int animationType = 0;

    /**
     * Window size, used to place the scale pivots at the window's centre.
     */
    private int windowWidth;
    private int windowHeight;

    public WindowAnimator(int windowWidth, int windowHeight) {

        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;

        setAnimation(GetSocial.getConfiguration().getAnimationStyle("window.animation-style"), DEFAULT_DURATION);
    }

    /**
     * Rebuilds the window and backdrop animations for the given style; duration applies only to
     * the window animations.
     */
    public void setAnimation(int type, int duration) {

        animationType = type;

        switch(animationType){
            case 0:
                //No animation
                animationIn = null;
                animationOut = null;
                break;
            default:
                //Grow
                scaleFromX = 0;
                scaleToX = 1;
                scaleFromY = 0;
                scaleToY = 1;

                // Pivot is the window centre in pixels. Integer division happens first, so a 301
                // px wide window pivots at 150.
                pivotX = windowWidth / 2;
                pivotY = windowHeight / 2;

                animationIn = new ScaleAnimation(scaleFromX, scaleToX, scaleFromY, scaleToY, pivotX, pivotY);
                animationIn.setDuration(duration);
                animationIn.setInterpolator(new DecelerateInterpolator());

                // The exit runs the same scale backwards and accelerates instead of decelerating.
                animationOut = new ScaleAnimation(scaleToX, scaleFromX, scaleToY, scaleFromY, pivotX, pivotY);
                animationOut.setDuration(duration);
                animationOut.setInterpolator(new AccelerateInterpolator());
                break;
            case 2:
                //Fade
                alphaFrom = 0;
                alphaTo = 1;

                animationIn = new AlphaAnimation(alphaFrom, alphaTo);
                animationIn.setDuration(duration);
                animationIn.setInterpolator(new AccelerateDecelerateInterpolator());

                animationOut = new AlphaAnimation(alphaTo, alphaFrom);
                animationOut.setDuration(duration);
                animationOut.setInterpolator(new AccelerateDecelerateInterpolator());
                break;
            case 3:
                //Fade up
                alphaFrom = 0;
                alphaTo = 1;

                AlphaAnimation alphaAnimation = new AlphaAnimation(alphaFrom, alphaTo);
                alphaAnimation.setDuration(duration);
                alphaAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

                //Scale
                scaleFromX = .5f;
                scaleToX = 1;
                scaleFromY = .5f;
                scaleToY = 1;

                pivotX = windowWidth / 2;
                pivotY = windowHeight / 2;

                ScaleAnimation scaleAnimation = new ScaleAnimation(scaleFromX, scaleToX, scaleFromY, scaleToY, pivotX, pivotY);
                scaleAnimation.setInterpolator(new DecelerateInterpolator());

                //Translate
                translateFromX = 0;
                translateToX = 0;
                translateFromY = .25f;
                translateToY = 0;

                TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, translateFromX, TranslateAnimation.RELATIVE_TO_SELF, translateToX, TranslateAnimation.RELATIVE_TO_SELF, translateFromY, TranslateAnimation.RELATIVE_TO_SELF, translateToY);

                // false lets each part keep its own interpolator. The duration set on the set is
                // pushed to its children, so the scale and translate parts also run for duration.
                AnimationSet animation = new AnimationSet(false);
                animation.setDuration(duration);
                animation.addAnimation(alphaAnimation);
                animation.addAnimation(scaleAnimation);
                animation.addAnimation(translateAnimation);

                animationIn = animation;


                // The exit mirrors the entrance: fade out, shrink to half size and slide down a
                // quarter of the height.
                alphaAnimation = new AlphaAnimation(alphaTo, alphaFrom);
                alphaAnimation.setDuration(duration);
                alphaAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

                //Scale
                scaleAnimation = new ScaleAnimation(scaleToX, scaleFromX, scaleToY, scaleFromY, pivotX, pivotY);
                scaleAnimation.setInterpolator(new AccelerateInterpolator());

                //Translate
                translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, translateToX, TranslateAnimation.RELATIVE_TO_SELF, translateFromX, TranslateAnimation.RELATIVE_TO_SELF, translateToY, TranslateAnimation.RELATIVE_TO_SELF, translateFromY);

                animation = new AnimationSet(false);
                animation.setDuration(duration);
                animation.addAnimation(alphaAnimation);
                animation.addAnimation(scaleAnimation);
                animation.addAnimation(translateAnimation);

                animationOut = animation;
                break;

        }

        // The backdrop fades whenever the window animates, always over DEFAULT_DURATION whatever
        // duration was passed.
        if(animationType != 0) {
            //Modal
            backgroundAnimationIn = new AlphaAnimation(0,1);
            backgroundAnimationIn.setDuration(WindowAnimator.DEFAULT_DURATION);
            backgroundAnimationIn.setInterpolator(new AccelerateDecelerateInterpolator());

            backgroundAnimationOut = new AlphaAnimation(1, 0);
            backgroundAnimationOut.setDuration(WindowAnimator.DEFAULT_DURATION);
            backgroundAnimationOut.setInterpolator(new AccelerateDecelerateInterpolator());
        }
        else {
            backgroundAnimationIn = null;
            backgroundAnimationOut = null;
        }

    }

    public int animateIn(View modal, View window) {
        return this.animateIn(modal, window, null);
    }

    /**
     * With no animation, the listener gets start and end synchronously with a null Animation
     * argument.
     */
    public int animateIn(View modal, View window, Animation.AnimationListener listener) {
        if(animationType == 0) {
            if (listener != null) {
                listener.onAnimationStart(null);
                listener.onAnimationEnd(null);
            }
            return 0;
        } else {
            // Each call replaces the previous listener, and passing null clears it.
            animationIn.setAnimationListener(listener);
            modal.startAnimation(backgroundAnimationIn);
            window.startAnimation(animationIn);
            // Returns the window animation's duration in ms.
            return (int) animationIn.getDuration();
        }
    }

    public int animateOut(View modal, View window) {
        return this.animateOut(modal, window, null);
    }

    /**
     * Same contract as animateIn, using the exit animations and the backdrop fade-out.
     */
    public int animateOut(View modal, View window, Animation.AnimationListener listener) {
        if(animationType == 0) {
            if (listener != null) {
                listener.onAnimationStart(null);
                listener.onAnimationEnd(null);
            }
            return 0;
        } else {
            animationOut.setAnimationListener(listener);
            modal.startAnimation(backgroundAnimationOut);
            window.startAnimation(animationOut);
            return (int) animationOut.getDuration();
        }
    }
}
