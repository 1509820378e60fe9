package com.google.android.libraries.places.compat;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

import java.util.Locale;

import app.data.Freezable;

/**
 * Stand-in for the Places compat AutocompletePrediction: one suggested place, its name (primary
 * text) and region (secondary text); a given style marks the typed text inside them.
 */
public class AutocompletePrediction implements Freezable<AutocompletePrediction> {
    private final String primaryText;
    private final String secondaryText;
    private final String query;

    AutocompletePrediction(String primaryText, String secondaryText, String query) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.query = query;
    }

    public CharSequence getFullText(CharacterStyle matchStyle) {
        return mark(primaryText + ", " + secondaryText, matchStyle);
    }

    public CharSequence getPrimaryText(CharacterStyle matchStyle) {
        return mark(primaryText, matchStyle);
    }

    public CharSequence getSecondaryText(CharacterStyle matchStyle) {
        return mark(secondaryText, matchStyle);
    }

    @Override
    public AutocompletePrediction freeze() {
        // Returns the same object here, while the Places library returns a copy that outlives the
        // buffer.
        return this;
    }

    private CharSequence mark(String text, CharacterStyle matchStyle) {
        // Styles only the first occurrence, while the Places library marks each matched substring.
        int start = text.toLowerCase(Locale.ROOT).indexOf(query);
        if (matchStyle == null || start < 0) {
            return text;
        }
        SpannableString marked = new SpannableString(text);
        marked.setSpan(CharacterStyle.wrap(matchStyle), start, start + query.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return marked;
    }
}
