/*
 * Loads every construction from the database when the fragment is created. When the locale is not
 * Serbian it drops those without English text, then shows the rest through a
 * ConstructionListAdapter.
 */
package app.jalnonor;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.talteria.srbije.R;
import com.talteria.srbije.entities.Construction;

import java.util.Iterator;
import java.util.List;

import app.ui.PutevUtils;

public class ConstructionListFragment  extends Fragment {

  ListView listView;
  ConstructionListAdapter  adapter;
  List<Construction> constructions;
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Loads all constructions once per fragment creation. The list is filtered in place below, so
    // queryList must return a mutable list.
    constructions = SQLite.select().from(Construction.class).queryList();

    if(! PutevUtils.isSerbianLocale(getContext())) {
      Iterator<Construction> it = constructions.iterator();
      while ( it.hasNext()) {
        Construction current = it.next();
        // A title or text that is null, empty or only whitespace removes the construction. For
        // example "  " trims to length 0.
        if(current.getTitleEn() == null || current.getTextEn() == null
           || current.getTitleEn().trim().length() == 0 ||  current.getTextEn().trim().length() == 0) {
          // Removing through the iterator avoids a ConcurrentModificationException from changing
          // the list inside the loop.
          it.remove();
        }
      }
    }

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.construction_list, container, false);
    adapter = new ConstructionListAdapter((AppCompatActivity) this.getActivity(), this.getFragmentManager(), constructions);
    listView = root.findViewById(R.id.constructionList);
    listView.setAdapter(adapter);
    // The adapter already copied and sorted the list. This call repeats that and tells the
    // ListView to redraw.
    adapter.updateConstructions(constructions);
    return root;
  }
}
