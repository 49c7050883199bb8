/*
 * Shows an avatar bitmap centre-cropped to a square the size of the view's shorter side, drawn as
 * an oval, a rounded square, or a plain square, with an optional outline. The border size and
 * colour are read from configuration when the view is constructed. The cropped square is rebuilt
 * when the bitmap or the size changes, and it is used both directly and as a BitmapShader for the
 * shaped draws. Nothing is drawn until a bitmap is set.
 */
package im.getsocial.sdk.core.UI.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.configuration.Configuration;

public class AvatarView extends View {
    private Configuration configuration;
    private Bitmap bitmap;
    /**
     * A size × size crop of the bitmap, drawn at the view origin.
     */
    private Bitmap preparedBitmap;
    private Paint paint;
    private Paint borderPaint;
    private boolean hasBorder;
    private boolean isRound;
    private boolean isRoundSquare;
    /**
     * Stays 0 until the first layout; prepareBitmap does nothing while it is 0.
     */
    private int size;
    private RectF rectF;

    public AvatarView(Context context) {
        super(context);
        this.configuration = GetSocial.getConfiguration();
        this.paint = new Paint();
        paint.setAntiAlias(true);
        int borderSize = configuration.getDimension("avatar.border-size");
        // A border size of 0 or less leaves borderPaint null, and hasBorder can then never become
        // true.
        if (borderSize > 0) {
            hasBorder = true;
            borderPaint = new Paint();
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setAntiAlias(true);
            borderPaint.setColor(configuration.getColor("avatar.border-color"));
            borderPaint.setStrokeWidth(borderSize);
        }
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        prepareBitmap();
        invalidate();
    }

    public void setRound(boolean round) {
        isRound = round;
        invalidate();
    }

    public void setRoundSquare(boolean roundSquare) {
        isRoundSquare = roundSquare;
        invalidate();
    }

    /**
     * Changing this after layout does not inset rectF. Without a configured border there is no
     * border paint, and the border stays off.
     */
    public void setHasBorder(boolean hasBorder) {
        this.hasBorder = hasBorder && borderPaint != null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        size = Math.min(w, h);
        // A fresh rect each time, so the border inset is not applied twice across size changes.
        rectF = new RectF(0, 0, size, size);
        prepareBitmap();
        if (hasBorder) {
            prepareBorder();
        }
    }

    private void prepareBitmap() {
        if (bitmap != null && size != 0) {
            // Scales so the shorter side equals size: a 200×100 bitmap with size 50 scales by 0.5
            // to 100×50, then srcLeft is (100 - 50) / 2 = 25 and srcTop is 0.
            float dstBitmapWidth = (float) (size) / Math.min(bitmap.getWidth(), bitmap.getHeight()) * bitmap.getWidth();
            float dstBitmapHeight = (float) (size) / Math.min(bitmap.getWidth(), bitmap.getHeight()) * bitmap.getHeight();
            int dstBitmapWidthRounded = Math.round(dstBitmapWidth);
            int dstBitmapHeightRounded = Math.round(dstBitmapHeight);
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, dstBitmapWidthRounded, dstBitmapHeightRounded, true);
            int srcLeft = (dstBitmapWidthRounded - size) / 2;
            int srcTop = (dstBitmapHeightRounded - size) / 2;
            preparedBitmap = Bitmap.createBitmap(scaledBitmap, srcLeft, srcTop, size, size);
            // With the shader, shapes drawn with paint inside rectF are filled with the crop's
            // pixels at the same positions.
            paint.setShader(new BitmapShader(preparedBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
    }

    private void prepareBorder() {
        // A stroke is centred on its path, so insetting by half its width keeps it inside the
        // view; a 4px stroke moves each edge by 2.
        rectF.left += borderPaint.getStrokeWidth() / 2f;
        rectF.top += borderPaint.getStrokeWidth() / 2f;
        rectF.right -= borderPaint.getStrokeWidth() / 2f;
        rectF.bottom -= borderPaint.getStrokeWidth() / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) {
            if (isRound) {
                canvas.drawOval(rectF, paint);
                if (hasBorder) {
                    canvas.drawOval(rectF, borderPaint);
                }
            } else if (isRoundSquare) {
                // Read from configuration on every draw.
                int radius = configuration.getDimension("avatar.radius");
                canvas.drawRoundRect(rectF, radius, radius, paint);
                if (hasBorder) {
                    canvas.drawRoundRect(rectF, radius, radius, borderPaint);
                }
            } else {
                // The plain case draws the crop itself without the paint, so the rectF inset does
                // not shrink the image.
                canvas.drawBitmap(preparedBitmap, 0, 0, null);
                if (hasBorder) {
                    canvas.drawRect(rectF, borderPaint);
                }
            }
        }
    }
}
