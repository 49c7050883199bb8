/*
 * Draws a labelled separator: a thin horizontal line across the vertical middle, with a centred,
 * padded text label laid over it.
 */
package im.getsocial.sdk.core.UI.components;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import im.getsocial.sdk.core.GetSocial;

public class Or extends RelativeLayout {
    private TextView textView;

    public Or(Context context) {
        super(context);
        LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, GetSocial.getConfiguration().scaleHardcodedValue(1));
        lineParams.addRule(CENTER_VERTICAL);
        View lineView = new View(context);
        lineView.setLayoutParams(lineParams);
        // The line and label colours are fixed values, not read from the configuration.
        lineView.setBackgroundColor(0xFFBDA987);
        addView(lineView);

        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        textParams.addRule(CENTER_IN_PARENT);
        textView = new TextView(context);
        textView.setLayoutParams(textParams);
        textView.setPadding(GetSocial.getConfiguration().scaleHardcodedValue(12), 0, GetSocial.getConfiguration().scaleHardcodedValue(12), 0);
        textView.setGravity(Gravity.CENTER);
        // Dropping the font's extra top and bottom padding keeps the label centred on the line by
        // its glyphs.
        textView.setIncludeFontPadding(false);
        textView.setBackgroundColor(Color.TRANSPARENT);
        textView.setTextColor(0xFFCFD3D9);
        // Size is given in dip directly, not through the configuration's scaling used for the line
        // and padding.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        addView(textView);
    }

    public void setText(final String text) {
        textView.setText(text);
    }
}
