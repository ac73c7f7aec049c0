package de.valvator.android.common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Takes eight flows and passes their latest values to transform in parameter order. Nothing is
 * emitted until every flow has emitted once, and a flow that completes empty ends the result with
 * no output.
 */
fun combineNine(
    flow1: Flow<Any?>,
    flow2: Flow<Any?>,
    flow3: Flow<Any?>,
    flow4: Flow<Any?>,
    flow5: Flow<Any?>,
    flow6: Flow<Any?>,
    flow7: Flow<Any?>,
    flow8: Flow<Any?>,
    transform: suspend (Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?
): Flow<Any?> {
    // Grouping into Triple/Pair lets the typed combine overloads handle more flows than one call
    // accepts.
    val flowOne = combine(flow1, flow2, flow3, ::Triple)
    val flowTwo = combine(flow4, flow5, ::Pair)
    val flowThree = combine(flow6, flow7, flow8, ::Triple)
    return combine(flowOne, flowTwo, flowThree) { arg0, arg1, arg2 ->

        with(arg0) {
            // Inside with(arg0), bare first/second/third refer to the flow1..flow3 triple.
            transform(
                first, second, third,
                arg1.first, arg1.second,
                arg2.first, arg2.second, arg2.third
            )
        }
    }
}

/**
 * Same grouping as combineNine, with nine flows in three triples.
 */
fun combineTen(
    flow1: Flow<Any?>,
    flow2: Flow<Any?>,
    flow3: Flow<Any?>,
    flow4: Flow<Any?>,
    flow5: Flow<Any?>,
    flow6: Flow<Any?>,
    flow7: Flow<Any?>,
    flow8: Flow<Any?>,
    flow9: Flow<Any?>,
    transform: suspend (Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?
): Flow<Any?> {
    val flowOne = combine(flow1, flow2, flow3, ::Triple)
    val flowTwo = combine(flow4, flow5, flow6, ::Triple)
    val flowThree = combine(flow7, flow8, flow9, ::Triple)
    return combine(flowOne, flowTwo, flowThree) { arg0, arg1, arg2 ->
        with(arg0) {
            transform(
                first,
                second,
                third,
                arg1.first,
                arg1.second,
                arg1.third,
                arg2.first,
                arg2.second,
                arg2.third
            )
        }
    }

}

/**
 * Regroups the 25 flows as 8 triples plus flow25, so 8 × 3 + 1 = 25 values reach transform in flow
 * order. Nothing is emitted until every one of the 25 has emitted once.
 */
fun combineVariadic(
    flow1: Flow<Any?>,
    flow2: Flow<Any?>,
    flow3: Flow<Any?>,
    flow4: Flow<Any?>,
    flow5: Flow<Any?>,
    flow6: Flow<Any?>,
    flow7: Flow<Any?>,
    flow8: Flow<Any?>,
    flow9: Flow<Any?>,
    flow10: Flow<Any?>,
    flow11: Flow<Any?>,
    flow12: Flow<Any?>,
    flow13: Flow<Any?>,
    flow14: Flow<Any?>,
    flow15: Flow<Any?>,
    flow16: Flow<Any?>,
    flow17: Flow<Any?>,
    flow18: Flow<Any?>,
    flow19: Flow<Any?>,
    flow20: Flow<Any?>,
    flow21: Flow<Any?>,
    flow22: Flow<Any?>,
    flow23: Flow<Any?>,
    flow24: Flow<Any?>,
    flow25: Flow<Any?>,
    transform: suspend (
        Any?, Any?, Any?,
        Any?, Any?, Any?,
        Any?, Any?, Any?,
        Any?, Any?, Any?,
        Any?, Any?, Any?,
        Any?, Any?, Any?,
        Any?, Any?, Any?,
        Any?, Any?, Any?,
        Any?
    ) -> Any?
): Flow<Any?> {

    val flowOne = combine(flow1, flow2, flow3, ::Triple)
    val flowTwo = combine(flow4, flow5, flow6, ::Triple)
    val flowThree = combine(flow7, flow8, flow9, ::Triple)
    val flowFour = combine(flow10, flow11, flow12, ::Triple)
    val flowFive = combine(flow13, flow14, flow15, ::Triple)
    val flowSix = combine(flow16, flow17, flow18, ::Triple)
    val flowSeven = combine(flow19, flow20, flow21, ::Triple)
    val flowEight = combine(flow22, flow23, flow24, ::Triple)
    // flow25 stays unwrapped, so its raw value arrives as arg8 and needs no cast.
    val flowNine = flow25


    // combineTen passes values as Any?, which is why the triples are cast back below.
    return combineTen(
        flow1 = flowOne,
        flow2 = flowTwo,
        flow3 = flowThree,
        flow4 = flowFour,
        flow5 = flowFive,
        flow6 = flowSix,
        flow7 = flowSeven,
        flow8 = flowEight,
        flow9 = flowNine
    ) { arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8 ->
        // The first eight values are the triples built above
        arg0 as Triple<*, *, *>
        arg1 as Triple<*, *, *>
        arg2 as Triple<*, *, *>
        arg3 as Triple<*, *, *>
        arg4 as Triple<*, *, *>
        arg5 as Triple<*, *, *>
        arg6 as Triple<*, *, *>
        arg7 as Triple<*, *, *>
        transform(
            arg0.first, arg0.second, arg0.third,
            arg1.first, arg1.second, arg1.third,
            arg2.first, arg2.second, arg2.third,
            arg3.first, arg3.second, arg3.third,
            arg4.first, arg4.second, arg4.third,
            arg5.first, arg5.second, arg5.third,
            arg6.first, arg6.second, arg6.third,
            arg7.first, arg7.second, arg7.third,
            arg8
        )
    }
}
