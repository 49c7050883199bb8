/*
 * Shows the localized terms-and-conditions text as a centered, full-width line pinned to the
 * bottom of a RelativeLayout parent, and opens the terms web page when tapped.
 */
package im.getsocial.sdk.core.UI.components;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import im.getsocial.sdk.core.strings.Localisation;

import org.json.JSONException;
import org.json.JSONObject;

public class TermsConditionsLayout extends TextView {

	SpannableStringBuilder termsSpan;
	StyleSpan bss;

	public TermsConditionsLayout(Context context) {
		super(context);

		
		// These RelativeLayout parameters only take effect when the parent is a RelativeLayout.
		RelativeLayout.LayoutParams termParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		termParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		setLayoutParams(termParams);

		// The text is read once here, so a later language change does not update an existing view.
		termsSpan = new SpannableStringBuilder(Localisation.getLanguageStrings().TermsAndConditionsText);
		setText(termsSpan);
		setTextColor(0xff555555);
		setBackgroundColor(Color.WHITE);
		setGravity(Gravity.CENTER);
		setTextSize(12);
		setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Launches whatever app handles ACTION_VIEW for the terms address, normally a
				// browser, using the view's own context.
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW)
						.setData(
								Uri.parse("http://www.app-site.example/terms-conditions/"));
				getContext().startActivity(intent);

				JSONObject object = new JSONObject();

				try {
					object.put(
							"domain",
							"http://www.app-site.example/terms-conditions/");
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});
	}
}
