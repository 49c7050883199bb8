package im.getsocial.sdk.core.UI.components;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.configuration.Configuration;

/**
 * Draws a configuration bitmap stretched into its bounds minus padding; the bitmap must exist or
 * the constructor throws.
 */
public class AssetDrawable extends Drawable {
    private Bitmap bitmap;

    private Rect source;
    private Rect destination;
    private Rect padding;
    
    /**
     * Stored alpha is never applied in draw, which uses a null paint.
     */
    private int alpha = 255;

    public AssetDrawable(String bitmapName) {
        padding = new Rect();
        source = new Rect();
        destination = new Rect();
        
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
     * Returns the alpha value rather than a PixelFormat constant.
     */
    @Override
    public int getOpacity() {
        return alpha;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding.left = left;
        padding.top = top;
        padding.right = right;
        padding.bottom = bottom;
        updateDestination();
        invalidateSelf();
    }
    
    @Override
    protected void onBoundsChange(Rect bounds) {
        updateDestination();
    }
    
    /**
     * Padding shrinks the drawn area inside the bounds; it is recomputed on bounds or padding
     * change.
     */
    private void updateDestination() {
        Rect bounds = getBounds();
        destination.left = bounds.left + padding.left;
        destination.top = bounds.top + padding.top;
        destination.right = bounds.right - padding.right;
        destination.bottom = bounds.bottom - padding.bottom;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(bitmap, source, destination, null);
    }
}
