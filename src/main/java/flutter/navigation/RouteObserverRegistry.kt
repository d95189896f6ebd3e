/*
 * Default methods pass route observers to the shared RouteObservers registry, which all
 * implementers feed.
 */
package flutter.navigation

import com.hellobike.flutter.thrio.navigator.RouteObservers

import com.hellobike.flutter.thrio.navigator.RouteObserver

/**
 * Flutter 路由观察者注册器
 */
interface RouteObserverRegistry {
  fun registerRouteObserver(observer: RouteObserver) =
      RouteObservers.observers.registry(observer)

  /**
   * toSet drops observers equal to an earlier one before bulk registration.
   */
  fun registerRouteObservers(observers: List<RouteObserver>) =
      RouteObservers.observers.registryAll(observers.toSet())
}
