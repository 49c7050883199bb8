/*
 * An EditText themed with the platform Theme that keeps the keyboard's Enter action and makes Back
 * close the keyboard.
 */
package im.getsocial.sdk.core.UI.components;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class CustomEditText extends EditText {

	public CustomEditText(Context context) {
		super(new ContextThemeWrapper(context, android.R.style.Theme));
	}

	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		InputConnection conn = super.onCreateInputConnection(outAttrs);
		// Clearing this flag lets the keyboard show the field's action key instead of suppressing
		// it.
		outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
		return conn;
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		boolean result = false;
		// Back is consumed here for both its down and up events: the keyboard is hidden and true
		// stops further dispatch; other keys use the default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			result = true;
		} else {
			result = super.onKeyPreIme(keyCode, event);
		}
		return result;
	}
}
