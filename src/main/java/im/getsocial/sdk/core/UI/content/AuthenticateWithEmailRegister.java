/*
 * Builds the email sign-up screen: a Facebook login button, a divider, a stacked box of username,
 * email, password and confirmation fields (each followed by a hidden error row), a sign-up button
 * and a tappable terms line. Tapping sign-up hides the keyboard and clears all error rows, then
 * runs checkInputs, which marks every field through the four update helpers. Only when every check
 * passes is an AuthenticateUserWithRegistration operation filled from the fields and sent. Its
 * server reply either closes the screen or routes an error code back to the username or email row.
 * Typing in any field resets that field's marks through the inner TextWatcher. Any new signed-in
 * user, from either path, also closes the screen.
 */
package im.getsocial.sdk.core.UI.content;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.UI.ContentView;
import im.getsocial.sdk.core.UI.components.BorderedTextView;
import im.getsocial.sdk.core.UI.components.FacebookButton;
import im.getsocial.sdk.core.UI.components.Or;
import im.getsocial.sdk.core.UI.components.RoundedButton;
import im.getsocial.sdk.core.UI.components.RoundedDrawable;
import im.getsocial.sdk.core.UI.components.RoundedEditText;
import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.error.ErrorManager;
import im.getsocial.sdk.core.observers.EntityChangedObserver;
import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operations.AuthenticateUserWithRegistration;
import im.getsocial.sdk.core.strings.Localisation;
import im.getsocial.sdk.core.util.CompatibilityManager;
import im.getsocial.sdk.core.util.Internet;
import im.getsocial.sdk.core.util.Log;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The screen is a ContentView; every child is added with addScrollingView in the order it appears.
 */
public class AuthenticateWithEmailRegister extends ContentView
{
    byte[] bytes;
    /**
     * Holds the styled terms text shown at the bottom of the screen.
     */
    SpannableStringBuilder termsSpan;
    /**
     * Each error row sits directly below its input and stays GONE until an update helper receives
     * a non-null message for that field.
     */
    private BorderedTextView username_error, email_error, password_error, password_repeated_error;
    /**
     * Fields are compared by reference in TextWatcher.afterTextChanged, so each watcher must be
     * given one of these exact instances.
     */
    private RoundedEditText username, email, password, passwordRepeated;
    /**
     * The update helpers always put the field's own icon on the left and the passed tick or error
     * icon on the right.
     */
    private Drawable user_icon, email_icon, password_icon, tick_icon, error_icon;
    /**
     * Reset to true at the start of each checkInputs run; any failing check clears it, and the
     * method returns it.
     */
    private boolean isInputValid;

    public AuthenticateWithEmailRegister(Context context)
    {
        super(context);

        setTitle(Localisation.getLanguageStrings().SignUpTitle);

        // Sizes and margins all pass through scale(), so layout values are given in unscaled
        // units.
        LinearLayout.LayoutParams facebook_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, scale(40));
        facebook_params.setMargins(scale(8), scale(16), scale(8), 0);

        FacebookButton facebook = new FacebookButton(getContext());
        facebook.setLayoutParams(facebook_params);

        // The Facebook flow drives the same loading indicator as the email flow. On success the
        // screen goes back with previous().
        facebook.setFacebookButtonObserver(new FacebookButton.FacebookButtonObserver()
        {
            @Override public void onFacebookLoginStarted()
            {
                setLoading(true);
            }

            @Override public void onFacebookLoginSuccess()
            {
                previous();
            }

            @Override public void onFacebookLoginFailure()
            {
                // A failed Facebook login shows the plugin error and clears loading so the form
                // can be used again.
                ErrorManager.error(getContext(), ErrorManager.Error.InternalFacebookPlugin);
                setLoading(false);

            }
        });

        addScrollingView(facebook);

        LinearLayout.LayoutParams or_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, scale(33));
        or_params.setMargins(scale(8), 0, scale(8), 0);

        Or or = new Or(getContext());
        or.setLayoutParams(or_params);
        or.setText(Localisation.getLanguageStrings().OrText);

        addScrollingView(or);

        LinearLayout.LayoutParams boxes_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        boxes_params.setMargins(scale(8), 0, scale(8), 0);

        LinearLayout boxes = new LinearLayout(getContext());
        boxes.setLayoutParams(boxes_params);
        boxes.setOrientation(LinearLayout.VERTICAL);

        // The stacked box gets a rounded shape with a fully transparent colour, so only the
        // rounding applies, not a fill.
        RoundedDrawable boxes_shape = new RoundedDrawable(0x00000000, scale(3), RoundedDrawable.ROUND_TYPE.ROUNDED);
        CompatibilityManager.viewSetBackground(boxes, boxes_shape);

        addScrollingView(boxes);

        LinearLayout.LayoutParams username_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, scale(42));
        username_params.setMargins(0, 0, 0, scale(1));

        // The first field is rounded only at the top, middle fields not at all and the last at the
        // bottom, so the four inputs read as one rounded block.
        this.username = new RoundedEditText(getContext(), RoundedEditText.ROUNDED_TOP);
        this.username.setLayoutParams(username_params);
        // Usernames are capped at 16 characters as they are typed, so checkInputs only has to
        // check for empty.
        this.username.setFilters(new InputFilter[] {
                new InputFilter.LengthFilter(16)
        });

        this.username.setPadding(scale(9), 0, scale(12), 0);

        this.username.setInputType(InputType.TYPE_CLASS_TEXT);
        this.username.setHint(Localisation.getLanguageStrings().SignUpUsernamePlaceholder);

        this.username.setContentDescription("Username Input Field");
        this.username.setGravity(Gravity.CENTER_VERTICAL);

        // In the constructor, username here refers to the field just assigned, so the watcher
        // holds the same reference that afterTextChanged compares against.
        this.username.addTextChangedListener(new TextWatcher(username));

        boxes.addView(this.username);

        LinearLayout.LayoutParams username_error_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, scale(42));
        // The negative top margin pulls the error row up by scale(1), which cancels the one-unit
        // bottom margin of the input above it.
        username_error_params.setMargins(0, -scale(1), 0, 0);

        this.username_error = new BorderedTextView(getContext());
        this.username_error.setLayoutParams(username_error_params);
        this.username_error.setPadding(scale(9), 0, scale(12), scale(9));

        this.username_error.setContentDescription("Username Error");
        // Starts with the username-in-use text. Whenever the row is shown, updateUsername replaces
        // this text first.
        this.username_error.setText(Localisation.getLanguageStrings().SignUpUsernameInUseErrorMessage);

        this.username_error.setVisibility(View.GONE);

        boxes.addView(this.username_error);

        LinearLayout.LayoutParams email_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, scale(42));
        email_params.setMargins(0, 0, 0, scale(1));

        this.email = new RoundedEditText(getContext(), RoundedEditText.ROUNDED_NONE);
        this.email.setLayoutParams(email_params);
        this.email.setPadding(scale(9), 0, scale(12), 0);

        this.email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        this.email.setContentDescription("Email Input Field");
        this.email.setHint(Localisation.getLanguageStrings().EmailTitle);
        this.email.setGravity(Gravity.CENTER_VERTICAL);

        this.email.addTextChangedListener(new TextWatcher(email));

        boxes.addView(this.email);

        LinearLayout.LayoutParams email_error_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, scale(42));
        email_error_params.setMargins(0, -scale(1), 0, 0);

        this.email_error = new BorderedTextView(getContext());
        this.email_error.setLayoutParams(email_error_params);
        this.email_error.setContentDescription("Email Error");
        this.email_error.setPadding(scale(9), 0, scale(12), scale(9));

        this.email_error.setText(Localisation.getLanguageStrings().SignUpEmailInUseErrorMessage);

        this.email_error.setVisibility(View.GONE);

        boxes.addView(this.email_error);

        LinearLayout.LayoutParams password_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, scale(42));
        password_params.setMargins(0, 0, 0, scale(1));

        this.password = new RoundedEditText(getContext(), RoundedEditText.ROUNDED_NONE);
        this.password.setLayoutParams(password_params);
        this.password.setPadding(scale(9), 0, scale(12), 0);

        this.password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Setting a password input type switches Android to a monospace typeface. Resetting the
        // typeface after setInputType restores the normal font; doing it in the other order would
        // be undone.
        this.password.setTypeface(Typeface.DEFAULT);

        this.password.setContentDescription("Password Input Field");
        this.password.setHint(Localisation.getLanguageStrings().PasswordTitle);
        this.password.setGravity(Gravity.CENTER_VERTICAL);

        // When text is too long, the start is cut off, so the most recently typed characters stay
        // visible.
        this.password.setEllipsize(TextUtils.TruncateAt.START);

        this.password.addTextChangedListener(new TextWatcher(password));

        boxes.addView(this.password);

        LinearLayout.LayoutParams password_error_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, scale(42));
        password_error_params.setMargins(0, -scale(1), 0, 0);

        this.password_error = new BorderedTextView(getContext());
        this.password_error.setContentDescription("Password Error");
        this.password_error.setLayoutParams(password_error_params);
        this.password_error.setPadding(scale(9), 0, scale(12), scale(9));

        this.password_error.setVisibility(View.GONE);

        boxes.addView(this.password_error);

        // The confirmation field has no bottom margin because it is the last input in the box.
        LinearLayout.LayoutParams password_repeat_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, scale(42));

        this.passwordRepeated = new RoundedEditText(getContext(), RoundedEditText.ROUNDED_BOTTOM);
        this.passwordRepeated.setLayoutParams(password_repeat_params);
        this.passwordRepeated.setPadding(scale(9), 0, scale(12), 0);

        this.passwordRepeated.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        this.passwordRepeated.setTypeface(Typeface.DEFAULT);

        this.passwordRepeated.setContentDescription("Password Confirmation Field");
        this.passwordRepeated.setHint(Localisation.getLanguageStrings().SignUpPassword2Placeholder);
        this.passwordRepeated.setGravity(Gravity.CENTER_VERTICAL);

        this.passwordRepeated.setEllipsize(TextUtils.TruncateAt.START);
        this.passwordRepeated.setCompoundDrawable(password_icon, null, null, null);

        this.passwordRepeated.addTextChangedListener(new TextWatcher(passwordRepeated));

        boxes.addView(this.passwordRepeated);

        LinearLayout.LayoutParams password_repeated_error_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, scale(42));
        password_repeated_error_params.setMargins(0, -scale(1), 0, 0);

        this.password_repeated_error = new BorderedTextView(getContext());
        this.password_repeated_error.setLayoutParams(password_repeated_error_params);
        this.password_repeated_error.setContentDescription("Repeated Password Error");
        this.password_repeated_error.setPadding(scale(9), 0, scale(12), scale(9));

        this.password_repeated_error.setVisibility(View.GONE);

        boxes.addView(this.password_repeated_error);

        LinearLayout.LayoutParams button_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, scale(42));
        button_params.setMargins(scale(8), scale(16), scale(8), 0);

        RoundedButton button = new RoundedButton(getContext(), RoundedButton.BUTTON_STYLE.BUTTON_CALL_TO_ACTION);
        button.setLayoutParams(button_params);
        button.setText(Localisation.getLanguageStrings().SignUpTitle);

        button.setTextSize(16);
        button.setTypeface(Typeface.DEFAULT_BOLD);

        button.setTextColor(0xFFFFFFFF);
        button.setContentDescription("Sign Up");

        button.setGravity(Gravity.CENTER);

        button.setOnClickListener(new OnClickListener()
        {
            @Override public void onClick(View v)
            {
                // The soft keyboard is closed first so the error rows shown by validation are not
                // hidden behind it.
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindowToken(), 0);

                // Every error row is hidden before validation, so only errors from this attempt
                // remain visible.
                username_error.setVisibility(View.GONE);
                email_error.setVisibility(View.GONE);
                password_error.setVisibility(View.GONE);
                password_repeated_error.setVisibility(View.GONE);

                final AuthenticateUserWithRegistration operation = new AuthenticateUserWithRegistration();

                // The observer is attached before validation runs. If validation fails, the
                // operation is simply never sent.
                operation.setObserver(new OperationObserver (true)
                {
                    @Override protected void onSuccess (OperationBase sender)
                    {
                        // Loading is cleared before parsing, so a reply that fails to parse still
                        // leaves the form usable.
                        setLoading(false);

                        try
                        {
                            JSONObject response = ((AuthenticateUserWithRegistration) sender).communication.getResponseBodyAsJSONObject();

                            // The reply body carries its own responseCode. Only 200 closes the
                            // screen; every other value reads data.errorCode. A missing key throws
                            // JSONException, which is only logged.
                            switch (response.getInt("responseCode"))
                            {
                                case HttpURLConnection.HTTP_OK:
                                    previous();
                                    break;

                                default:
                                    switch (response.getJSONObject("data").getInt("errorCode"))
                                    {
                                        // Code 2001 shows the localised username-in-use message
                                        // and 12001 the fixed text "Invalid username". Any other
                                        // code clears the username row and blames the email as
                                        // already in use.
                                        case 2001:
                                            updateUsername(error_icon, Localisation.getLanguageStrings().SignUpUsernameInUseErrorMessage);
                                            break;
                                        case 12001:
                                            updateUsername(error_icon,  "Invalid username");
                                            break;
                                        default:
                                            updateUsername(error_icon, null);
                                            updateEmail(error_icon, Localisation.getLanguageStrings().SignUpEmailInUseErrorMessage);
                                            break;
                                    }

                                    break;
                            }
                        }
                        catch (JSONException e)
                        {
                            Log.e("AuthenticateWithEmailRegister", e, "Could not parse response");
                        }
                    }

                    @Override protected void onFailure (OperationBase sender)
                    {
                        // A transport failure uses Internet.isConnected() to pick between the
                        // no-connection error and the generic error.
                        setLoading(false);

                        if (!Internet.isConnected())
                        {
                            ErrorManager.error(getContext(), ErrorManager.Error.NoInternetConnection);
                        }
                        else
                        {
                            ErrorManager.error(getContext(), ErrorManager.Error.GenericErrorOccurred);
                        }
                    }
                });

                // All four fields are copied into the operation only after every check passes. For
                // example, a 5-character password stops here and sends nothing.
                if(checkInputs(username,email,password,passwordRepeated)) {

                    operation.username = username.getText().toString();
                    operation.email = email.getText().toString();
                    operation.password = password.getText().toString();
                    operation.passwordRepeated = passwordRepeated.getText().toString();

                    // In this anonymous listener, the qualified this is needed to reach the
                    // screen's setLoading.
                    AuthenticateWithEmailRegister.this.setLoading(true);

                    operationHandler.sendOperation(operation);
                }
            }
        });

        addScrollingView(button);

        LinearLayout.LayoutParams empty_row_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, scale(16));

        View empty_row = new View(getContext());
        empty_row_params.weight = 1;

        empty_row.setLayoutParams(empty_row_params);

        addScrollingView(empty_row);
        // The last 19 characters of the terms text are styled as the link
        termsSpan = new SpannableStringBuilder(Localisation.getLanguageStrings().TermsAndConditionsText);
        // If the localised terms text is shorter than 19 characters, the computed start is
        // negative and setSpan throws.
        termsSpan.setSpan(new StyleSpan(Typeface.BOLD), Localisation.getLanguageStrings().TermsAndConditionsText.length() - 19, termsSpan.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        termsSpan.setSpan(new ForegroundColorSpan(0xFF333333), Localisation.getLanguageStrings().TermsAndConditionsText.length() - 19,
                termsSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView htmlTextView = new TextView(getContext());

        // Base text styling for the terms line comes from the configuration's link.text-style
        // entry.
        Utilities.setTextStyle(htmlTextView, GetSocial.getConfiguration().getTextStyle("link.text-style"));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0,scale(16), 0, 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        htmlTextView.setLayoutParams(params);
        htmlTextView.setText(termsSpan);
        htmlTextView.setBackgroundColor(0xFFFFFFFF);
        htmlTextView.setContentDescription(Localisation.getLanguageStrings().TermsAndConditions);
        htmlTextView.setPadding(scale(8),scale(8), scale(8), scale(8));
        htmlTextView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
        htmlTextView.setIncludeFontPadding(false);
        addScrollingView(htmlTextView);

        // Tapping the terms line opens a FloatingWebView titled with the localised terms name
        // through the SDK controller.
        htmlTextView.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                FloatingWebView webView = new FloatingWebView(getContext(), Localisation.getLanguageStrings().TermsAndConditions, "http://www.termshost.example/terms-conditions");
                GetSocial.getController().showContentView(webView);
                JSONObject parameters = new JSONObject();

                try
                {
                    parameters.put("domain", "http://www.termshost.example/terms-conditions/");
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        });

        // Any user entity that appears where there was none, meaning before is null, sends the
        // screen back. This covers sign-ins that complete outside this screen's observers.
        Session.addEntityChangedObserver(new EntityChangedObserver(true)
        {
            @Override
            protected void onEntityChanged(Session.Entity.Type entityType, Session.Entity before, Session.Entity after) {

                if (entityType == Session.Entity.Type.USER && before == null) {
                    previous();

                }

            }
        });
    }

    /**
     * Runs all four checks instead of stopping at the first failure, so every problem is marked in
     * one pass. The parameters shadow the fields of the same names and receive those same fields.
     */
    private boolean checkInputs(RoundedEditText username, RoundedEditText email, RoundedEditText password, RoundedEditText password_repeated)
    {
        isInputValid = true;

        if(TextUtils.isEmpty(username.getText())) {

             updateUsername(error_icon, Localisation.getLanguageStrings().SignUpUsernameEmptyErrorMessage);

        this.isInputValid = false;
        }
        else
        {
            // A filled username only gets a tick; this branch does not hide a server error row
            // still showing from an earlier reply.
            username.setCompoundDrawable(user_icon, null, tick_icon, null);
        }

        // The email must be non-empty and match Android's Patterns.EMAIL_ADDRESS. The inner test
        // picks the message: empty text shows the empty message, and text such as "a@b" that fails
        // the pattern shows the invalid message.
        if(TextUtils.isEmpty(email.getText()) || !Patterns.EMAIL_ADDRESS.matcher(email.getText().toString()).matches())
        {

            if (TextUtils.isEmpty(email.getText())){
                updateEmail(error_icon, Localisation.getLanguageStrings().SignUpEmailEmptyErrorMessage);
            }else{
                updateEmail(error_icon, Localisation.getLanguageStrings().SignUpEmailInvalidErrorMessage);
            }
            this.isInputValid = false;
        }
        else
        {
            updateEmail(tick_icon, null);
        }

        // The confirmation is compared only when the password itself passes. For example, "abc"
        // fails on length and leaves the confirmation field untouched. "secret1" against "secret2"
        // marks only the confirmation as a mismatch and leaves the password field as it was.
        if (TextUtils.isEmpty(password.getText()))
        {
            updatePassword(error_icon, Localisation.getLanguageStrings().SignUpPasswordEmptyErrorMessage);

            this.isInputValid = false;
        }
        else if (password.getText().length() < 6)
        {

            updatePassword(error_icon, Localisation.getLanguageStrings().SignUpPasswordInvalidErrorMessage);
            this.isInputValid = false;
        }
        else
        {
            if(password.getText().toString().equals(password_repeated.getText().toString())){
                updatePassword(tick_icon, null);
                updatePasswordRepeated(tick_icon, null);
            }else {
                updatePasswordRepeated(error_icon, Localisation.getLanguageStrings().SignUpPasswordMismatchErrorMessage);

                this.isInputValid = false;
            }
        }

        return isInputValid;
    }

    /**
     * A null errorString means the field is valid: the text turns dark grey and the error row is
     * removed. A non-null one turns the text red and shows that message. The three helpers below
     * follow the same rule.
     */
    private void updateUsername (Drawable icon, String errorString)
    {
        username.setCompoundDrawable(user_icon, null, icon, null);
        username.setTextColor(errorString != null ? 0xFFFA5A59 : 0xFF333333);

        username_error.setText(errorString);
        username_error.setVisibility(errorString != null ? View.VISIBLE : View.GONE);
    }

    private void updateEmail (Drawable icon, String errorString)
    {
        email.setCompoundDrawable(email_icon, null, icon, null);
        email.setTextColor(errorString != null ? 0xFFFA5A59 : 0xFF333333);

        email_error.setText(errorString);
        email_error.setVisibility(errorString != null ? View.VISIBLE : View.GONE);
    }

    private void updatePassword (Drawable icon, String errorString)
    {
        password.setCompoundDrawable(password_icon, null, icon, null);
        password.setTextColor(errorString != null ? 0xFFFA5A59 : 0xFF333333);

        password_error.setText(errorString);
        password_error.setVisibility(errorString != null ? View.VISIBLE : View.GONE);
    }

    private void updatePasswordRepeated (Drawable icon, String errorString)
    {
        passwordRepeated.setCompoundDrawable(password_icon, null, icon,  null);
        passwordRepeated.setTextColor(errorString != null ? 0xFFFA5A59 : 0xFF333333);

        password_repeated_error.setText(errorString);
        password_repeated_error.setVisibility(errorString != null ? View.VISIBLE : View.GONE);
    }

    /**
     * Clears the marks of whichever field it watches after each edit, removing the right icon,
     * restoring text colour and hiding the error row, so stale errors vanish while the user types.
     */
    private class TextWatcher implements android.text.TextWatcher
    {
        private View watching;

        public TextWatcher(View watching)
        {
            this.watching = watching;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
        {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count)
        {

        }

        @Override
        public void afterTextChanged(Editable editable)
        {
            // Matches by reference against the four input fields; a view that is none of them is
            // ignored.
            if (watching == username)
            {
                updateUsername(null, null);
            }
            else if (watching == email)
            {
                updateEmail(null, null);
            }
            else if (watching == password)
            {
                updatePassword(null, null);
            }
            else if (watching == passwordRepeated)
            {
                updatePasswordRepeated(null, null);
            }
        }
    }
}
