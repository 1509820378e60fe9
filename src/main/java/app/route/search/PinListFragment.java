/*
 * Fragment holding a ListView of pins; the list view is found in onCreateView and is filled when
 * the host calls showPins.
 */
package app.route.search;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.talteria.srbije.R;
import com.talteria.srbije.entities.Pin;

import java.util.List;

public class PinListFragment extends Fragment {

  private List<Pin> pins;
  private ListView listView;


  /**
   * Must run after onCreateView has set listView, and with a non-null list. Each call replaces the
   * adapter with a new PinAdapter over the given pins.
   */
  public void showPins(List<Pin> pins) {
    this.pins = pins;
    Log.d("PUS", "got pins" + pins.size());
    listView.setAdapter(new PinAdapter(getContext(), 0, pins));

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_pin_list, container, false);
    listView = (ListView) view.findViewById(R.id.pin_list);

    return view;
  }
}
