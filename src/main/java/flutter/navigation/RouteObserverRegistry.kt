package flutter.navigation

import com.hellobike.flutter.thrio.navigator.RouteObservers

import navigator.ModelLoader

/**
 * Flutter 路由观察者注册器
 */
interface RouteObserverRegistry {
  fun registerRouteObserver(observer: ModelLoader) =
      RouteObservers.observers.registry(observer)

  /**
   * Duplicates collapse via toSet(), so each equal observer registers once.
   */
  fun registerRouteObservers(observers: List<ModelLoader>) =
      RouteObservers.observers.registryAll(observers.toSet())
}
