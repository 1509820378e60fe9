/*
 * Shows saved routes in a RecyclerView, newest first, and reports taps to a RouteListener. The
 * adapter sorts and keeps the caller's own list, so its owner can insert into it and then notify
 * the adapter. Tapping a row passes its Route to onRouteCleared. Tapping its icon removes the
 * Route, announces the removal, then passes it to onRouteUpdated.
 */
package app.route.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talteria.srbije.R;
import com.talteria.srbije.entities.Route;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class RouteHistoryAdapter extends RecyclerView.Adapter<RouteHistoryAdapter.RouteViewHolder> {

    /**
     * Not copied: sorting and removals here change the caller's list too.
     */
    private final ArrayList<Route> routes;
    private final RouteListener listener;

    public RouteHistoryAdapter(ArrayList<Route> routes, RouteListener listener) {
        this.routes = routes;
        // Newest routes first
        Collections.sort(routes, new Comparator<Route>() {
            @Override
            public int compare(Route o1, Route o2) {
                // The arguments are swapped to sort by getDt in descending order, so values 100,
                // 300, 200 become 300, 200, 100.
                return Long.compare(o2.getDt(), o1.getDt());
            }
        });

        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final RouteViewHolder holder, final int position) {
        // The Route is kept on the holder so both click handlers act on the bound item, not on a
        // position that may have shifted.
        holder.route = routes.get(position);
        holder.textView.setText(routes.get(position).toString());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onRouteCleared(holder.route);
            }
        });
        holder.iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bound position goes stale once earlier rows are removed
                int index = routes.indexOf(holder.route);
                routes.remove(holder.route);

                // indexOf gives -1 if the route was already removed, for example by a second tap.
                // Nothing is announced then, but the listener is still called.
                if (index >= 0) {
                    notifyItemRemoved(index);
                    notifyItemRangeChanged(index, 1);
                }

                listener.onRouteUpdated(holder.route);
            }
        });
    }

    @Override
    public RouteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_route_history, parent, false);
        return new RouteViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return routes.size();
    }

    class RouteViewHolder extends RecyclerView.ViewHolder {
        final ImageView iconView;
        final TextView textView;
        final View itemView;
        Route route;

        RouteViewHolder(View view) {
            super(view);
            itemView = view;
            iconView = view.findViewById(R.id.route_drag_handle);
            textView = view.findViewById(R.id.content);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + textView.getText() + "'";
        }
    }
}
