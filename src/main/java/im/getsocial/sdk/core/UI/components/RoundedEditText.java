/*
 * Presets a CustomEditText to fill its parent with 16 sp text, fixed text and hint colors and a
 * white background whose corner rounding is chosen by an int constant. ROUNDED_NONE gives a plain
 * white color; ROUNDED_TOP, ROUNDED_BOTTOM and ROUNDED map to a RoundedDrawable of the matching
 * ROUND_TYPE with radius 3 scaled by GetSocial's configuration.
 */
package im.getsocial.sdk.core.UI.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.util.CompatibilityManager;

public class RoundedEditText extends CustomEditText {

	public static final int ROUNDED_TOP = 0;
	public static final int ROUNDED_BOTTOM = 1;
	public static final int ROUNDED_NONE = 2;
	public static final int ROUNDED = 3;

	public RoundedEditText(Context context, int type) {
		super(context);

		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		setTextSize(16);
		setTextColor(0xff333333);
		setHintTextColor(0xff786950);
		setGravity(Gravity.LEFT | Gravity.CENTER);

		if (type == ROUNDED_NONE) {
			setBackgroundColor(Color.WHITE);
		} else
			CompatibilityManager.viewSetBackground(this,
					generateDrawable(type));

	}

	/**
	 * Only reached for types other than ROUNDED_NONE; a value outside the four constants leaves
	 * drawable null, and that null is what the constructor passes to viewSetBackground.
	 */
	private Drawable generateDrawable(int type) {
		Drawable drawable = null;
		switch (type) {
			case ROUNDED_TOP :
				drawable = new RoundedDrawable(Color.WHITE,
						GetSocial.getConfiguration().scaleHardcodedValue(3),
						RoundedDrawable.ROUND_TYPE.ROUNDED_TOP);
				break;
			case ROUNDED_BOTTOM :
				drawable = new RoundedDrawable(Color.WHITE,
						GetSocial.getConfiguration().scaleHardcodedValue(3),
						RoundedDrawable.ROUND_TYPE.ROUNDED_BOTTOM);
				break;
			case ROUNDED :
				drawable = new RoundedDrawable(Color.WHITE,
						GetSocial.getConfiguration().scaleHardcodedValue(3),
						RoundedDrawable.ROUND_TYPE.ROUNDED);
				break;
		}
		return drawable;
	}

	/**
	 * Draws the given drawables at their intrinsic sizes beside the text, separated from it by 8
	 * scaled units.
	 */
	public void setCompoundDrawable(Drawable left, Drawable top,
			Drawable right, Drawable bottom) {
		setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
		setCompoundDrawablePadding(GetSocial.getConfiguration()
				.scaleHardcodedValue(8));
	}
}
