/*
 * Builds the password-reset screen: a directions text, one email field with an inline error row,
 * and a send button. The send click hides the keyboard, builds a ForgotPassword operation with its
 * observer, and sends it only if checkInputs accepts the email as non-empty and matching Android's
 * email-address pattern. On success the directions are replaced by the confirmation text and the
 * field and button are hidden. On failure a message appears under the field. The text watcher
 * clears the field's error state as the user edits.
 */
package im.getsocial.sdk.core.UI.content;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import im.getsocial.sdk.core.UI.ContentView;
import im.getsocial.sdk.core.UI.components.BorderedTextView;
import im.getsocial.sdk.core.UI.components.RoundedButton;
import im.getsocial.sdk.core.UI.components.RoundedEditText;
import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operations.ForgotPassword;
import im.getsocial.sdk.core.strings.Localisation;

/**
 * The only constructor is not one layout inflation can call, so the ViewConstructor lint warning
 * is suppressed.
 */
@SuppressLint("ViewConstructor")
public class AuthenticateWithEmailForgotPassword extends ContentView {

    // <editor-fold desc="Variables">
    private TextView               body;
    private RoundedEditText        email;
    private BorderedTextView email_error;
    /**
     * Reset to true on each checkInputs call and cleared by any failed check.
     */
    private boolean isInputValid;
    private Drawable email_icon;
    private Drawable error_icon;
    /**
     * One params object per child: each block replaces the field with a new instance before
     * setting margins, so views never share params.
     */
    private LinearLayout.LayoutParams linearLayoutParams;
    // </editor-fold>

    // <editor-fold desc="Constructors">
    public AuthenticateWithEmailForgotPassword(final Context context) {
        super(context);

        setTitle(Localisation.getLanguageStrings().ForgotPasswordTitle);

        // <editor-fold desc="TextView | Body Text">
        linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.setMargins(scale(8), scale(16), scale(8), 0);
        body = new TextView(getContext());
        body.setIncludeFontPadding(false);
        body.setLayoutParams(linearLayoutParams);
        body.setText(Localisation.getLanguageStrings().ForgotPasswordDirections);
        body.setTextColor(0xFF333333);
        body.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        body.setGravity(Gravity.NO_GRAVITY);
        addScrollingView(body);
        // </editor-fold>

        // <editor-fold desc="Email input EditText">
        linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, scale(42));
        linearLayoutParams.setMargins(scale(8), scale(16), scale(8), 0);
        // Rounded on top only, with the error row directly below it.
        email = new RoundedEditText(getContext(), RoundedEditText.ROUNDED_TOP);
        email.setLayoutParams(linearLayoutParams);
        email.setPadding(scale(9), 0, scale(12), scale(1));
        email.setContentDescription("Email Input Field");
        email.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);
        email.setHint(Localisation.getLanguageStrings().LogInEmailPlaceholder);
        email.setCompoundDrawable(email_icon, null, null, null);
        email.setGravity(Gravity.CENTER_VERTICAL);
        // The watcher clears the error icon and message as soon as the user edits.
        email.addTextChangedListener(new TextWatcher(email));
        addScrollingView(email);
        // </editor-fold>

        // <editor-fold desc="Email error TextView">
        linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, scale(42));
        linearLayoutParams.setMargins(scale(8), 0, scale(8), 0);
        email_error = new BorderedTextView(getContext());
        email_error.setPadding(scale(9), 0, scale(12), scale(9));
        email_error.setLayoutParams(linearLayoutParams);
        // Hidden until a check or server failure supplies a message.
        email_error.setVisibility(GONE);
        email_error.setContentDescription("Email Error");
        addScrollingView(email_error);
        // </editor-fold>

        // <editor-fold desc="Button | Send">
        linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, scale(42));
        linearLayoutParams.setMargins(scale(8), scale(16 ), scale(8), 0);
        // Final so the success callback can hide it.
        final RoundedButton send_button = new RoundedButton(getContext(),
                RoundedButton.BUTTON_STYLE.BUTTON_CALL_TO_ACTION);
        send_button.setLayoutParams(linearLayoutParams);
        send_button.setText(Localisation.getLanguageStrings().SendButton);
        send_button.setTextColor(Color.WHITE);
        send_button.setTextSize(19);
        send_button.setTypeface(Typeface.DEFAULT_BOLD);
        send_button.setContentDescription("Send");
        send_button.setGravity(Gravity.CENTER);
        send_button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is closed on every click, whether or not the input passes.
                imm.hideSoftInputFromWindow(getWindowToken(), 0);
                // Clears the previous attempt's error before this one runs.
                email_error.setVisibility(GONE);

                final ForgotPassword operation = new ForgotPassword();
                operation.email = email.getText().toString();

                // The observer is attached before validation; when validation fails, the operation
                // is dropped without being sent.
                operation.setObserver(new OperationObserver(true) {
                    @Override
                    protected void onSuccess(final OperationBase operation) {
                        setLoading(false);

                        body.setText(Localisation.getLanguageStrings().RememberPasswordConfirmationDirections);
                        // INVISIBLE keeps their space, so the layout does not shift, and the
                        // hidden button cannot send a second request.
                        email.setVisibility(INVISIBLE);
                        send_button.setVisibility(INVISIBLE);
                    }

                    @Override
                    protected void onFailure(final OperationBase operation) {
                        setLoading(false);

                        // Every failure maps to the same invalid-credentials message, whatever the
                        // cause.
                        email_error.setText(Localisation.getLanguageStrings().RememberPasswordEmailInvalidCredentialsErrorMessage);
                        email_error.setVisibility(VISIBLE);
                    }
                });

                // Loading starts just before sending; both callbacks turn it off.
                if (checkInputs(email)) {
                    setLoading(true);
                    operationHandler.sendOperation(operation);
                }
            }
        });
        addScrollingView(send_button);
        // </editor-fold>

    }

    /**
     * Rules are checked in order and only the first failure is shown. Example: "" gives the
     * empty-email message; "user@" is non-empty but fails Patterns.EMAIL_ADDRESS and gives the
     * invalid-email message. A valid address leaves the field's state unchanged.
     */
    private boolean checkInputs(final RoundedEditText email) {
        isInputValid = true;

        if (TextUtils.isEmpty(email.getText())) {
            updateEmail(error_icon, Localisation.getLanguageStrings().RememberPasswordEmailEmptyErrorMessage);
            isInputValid = false;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email.getText().toString()).matches()) {
            updateEmail(error_icon, Localisation.getLanguageStrings().RememberPasswordEmailInvalidErrorMessage);
            isInputValid = false;
        }

        return isInputValid;
    }

    /**
     * A null errorString means valid: dark text, no error row. Otherwise the text turns red and
     * the row shows the message; the left icon always stays email_icon.
     */
    private void updateEmail(final Drawable icon, final String errorString) {
        email.setCompoundDrawable(email_icon, null, icon, null);
        email.setTextColor(errorString != null ? 0xFFFA5A59 : 0xFF333333);
        email_error.setText(errorString);
        email_error.setVisibility(errorString != null ? VISIBLE : GONE);
    }
    // </editor-fold>

    // <editor-fold desc="TextWatcher">
    private class TextWatcher implements android.text.TextWatcher {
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
            // Only the email field is watched; an edit clears its right icon and error row.
            if (watching == email) {
                updateEmail(null, null);
            }
        }
    }
    // </editor-fold>
}
