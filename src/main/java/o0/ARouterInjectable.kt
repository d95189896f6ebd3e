package o0

/** An activity whose route parameters are injected by the router when it is created. */
interface ARouterInjectable {

    fun enableARouterInject(): Boolean = true
}
