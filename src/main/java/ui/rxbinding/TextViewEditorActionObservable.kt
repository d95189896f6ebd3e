/*
 * Turns editor actions on a TextView into an RxJava stream. On subscribe, one object acts as both
 * the observer's disposable and the view's listener; each action is wrapped in an event and
 * emitted only when the handler returns true, and disposing removes the listener.
 */
package ui.rxbinding

import android.view.KeyEvent
import android.widget.TextView
import precondition.Preconditions
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

class TextViewEditorActionObservable(
    private val textView: TextView,
    private val handler: (TextViewEditorActionEvent) -> Boolean
) : Observable<TextViewEditorActionEvent>() {

    override fun subscribeActual(observer: Observer<in TextViewEditorActionEvent>) {
        if (!Preconditions.checkMainThread(observer)) {
            return
        }

        val disposable = EditorActionDisposable(textView, observer, handler)
        // The observer gets the disposable before the listener is set, so it can dispose before
        // any event arrives.
        observer.onSubscribe(disposable)
        textView.setOnEditorActionListener(disposable)
    }

    class EditorActionDisposable(
        private val textView: TextView,
        private val observer: Observer<in TextViewEditorActionEvent>,
        private val handler: (TextViewEditorActionEvent) -> Boolean
    ) : MainThreadDisposable(), TextView.OnEditorActionListener {
        override fun onDispose() {
            textView.setOnEditorActionListener(null)
        }

        override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
            val changes = TextViewEditorActionEvent(textView, actionId, event)
            try {
                // Returning true consumes the action; false leaves it to the TextView's default
                // handling.
                if (!isDisposed && handler.invoke(changes)) {
                    observer.onNext(changes)
                    return true
                }
            } catch (e: Exception) {
                // A throwing handler ends the stream and unregisters the listener.
                observer.onError(e)
                dispose()
            }
            return false
        }
    }
}
