/*
 * Lays out a horizontal row with the comment count, a 4-unit spacer and a localised label that
 * links to the comments.
 */
package im.getsocial.sdk.core.UI.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.strings.Localisation;

@SuppressLint("ViewConstructor")
public class Comments extends LinearLayout {
	
	private TextView commentCount;
	private TextView commentText;
	
	public Comments(Context context) {
		super(context);
		
		setPadding(0, GetSocial.getConfiguration().scaleHardcodedValue(8), 0, GetSocial.getConfiguration().scaleHardcodedValue(8));
		
		commentCount = new TextView(context);
		Utilities.setTextStyle(commentCount, GetSocial.getConfiguration().getTextStyle("link.text-style"));
		commentCount.setContentDescription("Comment Count");
		addView(commentCount);
		
		View v = new View(context);
		v.setLayoutParams(new ViewGroup.LayoutParams(GetSocial.getConfiguration().scaleHardcodedValue(4), ViewGroup.LayoutParams.MATCH_PARENT));
		addView(v);
		
		commentText = new TextView(context);
		Utilities.setTextStyle(commentText, GetSocial.getConfiguration().getTextStyle("content.text-style"));
		commentText.setContentDescription("Comment Output");
		addView(commentText);

	}
	
	/**
	 * The count is shown as given, and the singular label is used only for exactly 1; for example,
	 * 0 and 2 both get the plural ViewCommentsLink text.
	 */
	public void setCommentsCount(int commentsCount) {
		commentCount.setText(Integer.toString(commentsCount));
		commentText.setText((commentsCount == 1) ? Localisation.getLanguageStrings().ViewCommentLink : Localisation.getLanguageStrings().ViewCommentsLink);
	}
	
}
