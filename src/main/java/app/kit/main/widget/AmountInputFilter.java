package app.kit.main.widget;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Keeps a text field a money amount as it is typed: digits without a leading zero, then at most
 * one point and two decimals ("12", "12.", "12.5", "0.05"). A point typed first becomes "0.".
 * A change that would break this is refused.
 */
public final class AmountInputFilter implements InputFilter {

    private static final Pattern AMOUNT = Pattern.compile("(0|[1-9]\\d*)(\\.\\d{0,2})?");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String inserted = source.subSequence(start, end).toString();
        if (dest.length() == 0 && inserted.equals(".")) {
            return "0.";
        }
        String result = dest.subSequence(0, dstart) + inserted + dest.subSequence(dend, dest.length());
        if (result.isEmpty() || AMOUNT.matcher(result).matches()) {
            return null;
        }
        return dest.subSequence(dstart, dend);
    }
}
