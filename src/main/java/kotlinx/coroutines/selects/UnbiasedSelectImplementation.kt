/*
 * Collects select clauses into a list instead of registering each one as it is declared. When
 * doSelect runs, it shuffles the list and registers the clauses in that random order before the
 * base selection starts, so no clause is favored by where it was declared.
 */
package kotlinx.coroutines.selects

@PublishedApi
internal open class UnbiasedSelectImplementation<R> protected constructor() : SelectImplementation<R>(null) {
    private var clauses: MutableList<ClauseData> = ArrayList()

    // registers the collected clauses in random order
    private fun processClauses() {
        try {
            clauses.shuffle()
            for (clause in clauses) {
                clause.register()
            }
        } finally {
            // Clearing in finally empties the list even if a register call throws, so no stale
            // clauses carry over.
            clauses.clear()
        }
    }

    override suspend fun doSelect(): R {
        processClauses()
        return super.doSelect()
    }

    override fun SelectClause0.invoke(block: suspend () -> R) {
        // Clauses without a parameter pass PARAM_CLAUSE_0, while SelectClause1 passes null.
        clauses.add(ClauseData(clauseObject, regFunc, processResFunc, PARAM_CLAUSE_0, block, onCancellationConstructor))
    }

    override fun <Q> SelectClause1<Q>.invoke(block: suspend (Q) -> R) {
        clauses.add(ClauseData(clauseObject, regFunc, processResFunc, null, block, onCancellationConstructor))
    }

    override fun <P, Q> SelectClause2<P, Q>.invoke(param: P, block: suspend (Q) -> R) {
        clauses.add(ClauseData(clauseObject, regFunc, processResFunc, param, block, onCancellationConstructor))
    }
}
