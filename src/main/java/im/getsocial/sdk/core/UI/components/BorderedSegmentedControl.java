/*
 * Builds a two-tab bar in which each tab has a centred header and a corner badge counter, and it
 * switches which of two content views is shown. The constructor lays out, left to right, tab1 with
 * rounded left corners, a thin divider and tab2 with rounded right corners. Each tab click
 * recolours both tabs' shared drawables and headers, shows the matching content view, hides the
 * other, and records it as current. The constructor selects tab1 before any content view exists,
 * so callers attach views with setContentView1/2 afterwards. Badge counts are applied later on the
 * view's thread through setCount.
 */
package im.getsocial.sdk.core.UI.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.UI.ContentView;
import im.getsocial.sdk.core.UI.drawable.NinePatchDrawable;
import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.configuration.Configuration;
import im.getsocial.sdk.core.util.CompatibilityManager;

public class BorderedSegmentedControl extends LinearLayout implements View.OnClickListener {
	
	/**
	 * These values serve both as view ids and as the cases in onClick, so TAB1_ID and TAB2_ID must
	 * stay distinct from each other.
	 */
	public static final int TAB1_ID = 100;
	public static final int TAB2_ID = 200;
	public static final int COUNT1_ID = 300;
	public static final int COUNT2_ID = 400;

	private Configuration configuration = GetSocial.getConfiguration();

	/**
	 * Each drawable belongs to one tab for its whole life; setTab1Enabled and setTab2Enabled
	 * change its colour and reassign it, rather than creating a new one.
	 */
	private GradientDrawable leftDrawable = new GradientDrawable();
	private GradientDrawable rightDrawable = new GradientDrawable();
	
	private RelativeLayout tab1;
	private TextView header1;
	private FrameLayout count1container;
	private MultiTextView count1;
	private RelativeLayout tab2;
	private TextView header2;
	private FrameLayout count2container;
	private MultiTextView count2;
	
	private ContentView contentView1;
	private ContentView contentView2;
	
	/**
	 * Content view reported by getCurrentContentView; it is null when the selected tab has no
	 * content view attached.
	 */
	private ContentView current;
	
	@SuppressLint("NewApi")
	public BorderedSegmentedControl(Context context) {
		super(context);
		
		setPadding(
				GetSocial.getConfiguration().scaleHardcodedValue(10), 
				GetSocial.getConfiguration().scaleHardcodedValue(10),
				GetSocial.getConfiguration().scaleHardcodedValue(10),
				GetSocial.getConfiguration().scaleHardcodedValue(10)
		);
		
		setOrientation(HORIZONTAL);
		
		// GradientDrawable takes eight radii as x/y pairs for the top-left, top-right,
		// bottom-right and bottom-left corners in that order, so the left tab rounds only its two
		// outer (left) corners.
		leftDrawable.setCornerRadii(new float[] {
				configuration.getDimension("segment-bar.border-radius"),
				configuration.getDimension("segment-bar.border-radius"),
				0, 0,
				0, 0,
				configuration.getDimension("segment-bar.border-radius"), 
				configuration.getDimension("segment-bar.border-radius")
		});
		
		// Mirror of the left tab: only the top-right and bottom-right pairs get the configured
		// radius.
		rightDrawable.setCornerRadii(new float[] {
				0, 0,
				configuration.getDimension("segment-bar.border-radius"), 
				configuration.getDimension("segment-bar.border-radius"),
				configuration.getDimension("segment-bar.border-radius"),
				configuration.getDimension("segment-bar.border-radius"),
				0, 0
		});
		
		// Both tabs get the same border width and colour, so the pair reads as one outlined
		// control.
		leftDrawable.setStroke(configuration.getDimension("segment-bar.border-size"), configuration.getColor("segment-bar.border-color"));
		rightDrawable.setStroke(configuration.getDimension("segment-bar.border-size"), configuration.getColor("segment-bar.border-color"));
		
		// Width 0 with weight 1, reused for tab2 below, makes the two tabs split the space left
		// after the divider equally.
		LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(0, GetSocial.getConfiguration().scaleHardcodedValue(34), 1);
		
		tab1 = new RelativeLayout(getContext());
		tab1.setId(TAB1_ID);
		CompatibilityManager.viewSetBackground(tab1, leftDrawable);
		tab1.setLayoutParams(linearLayoutParams);
		tab1.setOnClickListener(this);
		addView(tab1);
		
		RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		relativeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		header1 = new TextView(getContext());
		Utilities.setTextStyle(header1, GetSocial.getConfiguration().getTextStyle("segment-bar.text-style-normal"));
		header1.setGravity(Gravity.CENTER);
		tab1.addView(header1, relativeLayoutParams);
		
		relativeLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		relativeLayoutParams.setMargins(0, GetSocial.getConfiguration().scaleHardcodedValue(3), GetSocial.getConfiguration().scaleHardcodedValue(3), 0);
		
		// The badge image can be null; text insets are applied as padding only when an image
		// exists, otherwise the count sits unpadded.
		NinePatchDrawable npd = NinePatchDrawable.createNinePatchWithCapInsets(getResources(), GetSocial.getConfiguration(), "badge.bg-image", "badge.bg-image-insets");
		count1container = new FrameLayout(context);
		count1container.setLayoutParams(relativeLayoutParams);
		CompatibilityManager.viewSetBackground(count1container, npd);
		
		if (npd != null) {
			Rect r = GetSocial.getConfiguration().getInsets("badge.text-insets");
			count1container.setPadding(r.left, r.top, r.right, r.bottom);
		}
		
		// The badge stays hidden until setCount1 receives a positive value.
		count1container.setVisibility(View.GONE);
		
		tab1.addView(count1container);

		FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		
		count1 = new MultiTextView(getContext());
		count1.setId(COUNT1_ID);
		count1.setLayoutParams(frameLayoutParams);
		count1container.addView(count1);
		
		// Divider is 2 scaled units wide with -1 unit margins on each side, so it adds no net
		// width (2 - 1 - 1 = 0) and overlaps one unit of each tab's border, painted in the
		// selected background colour.
		linearLayoutParams = new LinearLayout.LayoutParams(GetSocial.getConfiguration().scaleHardcodedValue(2), GetSocial.getConfiguration().scaleHardcodedValue(34));
		linearLayoutParams.leftMargin = -GetSocial.getConfiguration().scaleHardcodedValue(1);
		linearLayoutParams.rightMargin = -GetSocial.getConfiguration().scaleHardcodedValue(1);
		
		View v = new View(context);
		v.setLayoutParams(linearLayoutParams);
		v.setBackgroundColor(configuration.getColor("segment-bar.bg-color-selected"));
		addView(v);
		
		linearLayoutParams = new LinearLayout.LayoutParams(0, GetSocial.getConfiguration().scaleHardcodedValue(34), 1);
		
		tab2 = new RelativeLayout(getContext());
		tab2.setId(TAB2_ID);
		CompatibilityManager.viewSetBackground(tab2, rightDrawable);
		tab2.setLayoutParams(linearLayoutParams);
		tab2.setOnClickListener(this);
		addView(tab2);
		
		relativeLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		relativeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		header2 = new TextView(getContext());
		Utilities.setTextStyle(header2, GetSocial.getConfiguration().getTextStyle("segment-bar.text-style-normal"));
		header2.setGravity(Gravity.CENTER);
		tab2.addView(header2, relativeLayoutParams);
		
		relativeLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		relativeLayoutParams.setMargins(0, GetSocial.getConfiguration().scaleHardcodedValue(3), GetSocial.getConfiguration().scaleHardcodedValue(3), 0);
		
		npd = NinePatchDrawable.createNinePatchWithCapInsets(getResources(), GetSocial.getConfiguration(), "badge.bg-image", "badge.bg-image-insets");
		count2container = new FrameLayout(context);
		count2container.setLayoutParams(relativeLayoutParams);
		CompatibilityManager.viewSetBackground(count2container, npd);
		
		if (npd != null) {
			Rect r = GetSocial.getConfiguration().getInsets("badge.text-insets");
			count2container.setPadding(r.left, r.top, r.right, r.bottom);
		}
		
		count2container.setVisibility(View.GONE);
		
		tab2.addView(count2container);

		frameLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		
		count2 = new MultiTextView(getContext());
		count2.setId(COUNT2_ID);
		count2.setLayoutParams(frameLayoutParams);
		count2container.addView(count2);
		
		// Selects tab1 as the start state; both content views are still null here, so only colours
		// change, and setContentView1 later sets current to match.
		onClick(tab1);
	}
	
	public void setHeader1(String value) {
		header1.setText(value);
	}
	
	public void setHeader2(String value) {
		header2.setText(value);
	}
	
	public void setCount1(final int value) {
		setCount(count1container, count1, value);
	}
	
	public void setCount2(final int value) {
		setCount(count2container, count2, value);
	}
	
	/**
	 * The update is posted to the text view's message queue, so it can be called from any thread.
	 * Positive counts above 99 are capped: 150 shows "99", 7 shows "7". Zero or a negative count
	 * hides the badge, leaving its old text in place. The text is cleared first, so repeated calls
	 * replace the number rather than append to it.
	 */
	private void setCount(final FrameLayout container, final MultiTextView textView, final int count) {
		textView.post(new Runnable() {

			@Override
			public void run() {
				if (count > 0) {
					textView.clear();
					textView.addText((count > 99) ? "99" : Integer.toString(count), GetSocial.getConfiguration().getTextStyle("badge.text-style"));
					container.setVisibility(View.VISIBLE);
				}
				else {
					container.setVisibility(View.GONE);
				}
			}
			
		});
	}

	@Override
	public void onClick(View v) {
		// Any view other than the two tabs leaves both flags false, deselecting both tabs.
		boolean tab1Selected = false;
		boolean tab2Selected = false;
		
		switch (v.getId()) {
		case TAB1_ID:
			tab1Selected = true;
			break;
		case TAB2_ID:
			tab2Selected = true;
			break;
		}

		setTab1Enabled(tab1Selected);
		setTab2Enabled(tab2Selected);
		
		// Reset first, so current ends as null when the clicked tab has no content view attached.
		current = null;
		
		// An unattached content view is skipped; the attached one is hidden unless its own tab was
		// clicked.
		if (contentView1 != null) {
			contentView1.setVisibility((v.getId() == TAB1_ID) ? View.VISIBLE : View.GONE);
			
			if (v.getId() == TAB1_ID) {
				current = contentView1;
			}
		}
		
		if (contentView2 != null) {
			contentView2.setVisibility((v.getId() == TAB2_ID) ? View.VISIBLE : View.GONE);
			
			if (v.getId() == TAB2_ID) {
				current = contentView2;
			}
		}
	}
	
	private void setTab1Enabled(boolean enabled) {
		// The colour is changed on the shared drawable and the drawable is then set again on the
		// tab; the header colour is taken from the selected or normal text style.
		leftDrawable.setColor(enabled ? configuration.getColor("segment-bar.bg-color-selected") : configuration.getColor("segment-bar.bg-color-normal"));
		CompatibilityManager.viewSetBackground(tab1, leftDrawable);
		header1.setTextColor(GetSocial.getConfiguration().getTextStyle(enabled ? "segment-bar.text-style-selected" : "segment-bar.text-style-normal").getTextColor());
	}
	
	private void setTab2Enabled(boolean enabled) {
		rightDrawable.setColor(enabled ? configuration.getColor("segment-bar.bg-color-selected") : configuration.getColor("segment-bar.bg-color-normal"));
		CompatibilityManager.viewSetBackground(tab2, rightDrawable);
		header2.setTextColor(GetSocial.getConfiguration().getTextStyle(enabled ? "segment-bar.text-style-selected" : "segment-bar.text-style-normal").getTextColor());
	}
	
	/**
	 * Also makes contentView1 current, matching the constructor's initial tab1 selection; the
	 * visibility of either view is not touched until the next onClick.
	 */
	public void setContentView1(ContentView contentView1) {
		this.contentView1 = contentView1;
		current = contentView1;
	}
	
	/**
	 * Unlike setContentView1, this leaves current unchanged.
	 */
	public void setContentView2(ContentView contentView2) {
		this.contentView2 = contentView2;
	}
	
	public ContentView getCurrentContentView() {
		return current;
	}
	
}
