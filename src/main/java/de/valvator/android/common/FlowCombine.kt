/*
 * Merges many flows of Any? into one by nesting kotlinx combine calls. Each function groups its
 * inputs into Triple or Pair flows, combines those groups, then unpacks the group values into one
 * flat argument list for transform. combineVariadic builds on combineTen, so every function here
 * follows combine's rules: nothing is emitted until every input flow has emitted once. After that,
 * any new value from any input calls transform again with the latest values of all inputs.
 */
package de.valvator.android.common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Takes eight flows and groups them as 3 + 2 + 3; transform receives their values in parameter
 * order, starting with flow1.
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
    // The function references to the Triple and Pair constructors pack each set of latest values
    // into one group value.
    val flowOne = combine(flow1, flow2, flow3, ::Triple)
    val flowTwo = combine(flow4, flow5, ::Pair)
    val flowThree = combine(flow6, flow7, flow8, ::Triple)
    // The outer combine waits until each group has a value, that is, until all eight inputs have
    // emitted.
    return combine(flowOne, flowTwo, flowThree) { values1to3, values4to5, values6to8 ->

        with(values1to3) {
            // Inside with(values1to3), bare first/second/third refer to the flow1..flow3 triple.
            transform(
                first, second, third,
                values4to5.first, values4to5.second,
                values6to8.first, values6to8.second, values6to8.third
            )
        }
    }
}

/**
 * Takes nine flows as three triples; combineVariadic routes its grouped flows through here.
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
    // values7to9 comes from flow7 to flow9, so transform's seventh argument is flow7's latest
    // value.
    return combine(flowOne, flowTwo, flowThree) { values1to3, values4to6, values7to9 ->
        with(values1to3) {
            transform(
                first,
                second,
                third,
                values4to6.first,
                values4to6.second,
                values4to6.third,
                values7to9.first,
                values7to9.second,
                values7to9.third
            )
        }
    }

}

/**
 * Takes 25 flows and passes transform their latest values in input order.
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

    // Flows 1 to 24 form eight triples in runs of three. For example, flow20 lands in flowSeven as
    // the second entry and reaches transform as its twentieth argument through
    // values19to21.second.
    val flowOne = combine(flow1, flow2, flow3, ::Triple)
    val flowTwo = combine(flow4, flow5, flow6, ::Triple)
    val flowThree = combine(flow7, flow8, flow9, ::Triple)
    val flowFour = combine(flow10, flow11, flow12, ::Triple)
    val flowFive = combine(flow13, flow14, flow15, ::Triple)
    val flowSix = combine(flow16, flow17, flow18, ::Triple)
    val flowSeven = combine(flow19, flow20, flow21, ::Triple)
    val flowEight = combine(flow22, flow23, flow24, ::Triple)
    // flow25 stays unwrapped, so its raw value arrives as value25 and needs no cast.
    val flowNine = flow25


    // combineTen types its inputs and lambda values as Any?, so the triple structure is hidden
    // here and must be restored by the casts below.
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
    ) { values1to3, values4to6, values7to9, values10to12, values13to15, values16to18, values19to21, values22to24, value25 ->
        // The first eight values are the triples built above
        values1to3 as Triple<*, *, *>
        // Each cast acts as a smart cast for the rest of the lambda; every one of these values was
        // built by a ::Triple combine above.
        values4to6 as Triple<*, *, *>
        values7to9 as Triple<*, *, *>
        values10to12 as Triple<*, *, *>
        values13to15 as Triple<*, *, *>
        values16to18 as Triple<*, *, *>
        values19to21 as Triple<*, *, *>
        values22to24 as Triple<*, *, *>
        // The argument order matches the input order, so position n of transform always holds flow
        // n's latest value.
        transform(
            values1to3.first, values1to3.second, values1to3.third,
            values4to6.first, values4to6.second, values4to6.third,
            values7to9.first, values7to9.second, values7to9.third,
            values10to12.first, values10to12.second, values10to12.third,
            values13to15.first, values13to15.second, values13to15.third,
            values16to18.first, values16to18.second, values16to18.third,
            values19to21.first, values19to21.second, values19to21.third,
            values22to24.first, values22to24.second, values22to24.third,
            value25
        )
    }
}
