package contracts

import kotlin.SinceKotlin
import kotlin.contracts.CallsInPlace
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.InvocationKind
import kotlin.contracts.Returns
import kotlin.contracts.ReturnsNotNull

@DslMarker
private annotation class ContractsDsl

/**
 * Builder for contract blocks that tell the compiler how a function treats its lambdas and what
 * its normal returns imply. The annotations mark it as opt-in and as a DSL, so its members can be
 * called only inside a contract block.
 */
@ExperimentalContracts
@ContractsDsl
@SinceKotlin("1.3")
interface ContractBuilder {

    /**
     * Specifies that this function, extension function, or a function parameter invokes a [lambda] in place.
     *
     * @param lambda the lambda than is called in place.
     * @param kind the optional invocation count of a lambda. Defaults to [InvocationKind.UNKNOWN].
     */
    @ContractsDsl
    fun <R> callsInPlace(lambda: Function<R>, kind: InvocationKind = InvocationKind.UNKNOWN): CallsInPlace

    /**
     * Indicates that this function returns normally.
     */
    @ContractsDsl
    fun returns(): Returns

    /**
     * Indicates that the function returns normally with the specified [value].
     */
    @ContractsDsl
    fun returns(value: Any?): Returns

    /**
     * Indicates that the function returns normally with non-null value.
     */
    @ContractsDsl
    fun returnsNotNull(): ReturnsNotNull
}
