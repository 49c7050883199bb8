/*
 * A vertical text-entry bar, styled from the GetSocial configuration: a hidden top divider, a row
 * holding a rounded multi-line field and a fixed-size post button, and a hidden bottom divider. A
 * text watcher keeps the post button disabled while the field is empty. Pressing the button closes
 * the keyboard unless told not to. It then either warns about the character limit or hands the
 * text to the submit listener, provided the bar is enabled. Callers can show the dividers, set a
 * limit, swap the row background and insert extra views above the row.
 */
package im.getsocial.sdk.core.UI.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.configuration.Configuration;
import im.getsocial.sdk.core.configuration.TextStyle;
import im.getsocial.sdk.core.util.CompatibilityManager;

@SuppressLint("ViewConstructor")
public class Input extends LinearLayout
{
    /**
     * Receives the bar and the raw, untrimmed field text when a post passes the limit and enabled
     * checks.
     */
    public interface OnSubmitListener
    {
        void onSubmit(Input input, String text);
    }

    private LinearLayout container;

    private EditText editText;
    private AssetButton postButton;

    private View topDivider, bottomDivider;

    /**
     * enabled gates submission in the post button's click handler; keepKeyBoardOpen skips hiding
     * the soft keyboard on post.
     */
    private boolean enabled = true, keepKeyBoardOpen = false;

    /**
     * Maximum character count checked on post; null means no limit.
     */
    private Integer limit = null;

    public Input(Context context, String hintText, final OnSubmitListener onSubmitListener) {
        super(context);

        Configuration configuration = GetSocial.getConfiguration();

        this.setOrientation(VERTICAL);

        LayoutParams layoutDivParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, configuration.getDimension("divider.height"));

        this.topDivider = new View(getContext());
        this.topDivider.setLayoutParams(layoutDivParams);

        this.topDivider.setBackgroundColor(configuration.getColor("divider.bg-color"));

        this.topDivider.setVisibility(View.GONE);

        this.addView(this.topDivider);

        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        this.container = new LinearLayout(getContext());
        this.container.setGravity(Gravity.CENTER);

        this.addView(this.container);

        // Zero width with weight 1 makes the field take all the row width that the fixed, scaled
        // 60-wide button leaves.
        layoutParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(GetSocial.getConfiguration().scaleHardcodedValue(8), GetSocial.getConfiguration().scaleHardcodedValue(8), 0, GetSocial.getConfiguration().scaleHardcodedValue(8));
        layoutParams.weight = 1;

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setStroke(configuration.getDimension("input-field.border-size"), configuration.getColor("input-field.border-color"));
        gradientDrawable.setCornerRadius(configuration.getDimension("input-field.radius"));
        gradientDrawable.setColor(configuration.getColor("input-field.bg-color"));

        TextStyle contentFont = configuration.getTextStyle("input-field.text-style");

        this.editText = new EditText(getContext()) {
            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Back is handed to the SDK, and its result decides whether the key is
                    // consumed; other keys keep their default handling.
                    return GetSocial.getInstance().handleBackButtonPressed();
                }
                return super.onKeyDown(keyCode, event);
            }
        };

        // The no-suggestions input type, which also keeps multi-line text, is set only when
        // suggestions are turned off; otherwise the field's default input type stays.
        if(!GetSocial.getConfiguration().getInputTextSuggestionsEnabled())
        {
            editText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_CLASS_TEXT);
        }

        this.editText.setLayoutParams(layoutParams);
        CompatibilityManager.viewSetBackground(this.editText, gradientDrawable);

        // Top padding equals the border width so text starts inside the stroke; the right padding
        // is kept as it is.
        this.editText.setPadding(
                GetSocial.getConfiguration().scaleHardcodedValue(10),
                configuration.getDimension("input-field.border-size"),
                this.editText.getPaddingRight(),
                GetSocial.getConfiguration().scaleHardcodedValue(2)
        );

        this.editText.setMinHeight(GetSocial.getConfiguration().scaleHardcodedValue(40));
        this.editText.setMaxLines(3);
        Utilities.setTextStyle(this.editText, contentFont);

        this.editText.setHintTextColor(configuration.getColor("input-field.hint-color"));
        this.editText.setHint(hintText);
        this.editText.setContentDescription("Post text");

        this.container.addView(this.editText);

        LayoutParams postButtonLayoutParams = new LayoutParams(GetSocial.getConfiguration().scaleHardcodedValue(60), GetSocial.getConfiguration().scaleHardcodedValue(40));
        postButtonLayoutParams.setMargins(
                GetSocial.getConfiguration().scaleHardcodedValue(8),
                GetSocial.getConfiguration().scaleHardcodedValue(8),
                GetSocial.getConfiguration().scaleHardcodedValue(8),
                GetSocial.getConfiguration().scaleHardcodedValue(8)
        );

        postButtonLayoutParams.gravity = Gravity.BOTTOM;

        this.postButton = new AssetButton(getContext(), configuration, "post-button.bg-image-normal", "post-button.bg-image-pressed");
        this.postButton.setContentDescription("Send button");
        this.postButton.setLayoutParams(postButtonLayoutParams);
        // Starts disabled because the field starts empty; the text watcher below turns it on.
        this.postButton.setEnabled(false);

        this.postButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if(!keepKeyBoardOpen)
                {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindowToken(), 0);
                }

                // Length is checked on the untrimmed text: with limit 140, a 141-character post
                // shows the toast and is not submitted, even if the bar is enabled.
                if(limit != null && editText.getText().toString().length() > limit)
                {
                    Toast.makeText(getContext(), "Please do not exceed " + limit + " characters.", Toast.LENGTH_LONG).show();
                }
                else if(enabled)
                {
                    onSubmitListener.onSubmit(Input.this, editText.getText().toString());
                }
            }
        });

        this.container.addView(this.postButton);

        layoutDivParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, configuration.getDimension("divider.height"));

        this.bottomDivider = new View(getContext());
        this.bottomDivider.setLayoutParams(layoutDivParams);

        this.bottomDivider.setBackgroundColor(configuration.getColor("divider.bg-color"));

        this.bottomDivider.setVisibility(View.GONE);

        this.addView(this.bottomDivider);

        this.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // before == 0 means characters were added without replacing any, so typing into an
                // empty field enables the button; text made only of spaces enables it too.
                if (before == 0) {
                    postButton.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Once the text is empty, for example after clear(), the button is disabled again.
                if (TextUtils.isEmpty(s)) {
                    postButton.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Stored so the post handler can refuse submission, since the post button's own enabled
        // state is not changed here.
        this.enabled = enabled;
        editText.setEnabled(enabled);
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setKeepKeyBoardOpen(boolean keepKeyBoardOpen) {
        this.keepKeyBoardOpen = keepKeyBoardOpen;
    }

    public void setBackgroundConfiguration(Configuration configuration, String path)
    {
        CompatibilityManager.viewSetBackground(this.container, configuration.getDrawable(path));
    }

    public void showTopDivider()
    {
        this.topDivider.setVisibility(View.VISIBLE);
    }

    public void showBottomDivider()
    {
        this.bottomDivider.setVisibility(View.VISIBLE);
    }

    public void addInputAction(View view) {
        // Children start as top divider, row, bottom divider, so index count minus 2 puts a view
        // just before the row: the first action lands at index 1, the next at 2, stacking actions
        // above the row in the order added.
        this.addView(view, this.getChildCount() - 2);
    }

    public void clear() {
        // Emptying the field also disables the post button through the text watcher.
        this.editText.setText("");
    }


    public String getText()
    {
        return this.editText.getText().toString();
    }

    public boolean isPostEnabled()
    {
        // Unlike the button state, this ignores whitespace: text of only spaces returns false.
        return !TextUtils.isEmpty(this.editText.getText().toString().trim());
    }

}
