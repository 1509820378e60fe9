package app.maintenance;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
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

/**
 * One labelled input row bound to a single preference key. It loads the stored value when built
 * and writes changes back itself.
 */
public class FieldRowView extends LinearLayout {
    /**
     * This field initializer runs after super(context), so getContext() already returns the
     * context passed in. Dates show as day, abbreviated month and four-digit year.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("d MMM yyyy", PutevUtils.isSerbianLocale(getContext()) ? Locale.forLanguageTag("sr-Latn-RS") : Locale.ENGLISH);
    private View divider;
    private TextView label;
    private LinearLayout row;

    private EditText input;

    /**
     * Builds the layout only: label and input share the row width equally (zero width, weight 1),
     * with a divider below.
     */
    private FieldRowView(Context context) {
        super(context);
        setOrientation(1);
        this.label = new TextView(context);
        this.label.setTextColor(ContextCompat.getColor(context, R.color.maintenance_label));
        this.input = new EditText(context);
        this.input.setImeOptions(5);
        this.input.setSingleLine(true);
        this.input.setTextColor(ContextCompat.getColor(context, R.color.maintenance_value));
        this.label.setGravity(80);
        LayoutParams layoutParams = new LayoutParams(0, getResources().getDimensionPixelSize(R.dimen.field_row_height), 1.0f);
        layoutParams.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.field_row_margin));
        LayoutParams layoutParams2 = new LayoutParams(0, -2, 1.0f);
        layoutParams2.gravity = 80;
        this.label.setLayoutParams(layoutParams);
        this.input.setLayoutParams(layoutParams2);
        this.row = new LinearLayout(context);
        this.row.setOrientation(0);
        this.row.setLayoutParams(new LayoutParams(-1, -2));
        this.row.addView(this.label);
        this.row.addView(this.input);
        addView(this.row);
        this.divider = new View(context);
        LayoutParams layoutParams3 = new LayoutParams(-1, context.getResources().getDimensionPixelSize(R.dimen.divider_height));
        this.divider.setLayoutParams(layoutParams3);
        this.divider.setBackgroundColor(ContextCompat.getColor(context, R.color.maintenance_label));
        // The margins are set after setLayoutParams, but the view holds this same object and
        // layout happens later, so they still apply.
        layoutParams3.setMargins(0, context.getResources().getDimensionPixelSize(R.dimen.divider_margin_top), 0, context.getResources().getDimensionPixelSize(R.dimen.divider_margin_bottom));
        addView(this.divider);
        // Clearing focus first makes requestFocus fire a fresh focus gain. That gain is what
        // reopens the date picker on a repeated tap.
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

    public FieldRowView(Context context, String str, Class cls) {
        this(context, str, cls, false);
    }

    @SuppressLint({"SetTextI18n"})
    public FieldRowView(final Context context, final String str, Class cls, boolean z) {
        this(context);
        String str2 = "";
        // The label resource name is the key with {CLONE} removed, and the label is shown in upper
        // case.
        this.label.setText(PutevUtils.getStringByNameOrDefault(str.replace("{CLONE}", str2), context, str2).toUpperCase());
        if (cls.equals(Date.class)) {
            final Date date;
            long j;
            // Long.MIN_VALUE marks "no date stored". A key holding another type is treated the
            // same way.
            long j2 = Long.MIN_VALUE;
            try {
                j = AppPreferences.getPreferences(context).getLong(str, Long.MIN_VALUE);
            } catch (ClassCastException unused) {
                j = j2;
            }
            if (j != j2) {
                date = new Date(j);
                str2 = this.dateFormat.format(date);
            } else {
                // With no stored date the field stays empty, and the picker opens at the current
                // date.
                date = new Date();
            }
            this.input.setText(str2);
            // Typing is disabled, so dates are entered only through the picker.
            this.input.setInputType(0);
            this.input.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean z) {
                    if (z) {
                        Calendar instance = Calendar.getInstance();
                        instance.setTime(date);
                        new DatePickerDialog(context, R.style.DatePickerTheme, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
                                // DatePicker gives a zero-based month, which GregorianCalendar
                                // also expects. The stored millis are midnight in the default time
                                // zone.
                                Calendar gregorianCalendar = new GregorianCalendar(i, i2, i3);
                                // commit writes synchronously before the text is updated.
                                AppPreferences.getEditor(context).putLong(str, gregorianCalendar.getTimeInMillis()).commit();
                                // The next tap opens the picker at the date just saved.
                                date.setTime(gregorianCalendar.getTimeInMillis());
                                FieldRowView.this.input.setText(FieldRowView.this.dateFormat.format(gregorianCalendar.getTime()));
                            }
                        }, instance.get(1), instance.get(2), instance.get(5)).show();
                    }
                }
            });
        } else if (cls.equals(String.class)) {
            try {
                str2 = AppPreferences.getPreferences(context).getString(str, "");
            } catch (ClassCastException unused2) {
            }
            this.input.setText(str2);
            this.input.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean z) {
                    // Text is saved only when the field loses focus.
                    if (!z) {
                        AppPreferences.getEditor(context).putString(str, FieldRowView.this.input.getText().toString()).commit();
                    }
                }
            });
        } else if (cls.equals(Long.class)) {
            long j3 = 0;
            try {
                j3 = AppPreferences.getPreferences(context).getLong(str, 0);
            } catch (ClassCastException unused3) {
            }
            // A stored 0 and an absent key both show as an empty field.
            if (j3 != 0) {
                str2 = "" + j3;
            }
            this.input.setText(str2);
            this.input.setInputType(2);
            this.input.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean z) {
                    if (!z) {
                        long j = 0;
                        try {
                            // Empty, non-numeric or out-of-range text, such as "12a", saves as 0.
                            // That value then shows as empty when the row is next built.
                            j = Long.parseLong(FieldRowView.this.input.getText().toString());
                        } catch (NumberFormatException unused) {
                        }
                        AppPreferences.getEditor(context).putLong(str, j).commit();
                    }
                }
            });
        }
        // True hides this row's divider.
        if (z) {
            this.divider.setVisibility(8);
        }
        invalidate();
        requestLayout();
    }
}
