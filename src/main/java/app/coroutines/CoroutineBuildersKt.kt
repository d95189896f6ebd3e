/*
 * Exposes the standard kotlin.coroutines builders and resume helpers as plain functions in this
 * package, and each one passes its arguments unchanged to the library call it wraps.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.createCoroutine as stdCreateCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.startCoroutine as stdStartCoroutine

val coroutineContext: CoroutineContext
    // No runtime implementation: reading this property always throws.
    get() = throw NotImplementedError("Implemented as intrinsic")

/**
 * The block receives the current continuation. The caller stays suspended until that continuation
 * is resumed, then returns its value or rethrows its exception.
 */
suspend inline fun <T> suspendCoroutine(crossinline block: (Continuation<T>) -> Unit): T =
    kotlin.coroutines.suspendCoroutine {
        block(it)
    }

/**
 * Only creates the coroutine, so nothing runs until the returned continuation is resumed with
 * Unit; the final result is then delivered to completion.
 */
fun <T> (suspend () -> T).createCoroutine(completion: Continuation<T>): Continuation<Unit> =
    stdCreateCoroutine(completion)

fun <R, T> (suspend R.() -> T).createCoroutine(receiver: R, completion: Continuation<T>): Continuation<Unit> =
    stdCreateCoroutine(receiver, completion)

fun <T> (suspend () -> T).startCoroutine(completion: Continuation<T>) =
    stdStartCoroutine(completion)

fun <R, T> (suspend R.() -> T).startCoroutine(receiver: R, completion: Continuation<T>) =
    stdStartCoroutine(receiver, completion)

/**
 * Builds a continuation that reports parentContext as its context and hands every result, success
 * or failure, to onResult.
 */
inline fun <T> createContinuation(
    parentContext: CoroutineContext,
    crossinline onResult: (Result<T>) -> Unit
) = object: Continuation<T> {
    override val context = parentContext
    override fun resumeWith(result: kotlin.Result<T>) = onResult(result)
}
fun <T> resume(continuation: Continuation<T>, value: T) = continuation.resume(value)
fun <T> resumeWithException(continuation: Continuation<T>, exception: Throwable) = continuation.resumeWithException(exception)
