package o0

/** A fragment whose route parameters are injected by the router when it is created. */
interface ARouterInjectableFragment {

    fun enableARouterInject(): Boolean = true
}
