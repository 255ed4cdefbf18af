/*
 * Adds itself as an InputFilter on the first setInputRegex call. It judges each edit by building
 * the full text the edit would produce and matching all of it against the pattern.
 */
package com.hjq.widget.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * An edit text that takes only input which leaves its text matching a regular expression
 * ({@link #setInputRegex}); other input is dropped.
 */
public class RegexEditText extends AppCompatEditText implements InputFilter {

    private Pattern mPattern;

    public RegexEditText(Context context) {
        this(context, null);
    }

    public RegexEditText(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
    }

    public void setInputRegex(String regex) {
        mPattern = Pattern.compile(regex);
        InputFilter[] filters = getFilters();
        // The contains check stops repeat calls from adding the filter twice; they only swap the
        // pattern, and filters that were already set stay in front.
        if (!Arrays.asList(filters).contains(this)) {
            filters = Arrays.copyOf(filters, filters.length + 1);
            filters[filters.length - 1] = this;
            setFilters(filters);
        }
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (mPattern == null) {
            return null;
        }
        String text = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length());
        // Returning null keeps the edit and "" drops it. With \d{0,3} and "12", typing 3 gives
        // "123", which is kept; typing 4 after that gives "1234", which is dropped. Deletions are
        // judged the same way.
        return mPattern.matcher(text).matches() ? null : "";
    }
}
