package app.jalnonor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.talteria.srbije.R;
import com.talteria.srbije.entities.Delay;

import java.util.List;

/**
 * Adapter for pay station delay rows. The caller's list is used in its given order, and rows have
 * no click handling.
 */
public class DelayListAdapter extends ArrayAdapter {
  private LayoutInflater inflater;

  AppCompatActivity activity;

  final FragmentManager fragmentManager;

  private List<Delay> delays;

  public DelayListAdapter(AppCompatActivity context,
                          FragmentManager fragmentManager,
                          List<Delay> delays) {

    super(context, R.layout.single_news, delays);
    this.activity = context;

    this.delays = delays;
    this.fragmentManager = fragmentManager;
    inflater = LayoutInflater.from(context);
  }



  @Override
  /**
   * Called by the ListView to display a particular row of the list.
   */
  public View getView(final int position, View view, ViewGroup parent) {
    DelayViewHolder holder;
    if (view == null) {
      view = inflater.inflate(R.layout.single_delay, parent, false);
      holder = new DelayViewHolder();
      holder.layout = (LinearLayout) view.findViewById(R.id.station_delay_row);
      holder.stationText = (TextView) view.findViewById(R.id.stationText);
      holder.topDelayText = (TextView) view.findViewById(R.id.topDelayText);
      holder.bottomDelayText = (TextView) view.findViewById(R.id.bottomDelayText);

      view.setTag(holder);
    } else {
      holder = (DelayViewHolder) view.getTag();
    }


    // position indexes the caller's list directly, so that list must not change while it is shown.
    final Delay delay = delays.get(position);


    // Odd positions set a background. Rows 1 and 3 turn grey, while rows 0 and 2 get back the
    // layout's default, none, also when their view was recycled from an odd row.
    if(position % 2 != 0) {
      holder.layout.setBackgroundColor(getContext().getResources().getColor(R.color.list_row_grey));
    } else {
      holder.layout.setBackground(null);
    }

    holder.stationText.setText(delay.getPayStation());
    // A delay of 0 shows the localized "no change" text. Any other value shows minutes, so 15
    // becomes "15 min".
    String decisionText = this.activity.getString(R.string.news_detail_no_change);
    holder.topDelayText.setText( delay.getDelayTop() == 0  ? decisionText : ""+delay.getDelayTop() + " min");

    holder.bottomDelayText.setText( delay.getDelayBottom() == 0  ? decisionText :  ""+delay.getDelayBottom() +" min" );


    return view;
  }

  /**
   * A simple ViewHolder which stores references to the Views
   * used to display a pay station delay in a row of the ListView.
   */
  private static class DelayViewHolder {
    private TextView stationText;
    private TextView topDelayText;
    private TextView bottomDelayText;

    private LinearLayout layout;
  }
}
