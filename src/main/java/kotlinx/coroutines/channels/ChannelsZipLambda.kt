/*
 * Stateless singleton that pairs its two arguments in order, first then second.
 */
package kotlinx.coroutines.channels

// see `Channels.zip`
object ChannelsZipLambda : (Any?, Any?) -> Pair<Any?, Any?> {
  override fun invoke(a: Any?, b: Any?): Pair<Any?, Any?> {
    return Pair(a, b)
  }
}
