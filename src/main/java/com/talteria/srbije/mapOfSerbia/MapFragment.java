/*
 * Draws pins on a Google map as scaled icon markers, shows or hides them by category filters saved
 * in preferences, and can overlay a route. The host supplies pins, filter names, a preference tag,
 * an optional selected pin and an optional route through chained setters. onMapReady and showRoute
 * both call redrawMap, which clears and rebuilds every marker and then calls filterAndSortPins.
 * That method also runs on preference changes while the fragment is resumed. It sets each marker's
 * visibility and, when a route exists, passes the pins near it, nearest to the start first, to the
 * RouteListener.
 */
package com.talteria.srbije.mapOfSerbia;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.route.search.RouteListener;
import app.ui.AppPreferences;
import app.ui.MapConstants;
import app.ui.PutevUtils;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.talteria.srbije.R;
import com.talteria.srbije.entities.Pin;
import com.talteria.srbije.entities.Route;
import com.talteria.srbije.entities.TollBooth;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import com.google.maps.android.PolyUtil;

public class MapFragment extends Fragment implements OnMapReadyCallback, SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Null until onMapReady; redrawMap and the preference listener do nothing before then.
     */
    private GoogleMap map;
	private Polyline routeLine;
    private Marker startMarker,  endMarker;
    private List<Marker> markers = new ArrayList<>();
    // The pin that each marker shows, at the marker's index; pins without a marker are left out.
    private List<Pin> markerPins = new ArrayList<>();

    private Route route;
    /**
     * When non-null, markers are limited to those within 1000 m of this path and the matching pins
     * are reported to pinAdapter.
     */
    private List<LatLng> routePoints;
    private LatLngBounds routeBounds;
	/**
	 * When startBooth is null, markers tagged peage are treated as off the route even when they
	 * lie on it.
	 */
	TollBooth startBooth, endBooth;

    /**
     * When set, only pins of its type get markers and the camera centres on it.
     */
    private Pin selectedPin = null;
    private RouteListener pinAdapter;
    private int mapPaddingBottom;

    private ArrayList<Pin> pins;
    private ArrayList<String> filters;
    private String mapTag;

	/**
	 * Scaled marker icons keyed by drawable id, so each icon is decoded and scaled once for this
	 * fragment.
	 */
	SparseArray<Bitmap> bitmapCache = new SparseArray<>();
    int markerWidth, markerHeight;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

    public MapFragment setFilters(ArrayList<String> filters) {
        this.filters = filters;
        return this;
    }

    public MapFragment setPins(ArrayList<Pin> pins) {
        this.pins = pins;
        return this;
    }

    public MapFragment setTag(String mapTag) {
        this.mapTag = mapTag;
        return this;
    }

	/**
	 * Stores the route and redraws at once. If the map is not ready yet, redrawMap returns early,
	 * and onMapReady later draws with the same bottom padding.
	 */
	public MapFragment showRoute(
			Route route,
			List<LatLng> routePoints,
			LatLngBounds routeBounds,
			TollBooth startBooth,
			TollBooth endBooth,
			RouteListener pinAdapter,
			int mapPaddingBottom) {
		this.route = route;
		this.routePoints = routePoints;
		this.routeBounds = routeBounds;
		this.startBooth = startBooth; this.endBooth = endBooth;
        this.pinAdapter = pinAdapter;
		this.mapPaddingBottom = mapPaddingBottom;
		redrawMap(map, mapPaddingBottom);
		return this;
	}

    public MapFragment setSelectedPin(Pin pin) {
        this.selectedPin = pin;
        return this;
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_map, container, false);
		SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
		// getMapAsync delivers the map to onMapReady later; until then map stays null.
		mapFragment.getMapAsync(this);

		return v;
	}

    @Override
    public void onPause() {
        // The listener is active only between onResume and onPause, so changes made while paused
        // take effect at the next redraw or the next change.
        AppPreferences.getPreferences(getContext()).unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }

    @Override
    public void onResume(){
        AppPreferences.getPreferences(getContext()).registerOnSharedPreferenceChangeListener(this);
        super.onResume();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Any key change reruns the whole filter, because every filter state is read again.
        if (map == null) { return; }

        filterAndSortPins();
    }

    private void filterAndSortPins() {
        // Reads each filter's on/off state once instead of once per marker.
        HashMap<String, Boolean> filterStates = new HashMap<>();
        for (String filter : this.filters) {
            filterStates.put(filter, AppPreferences.isPinFilterEnabled(filter, this.mapTag, getContext()));
        }

        ArrayList<Pin> visiblePins = new ArrayList<>();
        for (int i = 0; i < markers.size(); i++) {
            Marker m = markers.get(i);
            try {
				// Unboxing throws NullPointerException when a marker's tag has no entry in
				// filterStates; the catch below then skips that marker, leaving its visibility and
				// the pin list unchanged.
				boolean typeEnabled = filterStates.get(m.getTag().toString());
				// A switched-off category still shows when it is the selected pin's type, so a pin
				// opened from another screen stays visible.
				if(!typeEnabled) {
					if(selectedPin != null) {
						typeEnabled = m.getTag().equals(PutevUtils.getTypeKey(selectedPin.getType()));
					}
				}
				boolean onRoutePath = true;

				if(routePoints != null) {
					// Non-geodesic test with a 1000 m tolerance: a marker counts as on the route
					// when it lies within 1 km of any segment.
					onRoutePath = PolyUtil.isLocationOnPath(m.getPosition(), routePoints, false, 1000.0);
					if(onRoutePath && "peage".equals(m.getTag()) && startBooth == null) {
						onRoutePath = false;
					}
				}

				// Route position alone decides list membership; the category filter only affects
				// marker visibility.
				if(onRoutePath) {
					// Index i matches in markerPins because redrawMap appends to both lists
					// together.
					visiblePins.add(markerPins.get(i));
				}

				m.setVisible(typeEnabled && onRoutePath);

            } catch(NullPointerException ex) {
            }
        }

        if(routePoints != null) {
            // Sorts by straight-line distance in metres from the first route point, nearest first.
            Collections.sort(visiblePins, new Comparator<Pin>() {
                @Override
                public int compare(Pin t1, Pin t2) {
                    float resultArray1[] = new float[3];
                    float resultArray2[] = new float[3];
                    // distanceBetween writes the distance in metres to element 0, and both
                    // distances are recomputed on every comparison.
                    Location.distanceBetween(routePoints.get(0).latitude, routePoints.get(0).longitude, t1.getLat(), t1.getLng(), resultArray1);
                    Location.distanceBetween(routePoints.get(0).latitude, routePoints.get(0).longitude, t2.getLat(), t2.getLng(), resultArray2);
                    return Float.compare(resultArray1[0], resultArray2[0]);
                }
            });
            pinAdapter.onPinsLoaded(visiblePins);
        }
    }

	@Override
	public void onMapReady(GoogleMap map) {
		this.map = map;
		map.getUiSettings().setZoomControlsEnabled(true);

		// 4: hybrid, 1: normal
		map.setMapType(AppPreferences.isMapSatelliteView(getContext())
			? 4 : 1);

		map.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
			@Override
			public View getInfoContents(Marker marker) {
				// Only the contents are replaced; getInfoWindow returns null, so the default frame
				// stays around them.
				View v = getLayoutInflater().inflate(R.layout.marker, null);
				((TextView) v.findViewById(R.id.markerTitle)).setText(PutevUtils.transliterateCyrillic(marker.getTitle()));
				((TextView) v.findViewById(R.id.markerSnippet)).setText(PutevUtils.transliterateCyrillic(marker.getSnippet()));
				return v;
			}

			@Override
			public View getInfoWindow(Marker marker) {
				return null;
			}
		});

		// Draws now with whatever pins and route were stored before the map was ready.
		redrawMap(map, mapPaddingBottom);

        final GoogleMap md = map;
        map.setMinZoomPreference(3);
        map.setMaxZoomPreference(18);
        map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                centerOnMarker(marker, md);
                // Returning false keeps the map's default marker-click behaviour after the custom
                // centring.
                return false;
            }
        });
	}

	private void redrawMap(GoogleMap map, int mapPaddingBottom) {
		long startOfAddAllPins = System.currentTimeMillis();
		markerWidth = (int) getResources().getDimensionPixelSize(R.dimen.marker_width);
		markerHeight = (int) getResources().getDimensionPixelSize(R.dimen.marker_height);

		// Either one missing means there is nothing to draw; showRoute can reach this before
		// onMapReady.
		if(map == null || pins == null) {
			Log.d("PUS", "marker time: " + (System.currentTimeMillis() - startOfAddAllPins));
			return;
		}
		map.setPadding(0, 0, 0, mapPaddingBottom);

		// Old markers are removed from the map as well as the lists, so repeated redraws do not
		// stack duplicates.
		for (Marker marker : markers) {
			marker.remove();
		}
		markers.clear();
		markerPins.clear();

		for (int i = 0; i < pins.size(); i++) {

			Pin pin = pins.get(i);
			String type = PutevUtils.getTypeKey(pin.getType());

			int resId = PutevUtils.getMarkerDrawableId(pin.getType());
			// Falls back to a drawable named pin_traffic_sign_ plus the type key. A pin with
			// neither icon gets no marker, which is why markerPins can be shorter than pins.
			if(resId == 0) {
				resId = this.getResources().
					getIdentifier("pin_traffic_sign_"+type, "drawable", getContext().getPackageName());
			}
			if(resId == 0) {
				continue;
			}

			if(selectedPin != null && selectedPin.getType() != pin.getType()) {
				continue;
			}

			// Matched by exact coordinates; the selected pin's own object then replaces the list
			// entry, so its title and message are shown.
			boolean isSelectedPin = selectedPin != null &&
					selectedPin.getLat() == pin.getLat() && selectedPin.getLng() == pin.getLng();

			if(isSelectedPin) {
				pin = selectedPin;
			}

			Bitmap b = loadScaledBitmap(resId, markerWidth, markerHeight);

			LatLng position = new LatLng(pin.getLat(), pin.getLng());

            Marker marker = map
                    .addMarker(new MarkerOptions()
                            .position(position)
                            .icon(BitmapDescriptorFactory.fromBitmap(b))
                            .title(pin.getTitle())
                            .snippet(PutevUtils.fromHtml(pin.getMessage()).toString())
                    );
            // The type key in the tag links this marker to its filter in filterAndSortPins.
            marker.setTag(type);

            if(isSelectedPin) {
                centerOnMarker(marker, map);
			}
			markers.add(marker);
			markerPins.add(pin);
		}

		// The default view is MapConstants.CENTER at zoom 7, or the selected pin at zoom 13; a
		// route below overrides either.
		LatLng initialMapCenter = selectedPin == null ? MapConstants.CENTER : new LatLng(selectedPin.getLat(), selectedPin.getLng());
		float initialMapZoomLevel = selectedPin == null ? 7.f : 13.f;
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(initialMapCenter, initialMapZoomLevel));

		if(routePoints != null) {
			if(routeLine != null && endMarker != null && startMarker != null) {
				routeLine.remove();

				endMarker.remove();
				startMarker.remove();
			}
			routeLine = map.addPolyline(new PolylineOptions().addAll(routePoints).width(12).color(Color.parseColor("#FF6C2F")).geodesic(false));

			// Hue 0 gives a red start marker, and hue 120 gives a green end marker.
			startMarker = map.addMarker(new MarkerOptions().position(routePoints.get(0))
				.title(route.getFrom())
				.icon(BitmapDescriptorFactory.defaultMarker(0)));

			endMarker = map.addMarker(new MarkerOptions().position(routePoints.get(routePoints.size() - 1))
				.title(route.getTo())
				.icon(BitmapDescriptorFactory.defaultMarker(120)));

			// Fits routeBounds with 100 px padding, replacing the camera position set above.
			map.moveCamera(CameraUpdateFactory.newLatLngBounds(routeBounds, 100));
		}

		// Runs after every marker exists, so visibility and the route pin list match the new set.
		filterAndSortPins();
		Log.d("PUS", "marker time: " + (System.currentTimeMillis() - startOfAddAllPins));
	}

	// Load bitmap and cache it on given resId
	private Bitmap loadScaledBitmap(int resId, int width, int height) {
		Bitmap cached = bitmapCache.get(resId);
		if(cached == null) {
			// The cache key is the id alone, so the width and height given on the first call for
			// an id decide that icon's size.
			Bitmap b = ((BitmapDrawable) getResources().getDrawable(resId)).getBitmap();
			cached = Bitmap.createScaledBitmap(b, width, height, true);
			bitmapCache.put(resId, cached);
		}
		return cached;
	}

    private static void centerOnMarker(Marker m, GoogleMap map) {
        // Markers without a tag, such as the route's start and end, are not centred.
        if (m.getTag() == null || m.getTag() == "intent") {
            return;
        }
        final float multiplier = 90;
        final float originalZoom = map.getCameraPosition().zoom;
        // The offset halves with each zoom level: at zoom 7, 2^7 is 128 and 90/128 ≈ 0.70 degrees
        // of latitude is added. The camera moves north, so the marker sits below the centre.
        double zoom = Math.pow(2, (int) originalZoom);
        double offset =  multiplier / zoom;
		LatLng newLatLng = m.getPosition();
		newLatLng = new LatLng(newLatLng.latitude + offset, newLatLng.longitude);
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(newLatLng, (int) originalZoom));
        m.showInfoWindow();
    }


}
