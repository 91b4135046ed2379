/*
 * Builds a paging data flow once, at construction, and exposes it through flow. The init block
 * wraps the source factory in a suspending factory and passes it, with the initial key, config and
 * optional remote mediator, to a VerticalAnchorBuilder. The private constructors fill in null
 * defaults for the key and the mediator.
 */
package o

import androidx.paging.RemoteMediator

import kotlinx.coroutines.flow.Flow

/**
 * [PagerFlowHolder] holds the [Flow] of [RowInfoHolder] built from a paging source factory.
 */
public class PagerFlowHolder<Key : Any, Value : Any> private constructor(
    config: Configurable,
    initialKey: Key?,
    remoteMediator: RemoteMediator<Key, Value>?,
    pagingSourceFactory: () -> ConstraintSetApplyResult<Key, Value>
) {

    /**
     * Assigned only in init, so every read returns the same flow instance.
     */
    public val flow: Flow<RowInfoHolder<Value>>

    init {
        val pagerCoreBuilder: VerticalAnchorBuilder<Key, Value> = VerticalAnchorBuilder(
            // A DependencyType factory is run within its own coroutine context.
            if (pagingSourceFactory is DependencyType) {
                {
                    ScopeWithContextReference(pagingSourceFactory)
                }
            } else {
                { ScopeSuspendLambda(pagingSourceFactory) }
            },
            initialKey,
            config,
            remoteMediator
        )
        // The builder is not kept as a field; only the flow it produces is stored.
        flow = pagerCoreBuilder.flow()
    }

    private constructor(
        config: Configurable,
        initialKey: Key?,
        pagingSourceFactory: () -> ConstraintSetApplyResult<Key, Value>
    ) : this(config, initialKey, null, pagingSourceFactory)

    /**
     * The only public constructor, so outside callers always start with no initial key and no
     * remote mediator.
     */
    public constructor(
        config: Configurable,
        pagingSourceFactory: () -> ConstraintSetApplyResult<Key, Value>
    ) : this(config, null, pagingSourceFactory)
}
