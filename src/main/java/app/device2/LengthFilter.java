/*
 * Input filter that rejects whitespace-only input. When the inserted text is non-null and blank,
 * it returns an empty string so nothing is inserted. Otherwise it returns null, which keeps the
 * text as typed. Both type codes behave the same way.
 */
package app.device2;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.text.StringsKt;

public final class LengthFilter implements InputFilter {
    public final int type;

    public LengthFilter(int type) {
        this.type = type;
    }

    @Override // android.text.InputFilter
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int type = this.type;
        String result = null;
        switch (type) {
            case 0:
                if (source != null && StringsKt.isBlank(source)) {
                    result = "";
                }
                return result;
            default:
                if (source != null && StringsKt.isBlank(source)) {
                    result = "";
                }
                return result;
        }
    }
}
