/*
 * Builds a placeholder that fills its parent, with an image, a title and body text stacked and
 * centred vertically. Each setter replaces one part's content, styled from the configuration.
 */
package im.getsocial.sdk.core.UI.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import im.getsocial.sdk.core.GetSocial;

public class EmptyView extends LinearLayout {
	
	private ImageView image;
	private MultiTextView title;
	private MultiTextView text;

	public EmptyView(Context context) {
		super(context);
		
		setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);

		LayoutParams linearLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// This margin is the gap between the image and the title.
		linearLayoutParams.bottomMargin = GetSocial.getConfiguration().scaleHardcodedValue(40);
		image = new ImageView(getContext());
		image.setLayoutParams(linearLayoutParams);
		addView(image);
		
		// The title and text span the full width, so their own centre gravity centres the text.
		linearLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		title = new MultiTextView(context);
		title.setLayoutParams(linearLayoutParams);
		title.setGravity(Gravity.CENTER);
		addView(title);
		
		linearLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		linearLayoutParams.leftMargin = GetSocial.getConfiguration().scaleHardcodedValue(8);
		linearLayoutParams.rightMargin = GetSocial.getConfiguration().scaleHardcodedValue(8);
		text = new MultiTextView(context);
		text.setLayoutParams(linearLayoutParams);
		text.setGravity(Gravity.CENTER);
		addView(text);
		
	}
	
	public void setEmptyTitle(String t) {
		// Clearing first makes each call replace the title rather than add to it.
		title.clear();
		title.addText(t, GetSocial.getConfiguration().getTextStyle("placeholder-title.text-style"));
	}
	
	public void setEmptyText(String t) {
		text.clear();
		text.addText(t, GetSocial.getConfiguration().getTextStyle("placeholder-content.text-style"));
	}
	
	/**
	 * Scales the image to a fixed width of 90 scaled units and keeps the bitmap's aspect ratio
	 * with integer maths: a 200x100 bitmap at a width of 90 gets height 90*100/200 = 45. The cast
	 * relies on the LinearLayout params set in the constructor.
	 */
	public void setEmptyImage(Bitmap bitmap) {
		int height = bitmap.getHeight();
		int width = bitmap.getWidth();
		LayoutParams linearLayoutParams = (LayoutParams) image.getLayoutParams();
		linearLayoutParams.width = GetSocial.getConfiguration().scaleHardcodedValue(90);
		linearLayoutParams.height = linearLayoutParams.width * height / width;
		image.setLayoutParams(linearLayoutParams);
		image.setImageBitmap(bitmap);
	}

}
