/*
 * Creates a Button whose background is a StateListDrawable of rounded, color-filled shapes picked
 * by a BUTTON_STYLE value. The constructor asks getDrawable for that list and installs it through
 * CompatibilityManager.viewSetBackground. Every corner radius is the radius field passed through
 * GetSocial's configuration scaling. Styles the switch does not handle, BUTTON_FOLLOW and
 * MENU_ITEM, get a StateListDrawable with no states.
 */
package im.getsocial.sdk.core.UI.components;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.widget.Button;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.util.CompatibilityManager;

public class RoundedButton extends Button {

	private float radius = 3;
	/**
	 * Field initializers run in textual order, so radius is already 3 when each of these eight
	 * corner values is scaled.
	 */
	private float outerRadii[] = {
			GetSocial.getConfiguration().scaleHardcodedValue(radius),
			GetSocial.getConfiguration().scaleHardcodedValue(radius),
			GetSocial.getConfiguration().scaleHardcodedValue(radius),
			GetSocial.getConfiguration().scaleHardcodedValue(radius),
			GetSocial.getConfiguration().scaleHardcodedValue(radius),
			GetSocial.getConfiguration().scaleHardcodedValue(radius),
			GetSocial.getConfiguration().scaleHardcodedValue(radius),
			GetSocial.getConfiguration().scaleHardcodedValue(radius) };
	/**
	 * The local variable named drawable in getDrawable shadows this field.
	 */
	ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(outerRadii,
			null, null));

	public RoundedButton(final Context context, BUTTON_STYLE style) {
		super(context);
		
		CompatibilityManager.viewSetBackground(this,
				getDrawable(style));
	}

	private StateListDrawable getDrawable(BUTTON_STYLE style) {
		StateListDrawable drawable = new StateListDrawable();

		// A StateListDrawable returns the first entry whose state set matches, so each style adds
		// a state and then its negation to cover both cases; a null style throws
		// NullPointerException at this switch.
		switch (style) {
			case BUTTON_POST:
				RoundedDrawable on = new RoundedDrawable(
						0xCCC5B08D,
						GetSocial.getConfiguration().scaleHardcodedValue(
								radius));
				RoundedDrawable off = new RoundedDrawable(
						0xCCC5B08D,
						GetSocial.getConfiguration().scaleHardcodedValue(
								radius));
				drawable.addState(
						new int[] { android.R.attr.state_enabled }, on);
				drawable.addState(
						new int[] { -android.R.attr.state_enabled },
						off);
				break;
			// Here the entries depend on pressed rather than enabled, and both use color 0, which
			// is fully transparent in ARGB.
			case BUTTON_CALL_TO_ACTION:
				on = new RoundedDrawable(
						0,
						GetSocial.getConfiguration().scaleHardcodedValue(
								radius));
				off = new RoundedDrawable(
						0,
						GetSocial.getConfiguration().scaleHardcodedValue(
								radius));
				drawable.addState(
						new int[] { android.R.attr.state_pressed }, on);
				drawable.addState(
						new int[] { -android.R.attr.state_pressed },
						off);
				break;
			case BUTTON_FACEBOOK:
				off = new RoundedDrawable(
						0xFF3B5998,
						GetSocial.getConfiguration().scaleHardcodedValue(
								radius));
				drawable.addState(
						new int[] { android.R.attr.state_pressed }, null);
				drawable.addState(
						new int[] { -android.R.attr.state_pressed },
						off);
				break;
			case BUTTON_DENY:
				off = new RoundedDrawable(
						0xFFFA5A59,
						GetSocial.getConfiguration().scaleHardcodedValue(
								radius));
				drawable.addState(
						new int[] { android.R.attr.state_pressed }, null);
				drawable.addState(
						new int[] { -android.R.attr.state_pressed },
						off);
				break;
		}
		return drawable;
	}

	public enum BUTTON_STYLE {
		BUTTON_FACEBOOK, BUTTON_CALL_TO_ACTION, BUTTON_FOLLOW, BUTTON_POST, MENU_ITEM, BUTTON_DENY
	}
}
