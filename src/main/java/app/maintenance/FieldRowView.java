/*
 * Builds one labelled form row that edits a single value kept in the app's shared preferences,
 * with the editor behaviour chosen by a Class argument. The public constructors chain to the
 * private one, which builds a horizontal label and input pair above a thin divider. They then load
 * the stored value into the input and attach a focus listener that saves it. Dates are saved
 * through a picker dialog when focus arrives, while text and numbers are saved when focus leaves.
 * Any other class gets a label and an input that is never loaded or saved.
 */
package app.maintenance;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talteria.srbije.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import app.ui.AppPreferences;
import app.ui.PutevUtils;

public class FieldRowView extends LinearLayout {
    /**
     * Field initialisers run after the LinearLayout super constructor, so getContext() already
     * returns the constructing context here. Dates show as day, short month name and four-digit
     * year, in Serbian Latin or in English.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("d MMM yyyy", PutevUtils.isSerbianLocale(getContext()) ? Locale.forLanguageTag("sr-Latn-RS") : Locale.ENGLISH);
    private View divider;
    private TextView label;
    private LinearLayout row;

    private EditText input;

    private FieldRowView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        this.label = new TextView(context);
        this.label.setTextColor(ContextCompat.getColor(context, R.color.maintenance_label));
        this.input = new EditText(context);
        this.input.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        this.input.setSingleLine(true);
        this.input.setTextColor(ContextCompat.getColor(context, R.color.maintenance_value));
        this.label.setGravity(Gravity.BOTTOM);
        // Label and input both get width 0 and weight 1, so they split the row width evenly. Only
        // the label gets the fixed row height and a bottom margin, with its text pushed to the
        // bottom.
        LayoutParams labelParams = new LayoutParams(0, getResources().getDimensionPixelSize(R.dimen.field_row_height), 1.0f);
        labelParams.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.field_row_margin));
        LayoutParams inputParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
        inputParams.gravity = Gravity.BOTTOM;
        this.label.setLayoutParams(labelParams);
        this.input.setLayoutParams(inputParams);
        this.row = new LinearLayout(context);
        this.row.setOrientation(HORIZONTAL);
        this.row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.row.addView(this.label);
        this.row.addView(this.input);
        addView(this.row);
        this.divider = new View(context);
        LayoutParams dividerParams = new LayoutParams(LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.divider_height));
        this.divider.setLayoutParams(dividerParams);
        this.divider.setBackgroundColor(ContextCompat.getColor(context, R.color.maintenance_label));
        // The margins go on the params object already attached to the divider, which it reads when
        // it is laid out.
        dividerParams.setMargins(0, context.getResources().getDimensionPixelSize(R.dimen.divider_margin_top), 0, context.getResources().getDimensionPixelSize(R.dimen.divider_margin_bottom));
        addView(this.divider);
        // A tap anywhere on the row drops focus from the input and then takes it back, so the
        // focus listeners below fire even if the input was already focused. For a date row, this
        // is what reopens the picker on a second tap.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FieldRowView.this.input.isFocused()) {
                    FieldRowView.this.input.clearFocus();
                }
                FieldRowView.this.input.requestFocus();
            }
        });
    }

    /**
     * Shorthand that keeps the divider visible.
     */
    public FieldRowView(Context context, String key, Class type) {
        this(context, key, type, false);
    }

    @SuppressLint({"SetTextI18n"})
    public FieldRowView(final Context context, final String key, Class type, boolean hideDivider) {
        this(context);
        String text = "";
        // The {CLONE} marker is stripped only for the label text. The preference key keeps it, so
        // a cloned key shows the same label as its base key but stores its own value. A missing
        // name gives an empty label.
        this.label.setText(PutevUtils.getStringByNameOrDefault(key.replace("{CLONE}", ""), context, "").toUpperCase());
        if (type.equals(Date.class)) {
            final Date date;
            long millis;
            try {
                // Long.MIN_VALUE stands for no saved date. A value of another type under this key
                // throws ClassCastException and is treated the same way.
                millis = AppPreferences.getPreferences(context).getLong(key, Long.MIN_VALUE);
            } catch (ClassCastException ignored) {
                millis = Long.MIN_VALUE;
            }
            if (millis != Long.MIN_VALUE) {
                date = new Date(millis);
                text = this.dateFormat.format(date);
            } else {
                // With nothing saved, the input stays empty and the picker opens at the current
                // day.
                date = new Date();
            }
            this.input.setText(text);
            // TYPE_NULL keeps the keyboard from editing the text, so the date changes only through
            // the picker.
            this.input.setInputType(InputType.TYPE_NULL);
            this.input.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        // Months are zero-based in Calendar, in this dialog and in
                        // GregorianCalendar alike, so the month index passes through unchanged.
                        // Index 2 is March in all three.
                        new DatePickerDialog(context, R.style.DatePickerTheme, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                                // The stored value is the chosen day at midnight in the device's
                                // default time zone. It is written synchronously with commit
                                // before the shown text changes.
                                Calendar gregorianCalendar = new GregorianCalendar(year, month, dayOfMonth);
                                AppPreferences.getEditor(context).putLong(key, gregorianCalendar.getTimeInMillis()).commit();
                                // The next tap opens the picker at the date just saved.
                                date.setTime(gregorianCalendar.getTimeInMillis());
                                FieldRowView.this.input.setText(FieldRowView.this.dateFormat.format(gregorianCalendar.getTime()));
                            }
                        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                    }
                }
            });
        } else if (type.equals(String.class)) {
            // A missing key, or one holding another type, leaves the text empty.
            try {
                text = AppPreferences.getPreferences(context).getString(key, "");
            } catch (ClassCastException ignored) {
            }
            this.input.setText(text);
            this.input.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (!hasFocus) {
                        // Writing only when focus leaves means single keystrokes are not saved one
                        // by one.
                        AppPreferences.getEditor(context).putString(key, FieldRowView.this.input.getText().toString()).commit();
                    }
                }
            });
        } else if (type.equals(Long.class)) {
            long number = 0;
            try {
                number = AppPreferences.getPreferences(context).getLong(key, 0);
            } catch (ClassCastException ignored) {
            }
            // Zero is shown as an empty field, so a stored 0 and a missing key look the same.
            if (number != 0) {
                text = "" + number;
            }
            this.input.setText(text);
            this.input.setInputType(InputType.TYPE_CLASS_NUMBER);
            this.input.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (!hasFocus) {
                        long value = 0;
                        try {
                            // Empty text, unparseable text or a number beyond the long range falls
                            // back to 0, which shows as an empty field the next time the row is
                            // built.
                            value = Long.parseLong(FieldRowView.this.input.getText().toString());
                        } catch (NumberFormatException ignored) {
                        }
                        AppPreferences.getEditor(context).putLong(key, value).commit();
                    }
                }
            });
        }
        // Lets callers join this row visually with the row below it.
        if (hideDivider) {
            this.divider.setVisibility(GONE);
        }
        invalidate();
        requestLayout();
    }
}
