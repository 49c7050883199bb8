/*
 * Draws a button as a custom View: a background drawn with either cap-inset nine-patches or plain
 * bitmaps, plus one line of centred text. The text is drawn twice, stroke paint first and fill
 * paint second, so that it gets an outline. Touch events switch a pressed flag that picks the
 * pressed or normal background and text offset. A disabled button dims the fill paint and never
 * shows the pressed look. The draw rectangle is the view area minus padding, and it is recomputed
 * whenever the size or padding changes.
 */
package im.getsocial.sdk.core.UI.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.UI.drawable.NinePatchDrawable;
import im.getsocial.sdk.core.configuration.Configuration;
import im.getsocial.sdk.core.configuration.TextStyle;

public class AssetButton extends View {

    /**
     * The bitmaps and source rects are set only by the Configuration constructor, and the
     * nine-patches only by the cap-insets constructor; onDraw uses a nine-patch when it is
     * non-null and otherwise falls back to the bitmap.
     */
    private Bitmap normalBitmap;
    private Bitmap pressedBitmap;
    private Rect normalSource;
    private Rect pressedSource;

    private NinePatchDrawable normalNPD;
    private NinePatchDrawable pressedNPD;

    /**
     * The view area inside the padding; both backgrounds and the text centre are placed in it.
     */
    private Rect destination;
    private int backgroundColor;

    private Paint paint;
    private Paint stroke;

    /**
     * Never null, because setText replaces null with "", so text.length() is always safe.
     */
    private String text = "";
    private Rect textBounds;
    /**
     * Pixels added to the centred baseline, letting each state nudge the text vertically.
     */
    private int normalTextYOffset;
    private int pressedTextYOffset;
    private boolean pressed;
    private boolean enabled;
    
    /**
     * Both nine-patches are taken from the global configuration, each with its own cap-inset
     * property.
     */
    public AssetButton(Context context, String normalProperty, String normalCapInsetsProperty, String pressedProperty, String pressedCapInsetsProperty) {
        super(context);

        destination = new Rect();
        textBounds = new Rect();

        setUp();

        normalNPD = NinePatchDrawable.createNinePatchWithCapInsets(getResources(), GetSocial.getConfiguration(), normalProperty, normalCapInsetsProperty);
        pressedNPD = NinePatchDrawable.createNinePatchWithCapInsets(getResources(), GetSocial.getConfiguration(), pressedProperty, pressedCapInsetsProperty);
    }

    /**
     * Bitmaps come from the given configuration and are dereferenced at once to size the source
     * rects, which cover each whole bitmap.
     */
    public AssetButton(Context context, Configuration configuration, String normalProperty, String pressedProperty) {
        super(context);

        destination = new Rect();
        textBounds = new Rect();

        setUp();

        normalBitmap = configuration.getBitmap(normalProperty);
        pressedBitmap = configuration.getBitmap(pressedProperty);
        normalSource = new Rect(0, 0, normalBitmap.getWidth(), normalBitmap.getHeight());
        pressedSource = new Rect(0, 0, pressedBitmap.getWidth(), pressedBitmap.getHeight());
    }
    
    private void setUp() {
        // Centre alignment makes the x passed to drawText the horizontal middle of the text, so
        // drawing at the destination centre centres it.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setFilterBitmap(true);

        stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
        stroke.setTextAlign(Paint.Align.CENTER);
        stroke.setStyle(Paint.Style.STROKE);

        enabled = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        updateDestination();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        updateDestination();
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        this.invalidate();
    }

    public void setTextStyle(TextStyle textStyle) {
        paint.setTypeface(textStyle.getTypeface());
        paint.setTextSize(textStyle.getTextSizeInPixels());
        // Bounds are remeasured because typeface and size changed; they come from the fill paint
        // only and drive the vertical centring.
        paint.getTextBounds(text, 0, text.length(), textBounds);
        paint.setColor(textStyle.getTextColor());

        stroke.setTypeface(textStyle.getTypeface());
        stroke.setTextSize(textStyle.getTextSizeInPixels());
        stroke.setStrokeWidth(textStyle.getStrokeSize());
        stroke.setColor(textStyle.getStrokeColor());

        invalidate();
    }

    public void setText(String text) {
        if (text == null) {
            text = "";
        }

        this.text = text;
        paint.getTextBounds(text, 0, text.length(), textBounds);
        this.invalidate();
    }

    /**
     * Does not invalidate; the offsets take effect on the next draw.
     */
    public void setTextYOffsets(int normal, int pressed) {
        this.normalTextYOffset = normal;
        this.pressedTextYOffset = pressed;
    }

    private void updateDestination() {
        destination.left = getPaddingLeft();
        destination.top = getPaddingTop();
        // For example, width 200 with left and right padding of 10 gives left 10 and right 190.
        destination.right = getWidth() - getPaddingRight();
        destination.bottom = getHeight() - getPaddingBottom();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(backgroundColor);
        
        // Alpha 128 dims the bitmap and fill text of a disabled button; the stroke paint and the
        // nine-patch drawing do not use this paint.
        paint.setAlpha(enabled ? 255 : 128);
        
        // A disabled button always falls to the normal branch, even while pressed.
        if (enabled && pressed) {
            if (pressed) {
                if (pressedNPD != null) {
                    pressedNPD.setBounds(destination);
                    pressedNPD.draw(canvas);
                } else {
                    canvas.drawBitmap(pressedBitmap, pressedSource, destination, paint);
                }
                // Vertically centres the text: subtracting textBounds.top and half the height moves the
                // glyph box centre to the destination centre, e.g. top -20, height 20 gives +10
                // from the middle. Stroke is drawn first so the fill sits on top.
                canvas.drawText(text, destination.left + destination.width()/2,  destination.top + destination.height()/2 - textBounds.top - textBounds.height()/2 + pressedTextYOffset , stroke);
                canvas.drawText(text, destination.left + destination.width()/2,  destination.top + destination.height()/2 - textBounds.top - textBounds.height()/2 + pressedTextYOffset , paint);
            }
        } else {
            if (normalNPD != null) {
                normalNPD.setBounds(destination);
                normalNPD.draw(canvas);
            } else {
                canvas.drawBitmap(normalBitmap, normalSource, destination, paint);
            }

            // Same centring with the normal offset: top 0 and height 60, with bounds top -20 and
            // height 20, gives 30 + 20 - 10 = 40.
            canvas.drawText(text, destination.left + destination.width()/2,  destination.top + destination.height()/2 - textBounds.top - textBounds.height()/2 + normalTextYOffset , stroke);
            canvas.drawText(text, destination.left + destination.width()/2,  destination.top + destination.height()/2 - textBounds.top - textBounds.height()/2 + normalTextYOffset , paint);
        }        
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Keeps the local flag in step with View's, because onDraw reads this one.
        this.enabled = enabled;
        invalidate();
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the visual pressed flag is handled here; super.onTouchEvent still performs click
        // handling and supplies the return value.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                pressed = false;
                invalidate();
                break;
        }
        return super.onTouchEvent(event);
    }
}
