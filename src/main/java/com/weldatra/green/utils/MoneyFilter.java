package com.weldatra.green.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * Lets a field hold only an amount of money: digits without a leading zero, and at most one
 * decimal point followed by at most two digits ("0", "12", "12.", "12.5", "12.50").
 */
public class MoneyFilter implements InputFilter {

    private static final Pattern AMOUNT = Pattern.compile("(0|[1-9]\\d*)(\\.\\d{0,2})?");

    /**
     * @param editText the field the filter is set on; the filter reads only what it is given
     */
    public MoneyFilter(EditText editText) {
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (start == end) {
            // Deleting is always allowed.
            return null;
        }
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (".".equals(result)) {
            // A point typed into an empty field starts the amount as "0.".
            return "0.";
        }
        return AMOUNT.matcher(result).matches() ? null : "";
    }
}
