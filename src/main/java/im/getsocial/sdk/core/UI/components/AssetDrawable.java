/*
 * A Drawable that stretches one configured bitmap into its bounds, inset by an adjustable padding,
 * and applies its alpha through a paint when it draws. The destination rectangle is recomputed
 * whenever the bounds or the padding change, so draw only has to copy the whole bitmap into it.
 */
package im.getsocial.sdk.core.UI.components;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.configuration.Configuration;

public class AssetDrawable extends Drawable {
    private Bitmap bitmap;

    private Rect source;
    private Rect destination;
    /**
     * Insets measured inward from each edge of the bounds.
     */
    private Rect padding;
    
    /**
     * Applied in draw through paint.
     */
    private int alpha = 255;
    private Paint paint = new Paint();

    public AssetDrawable(String bitmapName) {
        padding = new Rect();
        source = new Rect();
        destination = new Rect();
        
        // The bitmap is looked up by name in the global configuration, and the source rect spans
        // all of it.
        Configuration configuration = GetSocial.getConfiguration();
        bitmap = configuration.getBitmap(bitmapName);
        source.right = bitmap.getWidth();
        source.bottom = bitmap.getHeight();
    }
    
    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    /**
     * The bitmap and the alpha may both let the background through.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding.left = left;
        padding.top = top;
        padding.right = right;
        padding.bottom = bottom;
        // For example, bounds 0,0,100,50 with padding 5 on every side give a destination of
        // 5,5,95,45.
        updateDestination();
        invalidateSelf();
    }
    
    @Override
    protected void onBoundsChange(Rect bounds) {
        // Called by setBounds, so the padded destination follows every bounds change.
        updateDestination();
    }
    
    private void updateDestination() {
        Rect bounds = getBounds();
        destination.left = bounds.left + padding.left;
        destination.top = bounds.top + padding.top;
        destination.right = bounds.right - padding.right;
        destination.bottom = bounds.bottom - padding.bottom;
    }

    @Override
    public void draw(Canvas canvas) {
        // Alpha is applied on every draw, so setAlpha only needs to invalidate.
        paint.setAlpha(alpha);
        canvas.drawBitmap(bitmap, source, destination, paint);
    }
}
