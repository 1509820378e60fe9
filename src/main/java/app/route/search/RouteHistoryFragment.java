/*
 * Hosts the route history list. onAttach takes the host context as the RouteListener, onCreate
 * copies the routes stored in AppPreferences and builds one RouteHistoryAdapter over that copy,
 * and onCreateView attaches the adapter to the inflated RecyclerView. Because onAttach runs before
 * onCreate, the adapter receives a listener that is already set. addRoute inserts at the head of
 * the shared list and refreshes the whole adapter.
 */
package app.route.search;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.AppPreferences;

import com.talteria.srbije.R;
import com.talteria.srbije.entities.Route;

import java.util.ArrayList;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the {@link RouteListener} interface.
 */
public class RouteHistoryFragment extends Fragment {

    private RouteListener listener;
    private RouteHistoryAdapter routeAdapter;
    private ArrayList<Route> routes;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public RouteHistoryFragment() {
    }

    /**
     * Needs onCreate to have run, since routes and routeAdapter are null before it. Inserting at
     * index 0 matches the adapter's newest-first order.
     */
    public void addRoute(Route route) {
        routes.add(0, route);
        routeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof RouteListener) {
            listener = (RouteListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnRouteSelectionPreviousListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Copied into a new ArrayList so the adapter's in-place sort and removals act on this
        // list, not on the collection returned by getRoutes.
        routes = new ArrayList<>(AppPreferences.getRoutes(getContext()));
        routeAdapter = new RouteHistoryAdapter(routes, listener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_route_history, container, false);

        // Set the adapter
        if (view instanceof RecyclerView) {
            Context context = view.getContext();
            RecyclerView recyclerView = (RecyclerView) view;
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(routeAdapter);
        }

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }
}
