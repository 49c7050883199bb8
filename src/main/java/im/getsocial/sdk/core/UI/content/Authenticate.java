/*
 * Builds the log-in screen as a ContentView, stacking its views in the scrolling area in order: a
 * Facebook button, an email and password block with inline error rows, a log-in button, links to
 * the forgot-password and sign-up screens, and a terms footer. A log-in click first validates both
 * fields locally through checkInputs. It then sends an AuthenticateUserWithUsernameOrEmail
 * operation, whose observer reads responseCode from the JSON body and either returns to the
 * previous screen or shows errors. updateEmail and updatePassword are the one place that sets a
 * field's right icon, text colour and error row, and the text watchers call them with nulls to
 * clear that state as the user types. A session observer also returns to the previous screen once
 * a user entity first appears.
 */
package im.getsocial.sdk.core.UI.content;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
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
import im.getsocial.sdk.core.operations.AuthenticateUserWithUsernameOrEmail;
import im.getsocial.sdk.core.strings.Localisation;
import im.getsocial.sdk.core.util.CompatibilityManager;
import im.getsocial.sdk.core.util.Internet;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lint warning is suppressed because the only constructor takes a String as well as the
 * Context, so layout inflation cannot create this view.
 */
@SuppressLint("ViewConstructor")
public class Authenticate extends ContentView {

    // <editor-fold desc="Variables">
    private        RoundedEditText   email;
    private        RoundedEditText   password;
    private BorderedTextView email_error;
    private BorderedTextView password_error;
    /**
     * Reset to true at the start of each checkInputs call, so it holds only the result of the
     * latest check.
     */
    private boolean isInputValid;
    /**
     * Styled copy of the localised terms text, built once in the constructor and shown by the
     * footer.
     */
    private SpannableStringBuilder termsSpan;
    // </editor-fold>
    // <editor-fold> - Static variables
    private static boolean          isInputBoxVisible = false;
    private Drawable email_icon;
    private Drawable password_icon;
    /**
     * error_icon and tick_icon go in the right-hand drawable slot through updateEmail and
     * updatePassword; passing null there removes the right icon.
     */
    private Drawable error_icon;
    private Drawable tick_icon;

    // </editor-fold>
    // <editor-fold desc="Constructors">

    public Authenticate(final Context context, String title) {
        super(context);

        // The title always comes from the localised log-in string.
        setTitle(Localisation.getLanguageStrings().LogInTitle);

        LinearLayout.LayoutParams linearLayoutParams;

        // <editor-fold desc="Facebook button">
        linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, scale(40));
        linearLayoutParams.setMargins(scale(8), scale(16), scale(8), 0);
        FacebookButton facebookButton = new FacebookButton(getContext());
        facebookButton.setLayoutParams(linearLayoutParams);
        facebookButton.setContentDescription("Facebook Login");
        // Facebook login drives the shared loading state: started turns it on, success pops this
        // screen, and failure reports the plugin error and turns loading off.
        facebookButton.setFacebookButtonObserver(new FacebookButton.FacebookButtonObserver() {
            @Override
            public void onFacebookLoginStarted() {
                setLoading(true);
            }

            @Override
            public void onFacebookLoginSuccess() {
                previous();
            }

            @Override
            public void onFacebookLoginFailure() {
                ErrorManager.error(getContext(), ErrorManager.Error.InternalFacebookPlugin);
                setLoading(false);
            }
        });
        // Each addScrollingView call appends below the previous one, so the order of these blocks
        // is the on-screen order.
        addScrollingView(facebookButton);
        // </editor-fold>
        // <editor-fold desc="Or line">
        linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, scale(33));
        linearLayoutParams.setMargins(scale(8), 0, scale(8), 0);
        Or _or = new Or(getContext());
        _or.setLayoutParams(linearLayoutParams);
        _or.setText(Localisation.getLanguageStrings().OrText);
        _or.setContentDescription(Localisation.getLanguageStrings().OrText);
        addScrollingView(_or);
        // </editor-fold>
        // <editor-fold desc="Linear Layout for input boxes">
        linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.setMargins(scale(8), 0, scale(8), 0);
        // Final because the log-in click listener reads its visibility to decide whether to
        // validate and submit.
        final LinearLayout inputBoxes = new LinearLayout(getContext());
        inputBoxes.setLayoutParams(linearLayoutParams);
        inputBoxes.setOrientation(LinearLayout.VERTICAL);
        CompatibilityManager.viewSetBackground(inputBoxes,
                new RoundedDrawable(Color.TRANSPARENT, scale(3), RoundedDrawable.ROUND_TYPE.ROUNDED));
        addScrollingView(inputBoxes);
        // </editor-fold>
        // <editor-fold desc="Email input EditText">
        linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, scale(42));
        linearLayoutParams.setMargins(0, 0, 0, scale(1));
        // The email field is rounded on top and the password field on the bottom so the pair reads
        // as one rounded block; the scale(1) bottom margin leaves a thin gap between them.
        email = new RoundedEditText(getContext(), RoundedEditText.ROUNDED_TOP);
        email.setLayoutParams(linearLayoutParams);
        email.setPadding(scale(9), 0, scale(12), scale(1));
        email.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);
        email.setHint(Localisation.getLanguageStrings().LogInEmailPlaceholder);
        email.setContentDescription("Email Input Field");
        email.setGravity(Gravity.CENTER_VERTICAL);
        // Any edit clears this field's icon and error row through the watcher.
        email.addTextChangedListener(new TextWatcher(email));
        inputBoxes.addView(email);
        // </editor-fold>
        // <editor-fold desc="Email error TextView">
        linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, scale(42));
        email_error = new BorderedTextView(getContext());
        email_error.setPadding(scale(9), 0, 0 , scale(9));
        email_error.setLayoutParams(linearLayoutParams);
        email_error.setContentDescription("Email Input Error");
        // Stays hidden until updateEmail receives a non-null message.
        email_error.setVisibility(View.GONE);
        inputBoxes.addView(email_error);
        // </editor-fold>
        // <editor-fold desc="Password input EditText">
        linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, scale(42));
        password = new RoundedEditText(getContext(), RoundedEditText.ROUNDED_BOTTOM);
        password.setLayoutParams(linearLayoutParams);
        password.setPadding(scale(9), 0, scale(12), 0);
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Set after setInputType, because the password variation switches the field to a monospace
        // face; swapping these two lines would lose the default typeface.
        password.setTypeface(Typeface.DEFAULT);
        password.setContentDescription("Password Input Field");
        password.setHint(Localisation.getLanguageStrings().PasswordTitle);
        // Password icon on the left; the right slot is left for the error icon.
        password.setCompoundDrawable(password_icon, null, null, null);
        password.setGravity(Gravity.CENTER_VERTICAL);
        password.addTextChangedListener(new TextWatcher(password));
        inputBoxes.addView(password);
        // </editor-fold>
        // <editor-fold desc="Password error TextView">
        linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, scale(42));
        password_error = new BorderedTextView(getContext());
        password_error.setLayoutParams(linearLayoutParams);
        password_error.setPadding(scale(9), 0, 0 , scale(9));
        password_error.setContentDescription("Password Error");
        password_error.setVisibility(GONE);
        inputBoxes.addView(password_error);
        // </editor-fold>
        // <editor-fold desc="Button | Log In">
        linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, scale(42));
        linearLayoutParams.setMargins(scale(8), scale(16 ), scale(8), 0);
        RoundedButton log_in_button = new RoundedButton(getContext(),
                RoundedButton.BUTTON_STYLE.BUTTON_CALL_TO_ACTION);
        log_in_button.setLayoutParams(linearLayoutParams);
        log_in_button.setText(Localisation.getLanguageStrings().LogIn);
        log_in_button.setTextColor(Color.WHITE);
        log_in_button.setTextSize(19);
        log_in_button.setTypeface(Typeface.DEFAULT_BOLD);
        log_in_button.setContentDescription("Login");
        log_in_button.setGravity(Gravity.CENTER);
        log_in_button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Errors from the previous attempt are hidden first, so only this click's
                // validation result is shown.
                email_error.setVisibility(GONE);
                password_error.setVisibility(GONE);

                // A hidden input block is not validated; the click then only reaches the lines
                // that make it visible.
                if (inputBoxes.getVisibility() == GONE) {

                } else if ( inputBoxes.getVisibility() == VISIBLE) {
                    if (checkInputs(email, password)) {
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        // The keyboard is closed only after the inputs pass, so a user fixing an
                        // error keeps it open.
                        imm.hideSoftInputFromWindow(getWindowToken(), 0);

                        // A fresh operation is built on every valid click, carrying the field text
                        // at that moment.
                        final AuthenticateUserWithUsernameOrEmail operation = new AuthenticateUserWithUsernameOrEmail();
                        // The email field is sent as usernameOrEmail with only an emptiness check,
                        // so plain usernames are accepted.
                        operation.usernameOrEmail = email.getText().toString();
                        operation.password = password.getText().toString();

                        // A 200 in the JSON body means success. Any other code shows the
                        // credentials error. A body that cannot be parsed shows a generic error.
                        operation.setObserver(new OperationObserver(true) {

                            @Override
                            protected void onSuccess(final OperationBase operation) {
                                // Loading is cleared before the body is parsed, so every branch
                                // below ends with the spinner off.
                                setLoading(false);

                                try {
                                    final JSONObject responseBody = ((AuthenticateUserWithUsernameOrEmail) operation).communication.getResponseBodyAsJSONObject();
                                    // For example, a body code of 200 pops this screen with
                                    // previous(), while 400 or 401 shows the credentials error
                                    // under the email field.
                                    if (responseBody.getInt("responseCode") == HttpURLConnection.HTTP_OK) {
                                        previous();
                                    } else {
                                        showAccountError();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    ErrorManager.error(getContext(), ErrorManager.Error.GenericErrorOccurred);
                                }
                            }

                            @Override
                            protected void onFailure(final OperationBase operation) {
                                setLoading(false);

                                try {
                                    final JSONObject responseBody = ((AuthenticateUserWithUsernameOrEmail) operation).communication.getResponseBodyAsJSONObject();
                                    // On failure, only a 401 in the body gets an inline error; any
                                    // other parsable code gets a generic error. If parsing throws,
                                    // the user sees a no-connection error or a generic error,
                                    // depending on current connectivity.
                                    if (responseBody.getInt("responseCode") == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                        showAccountError();
                                    } else {
                                        ErrorManager.error(getContext(), ErrorManager.Error.GenericErrorOccurred);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // The fallback message depends on connectivity checked now,
                                    // not at send time.
                                    if (!Internet.isConnected()) {
                                        ErrorManager.error(getContext(), ErrorManager.Error.NoInternetConnection);
                                    } else {
                                        ErrorManager.error(getContext(), ErrorManager.Error.GenericErrorOccurred);
                                    }
                                }
                            }
                        });
                        operationHandler.sendOperation(operation);
                        // Loading is turned on once the operation is handed to operationHandler;
                        // each observer callback turns it off.
                        setLoading(true);
                    }
                }

                // Reached on every click, valid or not, so the block ends up visible and the
                // static flag read by isInputVisible becomes true for all instances.
                inputBoxes.setVisibility(View.VISIBLE);
                isInputBoxVisible = true;
            }
        });
        addScrollingView(log_in_button);
        // </editor-fold>
        // <editor-fold desc="Forgot password link">
        TextView forgot_password_link = new TextView(getContext());
        // Link styling comes from the "link.text-style" entry of the global configuration; the
        // sign-up and terms texts use the same entry.
        Utilities.setTextStyle(forgot_password_link, GetSocial.getConfiguration().getTextStyle("link.text-style"));
        forgot_password_link.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        forgot_password_link.setPadding(scale(8), scale(16), scale(8), 0);
        forgot_password_link.setIncludeFontPadding(false);
        forgot_password_link.setGravity(Gravity.LEFT);
        forgot_password_link.setText(Localisation.getLanguageStrings().LogInForgotPassword);
        forgot_password_link.setContentDescription("Forgot Password");
        forgot_password_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pushes the password-reset screen; the back path returns here.
                next(new AuthenticateWithEmailForgotPassword(getContext()));
            }
        });
        addScrollingView(forgot_password_link);
        // </editor-fold>
        // <editor-fold desc="Don't have an account yet? link">
        linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.setMargins(0, scale(36), 0, scale(16));
        // Centres the sign-up text horizontally within its full-width row.
        linearLayoutParams.gravity = Gravity.CENTER;

        TextView new_user_text = new TextView(getContext());
        Utilities.setTextStyle(new_user_text, GetSocial.getConfiguration().getTextStyle("link.text-style"));
        new_user_text.setLayoutParams(linearLayoutParams);
        new_user_text.setGravity(Gravity.CENTER);
        new_user_text.setText(Localisation.getLanguageStrings().LogInSignUp);
        new_user_text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pushes the registration screen.
                next(new AuthenticateWithEmailRegister(getContext()));
            }
        });
        addScrollingView(new_user_text);
        // </editor-fold>

        // <editor-fold desc="Invisible View vertical stub">
        View fillSpaceView = new View(getContext());
        linearLayoutParams = new LinearLayout.LayoutParams(0, 0);
        linearLayoutParams.weight = 1;
        // A zero-sized view with weight 1 absorbs spare height in the scrolling container, pushing
        // the following terms footer toward the bottom when the content is short.
        fillSpaceView.setLayoutParams(linearLayoutParams);
        addScrollingView(fillSpaceView);
        // </editor-fold>
        // <editor-fold desc="TextView | Button | Terms & Conditions">
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Asks the parent to pin the footer to the bottom edge.
        relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        termsSpan = new SpannableStringBuilder(Localisation.getLanguageStrings().TermsAndConditions);
        // Bolds the last 19 characters of the localised text: for a 50-character string the span
        // covers indexes 31 to 50. The text must be at least 19 characters long, or the start
        // index is negative and setSpan throws.
        termsSpan.setSpan(new StyleSpan(Typeface.BOLD), Localisation.getLanguageStrings().TermsAndConditions.length() - 19, termsSpan.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Same range as the bold span, coloured dark grey; the differing span flags only matter if
        // text is inserted at the edges, and the builder is not edited afterwards.
        termsSpan.setSpan(new ForegroundColorSpan(0xFF333333), Localisation.getLanguageStrings().TermsAndConditions.length() - 19, termsSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView terms_conditions_button = new TextView(getContext());
        Utilities.setTextStyle(terms_conditions_button, GetSocial.getConfiguration().getTextStyle("link.text-style"));
        terms_conditions_button.setLayoutParams(relativeLayoutParams);
        terms_conditions_button.setText(termsSpan);
        terms_conditions_button.setContentDescription("Terms & Conditions");
        terms_conditions_button.setBackgroundColor(Color.WHITE);
        terms_conditions_button.setPadding(scale(8), scale(8), scale(8), scale(8));
        terms_conditions_button.setGravity(Gravity.CENTER);
        terms_conditions_button.setIncludeFontPadding(false);
        terms_conditions_button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The terms page is shown through the global controller in a FloatingWebView, not
                // pushed with next().
                GetSocial.getController().showContentView(new FloatingWebView(getContext(), Localisation.getLanguageStrings().TermsAndConditions, "http://www.game-site.example/terms-conditions"));

                JSONObject object = new JSONObject();
                try {
                    object.put("domain", "http://www.game-site.example/terms-conditions/");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        addScrollingView(terms_conditions_button);
        // </editor-fold>

        // <editor-fold desc="EntityChangedObserver">
        Session.addEntityChangedObserver(new EntityChangedObserver(true) {
            @Override
            protected void onEntityChanged(Session.Entity.Type entityType, Session.Entity before, Session.Entity after) {
                // Fires only for a USER change that has no previous entity, that is none to signed
                // in; a switch from one user to another is ignored.
                if (entityType == Session.Entity.Type.USER && before == null) {
                    previous();
                }
            }
        });
        // </editor-fold>
    }

    /**
     * Checks both fields every time, even after the email fails, so both error rows can show at
     * once. Example: an empty email and the password "abc" give the email-empty and
     * password-too-short messages and return false. The email only needs to be non-empty and then
     * gets the tick icon; a valid password leaves its field as it was.
     */
    private boolean checkInputs(final RoundedEditText email, final RoundedEditText password) {
        isInputValid = true;

        if (TextUtils.isEmpty(email.getText())) {
            updateEmail(error_icon, Localisation.getLanguageStrings().LogInEmailEmptyErrorMessage);
            isInputValid = false;
        } else {
            updateEmail(tick_icon, null);
        }

        if (TextUtils.isEmpty(password.getText())) {
            updatePassword(error_icon, Localisation.getLanguageStrings().LogInPasswordEmptyErrorMessage);
            isInputValid = false;
        } else if (password.getText().length() < 6) {
            updatePassword(error_icon, Localisation.getLanguageStrings().SignUpPasswordInvalidErrorMessage);
            isInputValid = false;
        }

        return isInputValid;
    }

    /**
     * A null errorString means valid: dark text and no error row; a non-null one turns the text
     * red and shows the row with that message. The left icon is always reset to email_icon.
     */
    private void updateEmail(final Drawable icon, final String errorString) {
        email.setCompoundDrawable(email_icon, null, icon, null);
        email.setTextColor(errorString != null ? 0xFFFA5A59 : 0xFF333333);
        email_error.setText(errorString);
        email_error.setVisibility(errorString != null ? VISIBLE : GONE);
    }

    private void updatePassword(final Drawable icon, final String errorString) {
        password.setCompoundDrawable(password_icon, null, icon, null);
        password.setTextColor(errorString != null ? 0xFFFA5A59 : 0xFF333333);
        password_error.setText(errorString);
        password_error.setVisibility(errorString != null ? VISIBLE : GONE);
    }

    private void showAccountError() {
        // The credentials message is shown only under the email field.
        updateEmail(error_icon, Localisation.getLanguageStrings().LogInInvalidCredentialsErrorMessage);
        // The password field gets the error icon but no message, so its row stays hidden.
        updatePassword(error_icon, null);
    }


    // </editor-fold>

    // <editor-fold desc="TextWatcher">
    private class TextWatcher implements android.text.TextWatcher {
        /**
         * The field this watcher serves, compared by reference in afterTextChanged.
         */
        private View watching;

        public TextWatcher(final View watching) {
            this.watching = watching;
        }

        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        }

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        }

        @Override
        public void afterTextChanged(final Editable editable) {
            // Any edit clears that field's right icon and error, including a tick set by an
            // earlier check.
            if (watching == email) {
                updateEmail(null, null);
            } else if (watching == password) {
                updatePassword(null, null);
            }
        }
    }
    // </editor-fold>

    public static boolean isInputVisible() {
        // Static, so it is shared by every instance; it becomes true after the first log-in click,
        // and nothing in this class sets it back to false.
        return isInputBoxVisible;
    }

}
