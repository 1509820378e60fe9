/*
 * Builds a horizontal row of tappable options, each an icon above a label, sized from a given
 * total width. The constructor works out one item width and derives the icon size, padding and
 * text size from it. For each label it adds a vertical item and highlights the preselected one
 * with a gray icon frame and white text. A tap records the position and passes it to the listener.
 * Icons and colors are set only during construction, so a tap does not restyle the row.
 */
package app.ui;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talteria.srbije.R;

public class OptionRowView extends LinearLayout {
    /**
     * Receives the zero-based position of the tapped item.
     */
    public interface OnOptionSelectedListener {
        void onOptionSelected(int index);
    }

    /**
     * Starts as the constructor's selected argument and is overwritten on each tap. It is read
     * only while the items are built.
     */
    private int selectedIndex = 0;

    /**
     * Private, so a row can only be made through the public constructor with labels and a
     * listener.
     */
    private OptionRowView(Context context) {
        super(context);
    }

    public OptionRowView(Context context, String[] labels, int selected, int totalWidth, final OnOptionSelectedListener listener) {
        this(context);
        this.selectedIndex = selected;
        // Split the available width evenly between the items, leaving 12px per gap
        int itemWidth = Math.round(((totalWidth + 0.0f) - ((labels.length + 1) * 12)) / labels.length);
        // Applied on all four sides of every item, so neighbouring items sit 12px apart.
        int margin = 6;
        // The icon is 60% of the item width: 317 * 0.6 = 190.2, rounded to 190.
        int imageWidth = (int) Math.round(itemWidth * 0.6d);
        Log.d("PUS", "imageWidth: " + imageWidth);
        // Centres the icon in its item: (317 - 190) / 2 = 63.5, rounded to 64 on every side.
        int imagePadding = Math.round((itemWidth - imageWidth) / 2.0f);
        setOrientation(HORIZONTAL);
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 17.0f));
        for (int index = 0; index < labels.length; index++) {
            LinearLayout linearLayout = new LinearLayout(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(margin, margin, margin, margin);
            linearLayout.setLayoutParams(layoutParams);
            linearLayout.setOrientation(VERTICAL);
            LinearLayout iconFrame = new LinearLayout(context);
            iconFrame.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // The listener captures a final copy, because the loop variable changes on each pass
            // and cannot be captured.
            final int position = index;
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OptionRowView.this.selectedIndex = position;
                    listener.onOptionSelected(position);
                }
            });
            ImageView imageView = new ImageView(context);
            // The drawable lookup gets the index and whether it is the selected one. At this point
            // selectedIndex still equals the constructor's selected argument.
            imageView.setImageResource(PutevUtils.getCategoryDrawableId(index, index == this.selectedIndex, context));
            imageView.setMaxWidth(imageWidth);
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(imageWidth, imageWidth);
            imageParams.setMargins(imagePadding, imagePadding, imagePadding, imagePadding);
            imageView.setLayoutParams(imageParams);
            iconFrame.addView(imageView);
            linearLayout.addView(iconFrame);
            TextView textView = new TextView(context);
            textView.setText(labels[index]);
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            textParams.gravity = Gravity.CENTER;
            textView.setLayoutParams(textParams);
            // In pixels, so the text height is half the icon width, e.g. 95px.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, imageWidth / 2.0f);
            linearLayout.addView(textView);
            // Compares with the selected argument; during construction this matches selectedIndex.
            if (index == selected) {
                iconFrame.setBackground(ContextCompat.getDrawable(context, R.drawable.item_bg_squared_gray));
                textView.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                textView.setTextColor(ContextCompat.getColor(context, R.color.pus_black));
            }
            addView(linearLayout);
        }
    }
}
