package contract

import component.AppComponentProvider

/**
 * The Application (and its delegate) that build and hold the AppComponent.
 */
interface AppComponentOwner : AppComponentProvider
