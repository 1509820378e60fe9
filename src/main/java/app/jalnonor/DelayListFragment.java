/*
 * Each time the view is created, queries all Delay rows and keeps those whose pay station is one
 * of twelve fixed names. It sorts them by name and shows them through a DelayListAdapter.
 */
package app.jalnonor;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.talteria.srbije.R;
import com.talteria.srbije.entities.Delay;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DelayListFragment extends Fragment {

  ListView listView;


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.delay_list, container, false);
    listView = root.findViewById(R.id.delayList);
    // Read fresh from the database each time the view is created.
    List<Delay> delays = SQLite.select().from(Delay.class).queryList();

    // Matching is exact and case-sensitive, so "Niš" would not match "NIŠ". A null station is not
    // in the set and is skipped.
    Set<String> filter = new HashSet<String>();
    filter.add("BEOGRAD");
    filter.add("DOLJEVAC");
    filter.add("DIMITROVGRAD");
    filter.add("OBRENOVAC");
    filter.add("NIŠ");
    filter.add("SIRIG");
    filter.add("STARA PAZOVA");
    filter.add("ŠID");
    filter.add("ŠIMANOVCI");
    filter.add("PREŠEVO");
    filter.add("PRELJINA");
    filter.add("SUBOTICA");


    List<Delay> selected = new ArrayList<Delay>();
    for(Delay del : delays) {
      String station = del.getPayStation();
      if(filter.contains(station)) {
        Log.d("ZZZ", station);
        selected.add(del);
      }
    }
    Collections.sort(selected, new PayStationComparator());

    listView.setAdapter(new DelayListAdapter((AppCompatActivity)getActivity(),  getFragmentManager() , selected));

    return root;
  }


  public class PayStationComparator implements Comparator<Delay> {
    // Compare two items
    public int compare(Delay o1, Delay o2) {
      // String.compareTo compares UTF-16 code units, so accented letters sort after A to Z. "ŠID"
      // comes after "SUBOTICA", and "PRELJINA" comes before "PREŠEVO" because 'L' is below 'Š'.
      return o1.getPayStation().compareTo(o2.getPayStation());
    }
  }
}
