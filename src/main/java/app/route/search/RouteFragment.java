/*
 * Shows a route's distance, toll and steps, and hands the route to a child MapFragment. The route
 * arrives through setArguments. Once a context exists, either setArguments or the attaching of a
 * child fragment asks DirectionsApi for directions, with this fragment as the callback. onRoute
 * finds the toll booths along the steps, takes a price from the booth data or from the tables
 * built in onCreate, fills the labels and step list, and passes pins and the route to the map. A
 * progress dialog opened in onCreate covers the wait.
 */
package app.route.search;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.talteria.srbije.R;
import com.talteria.srbije.entities.Pin;
import com.talteria.srbije.entities.Route;
import com.talteria.srbije.entities.Step;
import com.talteria.srbije.entities.TollBooth;
import com.talteria.srbije.mapOfSerbia.MapFragment;

import api.PinFactory;
import app.routing.DirectionsApi;
import app.ui.AppPreferences;
import app.ui.PutevUtils;
import com.google.maps.android.PolyUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;

public class RouteFragment extends Fragment implements DirectionsApi.DirectionsCallback {

  /**
   * Height the step list grows to when opened: the view's height minus the header, measured on the
   * first layout. Both values stay 0 until then.
   */
  private int collapsedHeight = 0;
  private int headerHeight = 0;

  private ProgressDialog progressDialog;
  private TextView rsdLabel;
  private TextView eurLabel;
  private ListView stepsList;
  private TextView expandButton;
  private TextView collapseButton;
  private TextView distanceLabel;
  private ArrayList<String> names = new ArrayList<>();

  private MapFragment mapFragment;

  private ArrayList<Pin> pins;
  private Route route;
  private RouteListener listener;
  /**
   * Indexed [from booth][to booth][category] by each booth's import index, and filled in onCreate
   * from the imported price data.
   */
  double[][][] tollRsdTable;
  double[][][] tollEurTable;

  /**
   * Animates the step list's height between 0 and collapsedHeight over 400 ms and swaps the expand
   * and collapse buttons. On opening, the list is made visible at the start so it is seen growing.
   * On closing, it is hidden only at the end so it stays visible while it shrinks.
   */
  private void toggleDetails() {

    final View details = stepsList;
    final View expand = expandButton;

    final boolean open = details.getVisibility() == View.VISIBLE;
    ValueAnimator animator;

    if (open) {
      animator = ValueAnimator.ofInt(collapsedHeight, 0);
    } else {
      animator = ValueAnimator.ofInt(0, collapsedHeight);
    }

    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        ViewGroup.LayoutParams layoutParams = details.getLayoutParams();
        layoutParams.height = (int) animation.getAnimatedValue();
        details.setLayoutParams(layoutParams);
      }
    });
    final boolean wasOpen = open;
    animator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {
        if (!wasOpen) {
          details.setVisibility(View.VISIBLE);
          expand.setVisibility(View.GONE);
          collapseButton.setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        if (wasOpen) {
          details.setVisibility(View.GONE);
          expand.setVisibility(View.VISIBLE);
          collapseButton.setVisibility(View.GONE);
        }
      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });
    animator.setDuration(400);
    animator.start();
  }

  @Override
  public void onFailure(int errMsg) {
    // An answer that comes after the screen has closed is dropped.
    if (!isAdded()) return;

    progressDialog.dismiss();
    // Code 98 is shown as route not found and any other code as a general failure. Either way the
    // activity is then finished.
    String text = getString(errMsg == 98 ? R.string.route_not_found : R.string.route_failure);
    Toast.makeText(getContext(), text, Toast.LENGTH_LONG).show();
    getActivity().finish();
  }

  @Override
  public void onRoute(final List<LatLng> points, LatLngBounds bounds, int dist, int time,
      List<Step> steps) {
    if (!isAdded()) return;

    progressDialog.dismiss();
    // dist is divided by 1000 for display, so 12345 becomes 12.345.
    distanceLabel.setText(String.format(getString(R.string.route_distance), dist / 1000d));

    // A booth counts when it lies within 1000 m of any step's polyline. The set keeps a single
    // entry for a booth that several steps match.
    LinkedHashSet<TollBooth> tollBooths = new LinkedHashSet<>();
    for (Step s : steps) {
      for (TollBooth tollBooth : AppPreferences.getTollBooths(getContext())) {
        if (PolyUtil.isLocationOnPath(tollBooth.getPoint(), s.getPoints(), false, 1000)) {
          tollBooths.add(tollBooth);
        }
      }
    }

    ArrayList<TollBooth> nearestToStart = new ArrayList<>(tollBooths);
    // Orders booths by straight-line distance from the route's first point. Rounding the float
    // difference makes booths less than half a metre apart compare equal: 1200.4 m against 1200.0
    // m gives 0.
    Collections.sort(nearestToStart, new Comparator<TollBooth>() {
      @Override
      public int compare(TollBooth o1, TollBooth o2) {
        float[] results = new float[3];
        float[] results2 = new float[3];
        Location.distanceBetween(points.get(0).latitude, points.get(0).longitude, o1.getLatitude(), o1.getLongitude(), results);
        Location.distanceBetween(points.get(0).latitude, points.get(0).longitude, o2.getLatitude(), o2.getLongitude(), results2);

        return Math.round(results[0] - results2[0]);
      }
    });

    Log.d("PUS", "got " + nearestToStart.size() + " toll booths");
    double[] tollRsdPrices;
    double[] tollEurPrices;
    TollBooth closestBeforeRoute;
    TollBooth closestAfterRoute;
    // No booths, or one booth without open-segment prices, means no toll. The price arrays stay
    // all zeros, sized to the toll category count, and no end booths go to the map.
    if (nearestToStart.size() == 0 || nearestToStart.size() == 1 && nearestToStart.get(0).getOpenSegmentTollRsd() == null) {
      nearestToStart.clear();
      tollRsdPrices = new double[AppPreferences.getTollCategories(getContext()).length];
      tollEurPrices = new double[AppPreferences.getTollCategories(getContext()).length];
      closestBeforeRoute = null;
      closestAfterRoute = null;
    } else if (nearestToStart.size() == 1) {
      closestBeforeRoute = nearestToStart.get(0);
      tollRsdPrices = nearestToStart.get(0).getOpenSegmentTollRsd();
      tollEurPrices = nearestToStart.get(0).getOpenSegmentTollEur();
      closestAfterRoute = null;
    } else if (nearestToStart.size() == 2
        && nearestToStart.get(0).getOpenSegmentTollRsd() != null
        && nearestToStart.get(1).getOpenSegmentTollRsd() != null) {
      // With two booths that both carry open-segment prices, the booth whose first-category RSD
      // price is greater is charged; on a tie the second booth is used. Both become end booths.
      int index = nearestToStart.get(0).getOpenSegmentTollRsd()[0] >
          nearestToStart.get(1).getOpenSegmentTollRsd()[0]
          ? 0 : 1;
      tollRsdPrices = nearestToStart.get(index).getOpenSegmentTollRsd();
      tollEurPrices = nearestToStart.get(index).getOpenSegmentTollEur();
      closestBeforeRoute = nearestToStart.get(0);
      closestAfterRoute = nearestToStart.get(1);
    } else {
      // Every other case, meaning three or more booths or two where one lacks open-segment prices,
      // reads the table by the import indices of the booths nearest to and farthest from the
      // start. Those two booths become the end booths.
      tollRsdPrices = tollRsdTable
          [nearestToStart.get(0).getImportIndex()]
          [nearestToStart.get(nearestToStart.size() - 1).getImportIndex()];

      tollEurPrices = tollEurTable
          [nearestToStart.get(0).getImportIndex()]
          [nearestToStart.get(nearestToStart.size() - 1).getImportIndex()];
      closestBeforeRoute = nearestToStart.get(0);
      closestAfterRoute = nearestToStart.get(nearestToStart.size() - 1);
    }

    // The first label gets RSD prices in a Serbian locale and EUR prices otherwise, and the second
    // label gets the other currency. Both use the category chosen in preferences.
    double[] tolls = PutevUtils.isSerbianLocale(getContext()) ? tollRsdPrices : tollEurPrices;
    double rsdToll = tolls[AppPreferences.getTollSelectedCategoryIndex(getContext())];
    tolls = !PutevUtils.isSerbianLocale(getContext()) ? tollRsdPrices : tollEurPrices;
    double mainToll = tolls[AppPreferences.getTollSelectedCategoryIndex(getContext())];
    for (TollBooth b : nearestToStart) {
      Log.d("PUS", "--> " + b.getTitle());
    }

    rsdLabel.setText(String.format(getString(R.string.route_toll_rsd), rsdToll));
    eurLabel.setText(String.format(getString(R.string.route_toll_eur), mainToll));
    Step[] stepArr = new Step[steps.size()];
    steps.toArray(stepArr);
    StepArrayAdapter adapter = new StepArrayAdapter(
        getContext(), android.R.layout.simple_list_item_1, stepArr);
    stepsList.setAdapter(adapter);

    // Pins are rebuilt from the end booths and replace the map's pins before the route is drawn.
    // headerHeight from the first layout is passed along with the route.
    pins = PinFactory.getPins(closestBeforeRoute, closestAfterRoute, getContext());
    mapFragment.setPins(pins);
    mapFragment.showRoute(route, points, bounds, closestBeforeRoute, closestAfterRoute, listener, headerHeight);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The host activity must implement RouteListener, which is then handed to the map with each
    // route.
    if (context instanceof RouteListener) {
      listener = (RouteListener) context;
    } else {
      throw new RuntimeException(
          context.toString() + " must implement OnRouteSelectionPreviousListener");
    }
  }

  @Override
  public void onAttachFragment(Fragment childFragment) {
    super.onAttachFragment(childFragment);
    Context context;
    // Requests directions when a child fragment attaches, provided a context and a route are both
    // present.
    if ((context = this.getContext()) != null && route != null) {
      DirectionsApi.fetchDirectionsNoWaypoints(context, route, this);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Builds both price tables before any directions can arrive, since onRoute indexes them by
    // booth import indices.
    int boothCount = AppPreferences.getTollBoothsImportedCount(getContext());
    int categoryCount = AppPreferences.getTollCategories(getContext()).length;
    tollRsdTable = new double[boothCount][boothCount][categoryCount];
    tollEurTable = new double[boothCount][boothCount][categoryCount];
    PutevUtils.parseCoordinateMatrix(AppPreferences.getImportedTollPrices(getContext()),
        boothCount, categoryCount,
        tollRsdTable, tollEurTable);
    // The dialog stays up until onRoute or onFailure dismisses it, or the fragment is destroyed.
    progressDialog = new ProgressDialog(getContext(), R.style.PutevPutarineDialogTheme);
    progressDialog.setTitle("Please wait");
    progressDialog.setMessage("while loading");
    progressDialog.show();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
// Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_route, container, false);
    // Runs once, on the first layout, and then removes itself. expandButton is read only at that
    // point, after the lines below have assigned it.
    view.getViewTreeObserver().addOnGlobalLayoutListener(
        new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override
          public void onGlobalLayout() {
            ViewTreeObserver obs = view.getViewTreeObserver();
            obs.removeOnGlobalLayoutListener(this);
            headerHeight = ((View) expandButton.getParent()).getHeight();
            collapsedHeight = view.getHeight() - headerHeight;
          }
        });

    expandButton = (TextView) view.findViewById(R.id.expandSteps);
    collapseButton = (TextView) view.findViewById(R.id.collapseSteps);
    View.OnClickListener listener =
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            toggleDetails();
          }
        };
    expandButton.setOnClickListener(listener);
    collapseButton.setOnClickListener(listener);

    rsdLabel = (TextView) view.findViewById(R.id.serbianToll);
    eurLabel = (TextView) view.findViewById(R.id.eurToll);
    distanceLabel = (TextView) view.findViewById(R.id.distance);


    stepsList = (ListView) view.findViewById(R.id.stepsList);
    // All pins fill the category rows of the activity's filter view, and their names are collected
    // into names. The map, under the same tag, gets those names as its filters.
    pins = PinFactory.getAllPins(getContext());

    ViewGroup filter = (ViewGroup) PutevUtils.getContentView(getContext())
        .findViewById(R.id.filter);
    PutevUtils.populateCategoryRows(pins, names, "_route_map", filter);

    mapFragment =
        (MapFragment) getChildFragmentManager()
            .findFragmentById(R.id.map);
    mapFragment.setTag("_route_map").setFilters(names);
    return view;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    progressDialog.dismiss();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    listener = null;
  }

  @Override
  public void setArguments(Bundle args) {
    super.setArguments(args);
    // Null args keep the previous route. The fetch below runs whenever a context exists, even
    // while route is still null.
    if (args != null) {
      route = (Route) args.getParcelable("route");
    }
    Log.d("PUS", "setArguments route " + route);
    Context context;
    if ((context = this.getContext()) != null) {
      DirectionsApi.fetchDirectionsNoWaypoints(context, route, this);
    }
  }
}
