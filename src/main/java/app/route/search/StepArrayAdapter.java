/*
 * Turns an array of Step objects into row_step list rows, each showing the step's HTML instruction
 * as plain text and its distance. The adapter keeps the array and answers getItem, getCount and
 * getView from it directly, using the position as the item id.
 */
package app.route.search;

import android.content.Context;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.ui.PutevUtils;

import com.talteria.srbije.R;
import com.talteria.srbije.entities.Step;

/**
 * @see ArrayAdapter
 */
public class StepArrayAdapter extends ArrayAdapter<Step> {

    private Context context;
    private Step steps[];

    public StepArrayAdapter(
            final Context context,
            final int resource,
            final Step[] objects) {
        super(context, resource, objects);
        this.context = context;
        this.steps = objects;
    }

    @Override
    public Step getItem(final int position) {
        return steps[position];
    }

    @Override
    public int getCount() {
        return steps.length;
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled row is reused, and only its two texts are reset.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_step, parent, false);
        }

        TextView tv_instruction = (TextView) convertView.findViewById(R.id.tv_step_instruction);
        TextView tv_distance = (TextView) convertView.findViewById(R.id.tv_step_distance);

        Step step = steps[position];

        // Format HTML text to look alright
        Spanned instructionText = PutevUtils.fromHtml(step.getInstructions());
        // The replace makes one pass over non-overlapping pairs, so three newlines in a row become
        // two, not one.
        String trimmed = instructionText.toString().replace("\n\n","\n").trim();
        tv_instruction.setText(trimmed);

        int distance = step.getDistance();
        String text;
        // Below 1000 the value is shown in metres as is. At 1000 and above it switches to
        // kilometres, so 2400 becomes 2.4 Km through %.1f, whose decimal separator follows the
        // default locale.
        if (distance < 1000) {
            text = distance + " m";
        } else {
            text = String.format("%.1f Km", distance / 1000.0);
        }

        tv_distance.setText(text);

        return convertView;
    }
}
