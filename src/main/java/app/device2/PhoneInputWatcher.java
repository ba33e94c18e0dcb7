/*
 * Text watcher that enables the submit button only while the verification input holds non-blank
 * text; afterTextChanged is the only method that acts.
 */
package app.device2;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.Unit;
import kotlin.text.StringsKt;

public final class PhoneInputWatcher implements TextWatcher {
    public final VerifyPageBinding owner;

    public PhoneInputWatcher(VerifyPageBinding verifyInputHolder) {
        this.owner = verifyInputHolder;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        String text;
        VerifyPageBinding verifyInputHolder = this.owner;
        Unit unit = null;
        if (editable != null && (text = editable.toString()) != null) {
            verifyInputHolder.btnGetSubmit.setEnabled(!StringsKt.isBlank(text));
            unit = Unit.INSTANCE;
        }
        // unit stays null when the Editable is null, so the button is also disabled in that case.
        if (unit == null) {
            verifyInputHolder.btnGetSubmit.setEnabled(false);
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
