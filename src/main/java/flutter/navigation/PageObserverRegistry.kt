/*
 * Default methods pass page observers to the shared PageObservers registry, which all implementers
 * feed.
 */
package flutter.navigation

import com.hellobike.flutter.thrio.navigator.PageObservers

import com.hellobike.flutter.thrio.navigator.PageObserver

/**
 * Flutter 页面观察者注册器
 */
interface PageObserverRegistry {
  fun registerPageObserver(observer: PageObserver) =
      PageObservers.observers.registry(observer)

  /**
   * toSet drops observers equal to an earlier one before bulk registration.
   */
  fun registerPageObservers(observers: List<PageObserver>) =
      PageObservers.observers.registryAll(observers.toSet())
}
