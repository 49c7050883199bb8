/*
 * A border drawn around an inner EditText, made by showing the FrameLayout's own background colour
 * through its padding. The padding widths are the border thickness. The other setters forward to
 * the inner field, and setBackgroundColor is redirected to the field, so the border colour can
 * only be changed through setBorderColor.
 */
package im.getsocial.sdk.core.UI.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.FrameLayout;

import im.getsocial.sdk.core.GetSocial;

public class BorderedEditText extends FrameLayout {

    private EditText editText;

    public BorderedEditText(Context context) {
        super(context);

        // super is used because this class's own setBackgroundColor is redirected to the edit
        // text.
        super.setBackgroundColor(0xFFDBDBDB);

        editText = new CustomEditText(context);
        // The field fills the frame's content area, so only the padding strip shows the frame
        // colour.
        editText.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A float size in sp; the setTextSize(int) method below passes its value the same way.
        editText.setTextSize(15);
        editText.setCursorVisible(true);
        editText.setTextColor(0xFF555555);
        editText.setHintTextColor(0xFFBABABA);
        editText.setBackgroundColor(Color.WHITE);
        addView(editText);
    }

    public void setBorderColor(int color) {
        super.setBackgroundColor(color);
    }

    public void setBorderSizes(int l, int t, int r, int b) {
        // The frame padding is the visible border; 1,1,1,1 gives a one-pixel border on each side.
        super.setPadding(l, t, r, b);
    }

    public void setInputType(int type) {
        editText.setInputType(type);
    }

    public void setTextSize(int dp) {
        editText.setTextSize(dp);
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }

    public void setTextColor(int color) {
        editText.setTextColor(color);
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public void setHintTextColor(int color) {
        editText.setHintTextColor(color);
    }

    public void setGravity(int gravity) {
        editText.setGravity(gravity);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Redirected to the field; the border colour is changed through setBorderColor instead.
        editText.setBackgroundColor(color);
    }

    public void setTextPadding(int l, int t, int r, int b) {
        editText.setPadding(l, t, r, b);
    }

    public void setEllipsize(TextUtils.TruncateAt where) {
        editText.setEllipsize(where);
    }

    public void setTypeface(Typeface tf) {
        editText.setTypeface(tf);
    }

    public void setCompoundDrawable(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        editText.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        // The gap between the drawables and the text is 8 scaled by the configuration.
        editText.setCompoundDrawablePadding(GetSocial.getConfiguration().scaleHardcodedValue(8.0F));
    }

    public Editable getText() {
        // Returns the field's live Editable, so edits to it change the displayed text.
        return editText.getText();
    }
}
