/*
 * Callbacks a host implements to hear when a route starts, is updated or is cleared, and when pins
 * are loaded.
 */
package app.route.search;

import com.talteria.srbije.entities.Pin;
import com.talteria.srbije.entities.Route;

import java.util.List;

public interface RouteListener {
  void onRouteStarted(final Route route);

  void onRouteUpdated(final Route route);

  void onRouteCleared(final Route route);

  void onPinsLoaded(final List<Pin> pins);
}
