/*
 * Builds a ShapeDrawable filled with one color, whose RoundRectShape rounds all, some or none of
 * its corners according to a ROUND_TYPE. Both constructors store their arguments before calling
 * init, which builds the shape from radius and type and then sets the paint color; the
 * two-argument form keeps the ROUNDED default.
 */
package im.getsocial.sdk.core.UI.components;

import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

public class RoundedDrawable extends ShapeDrawable {
	public enum ROUND_TYPE {
		ROUNDED, ROUNDED_TOP, ROUNDED_BOTTOM, ROUNDED_LEFT, ROUNDED_RIGHT, NONE
	}

	private int color;
	private float radius;
	private ROUND_TYPE type = ROUND_TYPE.ROUNDED;

	public RoundedDrawable(int color, float radius) {
		this.color = color;
		this.radius = radius;
		init();
	}

	public RoundedDrawable(int color, float radius, ROUND_TYPE type) {
		this.color = color;
		this.type = type;
		this.radius = radius;
		init();
	}

	private void init() {
		setShape(new RoundRectShape(generateRadii(type), null, null));
		getPaint().setColor(color);
	}

	/**
	 * RoundRectShape reads the eight values as x,y pairs for top-left, top-right, bottom-right and
	 * bottom-left; for example radius 6 with ROUNDED_TOP gives {6,6,6,6,0,0,0,0}, rounding only
	 * the two top corners.
	 */
	private float[] generateRadii(ROUND_TYPE type) {
		// NONE keeps all eight radii at 0, which gives square corners.
		float[] outerRadii = new float[8];
		switch (type) {
			case ROUNDED :
				outerRadii = new float[] { radius, radius, radius, radius,
						radius, radius, radius, radius };
				break;
			case ROUNDED_TOP :
				outerRadii = new float[] { radius, radius, radius, radius, 0, 0,
						0, 0 };
				break;
			case ROUNDED_BOTTOM :
				outerRadii = new float[] { 0, 0, 0, 0, radius, radius, radius,
						radius };
				break;
			case ROUNDED_RIGHT :
				outerRadii = new float[] { 0, 0, radius, radius, radius, radius,
						0, 0 };
				break;
			case ROUNDED_LEFT :
				outerRadii = new float[] { radius, radius, 0, 0, 0, 0, radius,
						radius };
				break;
		}

		return outerRadii;
	}
}
