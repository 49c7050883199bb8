package im.getsocial.sdk.core.UI.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.widget.TextView;

import im.getsocial.sdk.core.GetSocial;

/**
 * Error label shown under an input field: red text on white inside a red border one scaled unit
 * wide.
 */
public class BorderedTextView extends TextView {

    private Paint borderPaint = new Paint();

    public BorderedTextView(Context context) {
        super(context);

        setBackgroundColor(Color.WHITE);
        setTextColor(0xFFFA5A59);
        setTextSize(13);
        setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(0xFFFA5A59);
        // The width is the configuration's scaling of 1; onDraw insets the border by half of it.
        borderPaint.setStrokeWidth(GetSocial.getConfiguration().scaleHardcodedValue(1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so the rect is inset by half the width to keep the
        // whole border inside the view.
        float inset = borderPaint.getStrokeWidth() / 2;
        // With a 2 px stroke the rect runs from 1 to width - 1, so the outer edge of the border
        // meets the view's bounds.
        canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, borderPaint);
    }
}
