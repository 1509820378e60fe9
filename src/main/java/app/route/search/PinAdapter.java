/*
 * Binds a list of Pin objects to list rows: each row is inflated from row_pin or reused, then
 * filled with the pin's title, its message and a marker icon that PutevUtils picks from the pin's
 * type. Counting and lookup read the list held here.
 */
package app.route.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.PutevUtils;

import com.talteria.srbije.R;
import com.talteria.srbije.entities.Pin;

import java.util.List;

public class PinAdapter extends ArrayAdapter<Pin> {

  private final List<Pin> pins;
  private Context context;

  /**
   * getCount, getItem and getView all use this list directly. resourceId only reaches
   * ArrayAdapter, because getView always inflates row_pin.
   */
  public PinAdapter(Context context, int resourceId, List<Pin> pins) {
    super(context, resourceId, pins);
    this.pins = pins;
    this.context = context;
  }

  @Override
  public Pin getItem(int position) {
    return pins.get(position);
  }

  @Override
  public int getCount() {
    return pins.size();
  }

  @Override
  public long getItemId(int position) {
    // The row's position doubles as its id, so an id changes whenever the list changes.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View rowView = convertView;
    // reuse views
    if (rowView == null) {
      LayoutInflater inflater = (LayoutInflater)
          this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      rowView = inflater.inflate(R.layout.row_pin, parent, false);
    }
    Pin pin = pins.get(position);
    //get the elements
    ImageView icon = (ImageView) rowView.findViewById(R.id.ic);
    TextView title = (TextView) rowView.findViewById(R.id.categoryTitle);
    TextView desc = (TextView) rowView.findViewById(R.id.categoryDesc);

    //set data to the elements
    title.setText(pin.getTitle());
    desc.setText(pin.getMessage());
    icon.setImageResource(PutevUtils.getMarkerDrawableId(pin.getType()));

    return rowView;
  }
}
