/*
 * Wraps a database so that transaction control, SQL execution and queries first queue a log task
 * on the callback executor and then run on the delegate. Close, setVersion and the read-only
 * accessors forward without logging. For SqlQuery calls, the bind arguments are first captured
 * into a collector so the log task can report them. The companion holds a composable that builds a
 * clickable footer row, opening and closing its composer groups, layout node and restart scope by
 * hand.
 */
package o

import android.database.Cursor
import android.database.SQLException
import android.os.CancellationSignal
import android.util.Pair
import androidx.compose.ui.unit.LayoutDirection
import androidx.room.RoomDatabase
import com.prirero.android.models.AppScriptInfo
import java.io.IOException
import java.util.concurrent.Executor
import kotlin.jvm.internal.Intrinsics

// Database wrapper that reports each call on the callback executor before forwarding it to the delegate.
class QueryLoggingDatabase(
    private val delegate: SqlDatabase,
    private val queryCallback: RoomDatabase.RemoteActionCompatParcelizer,
    private val callbackExecutor: Executor
) : SqlDatabase {

    override fun beginTransaction() {
        // The log task is queued before the delegate runs, so the begin is reported even if the
        // delegate then throws. Because an Executor may run tasks later or on another thread, the
        // log can lag the actual database work.
        callbackExecutor.execute(TransactionLogTasks.BeginExclusive(this))
        delegate.beginTransaction()
    }

    override fun beginTransactionNonExclusive() {
        callbackExecutor.execute(BeginNonExclusiveLogTask(this))
        delegate.beginTransactionNonExclusive()
    }

    @Throws(IOException::class)
    override fun close() { delegate.close() }

    /**
     * Compiling queues no log task; instead the delegate's statement is wrapped together with the
     * SQL text, query callback and executor.
     */
    override fun compileStatement(sql: String): SqlStatement {
        val dbStatement = delegate.compileStatement(sql)
        return StatementWrappers.LoggingStatement(
            dbStatement,
            queryCallback,
            sql,
            callbackExecutor
        )
    }

    override fun endTransaction() {
        callbackExecutor.execute(EndTransactionLogTask(this))
        delegate.endTransaction()
    }

    @Throws(SQLException::class)
    override fun execSql(sql: String) {
        callbackExecutor.execute(ExecSqlLogTask(this, sql))
        delegate.execSql(sql)
    }

    @Throws(SQLException::class)
    override fun execSql(sql: String, bindArgs: Array<Any?>) {
        // The arguments are copied into a fresh list, and both the log task and the delegate use
        // this copy. Later writes to the caller's array therefore do not reach the queued task.
        val listOfArgs = mutableListOf<Any?>().apply { addAll(bindArgs) }
        callbackExecutor.execute(ExecSqlWithArgsLogTask(this, sql, listOfArgs))
        delegate.execSql(sql, listOfArgs.toTypedArray())
    }

    override fun attachedDatabases(): List<Pair<String, String>> = delegate.attachedDatabases()

    override fun path(): String = delegate.path()

    override fun inTransaction(): Boolean = delegate.inTransaction()

    override fun isOpen(): Boolean =
        delegate.isOpen()

    override fun isWriteAheadLoggingEnabled(): Boolean =
        delegate.isWriteAheadLoggingEnabled()

    override fun query(query: SqlQuery): Cursor {
        // bindTo runs against a collector rather than a real statement, only to capture the
        // arguments for the log task.
        val tracker = BindArgsCollector()
        query.bindTo(tracker)
        callbackExecutor.execute(QueryLogTasks.SqlQueryLog(this, query, tracker))
        return delegate.query(query)
    }

    override fun query(query: SqlQuery, signal: CancellationSignal): Cursor {
        val tracker = BindArgsCollector()
        query.bindTo(tracker)
        callbackExecutor.execute(SignalQueryLogTasks.Task(this, query, tracker))
        return delegate.query(query, signal)
    }

    /**
     * Raw SQL has no bind arguments, so only the text is reported.
     */
    override fun query(sql: String): Cursor {
        callbackExecutor.execute(RawQueryLogTask(this, sql))
        return delegate.query(sql)
    }

    override fun setTransactionSuccessful() {
        callbackExecutor.execute(TransactionSuccessLogTasks.Task(this))
        delegate.setTransactionSuccessful()
    }

    /**
     * Version changes are forwarded without being reported.
     */
    override fun setVersion(version: Int) { delegate.setVersion(version) }

    companion object {
        // Row with an optional icon and the element's text; a click passes the element's action and script to onClick.
        @JvmStatic
        fun footerBlockElement(
            element: FooterBlockElement,
            onClick: (String, AppScriptInfo) -> Unit,
            textStyle: TextStyleSpec,
            parentComposer: ComposerHandle,
            changed: Int
        ) {
            // The restart group opened here is closed by endRestartGroup further down, and that
            // call supplies the scope used for recomposition.
            val composer = parentComposer.startRestartGroup(1089509454)
            val tracer = ComposerTracing.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                // Composition trace marker
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.homefeed.composables.toComposable (FooterBlockElementComposable.kt:20)",
                    ""
                )
            }
            val alignmentDefaults = Alignments.DEFAULTS
            val verticalAlignment = Alignments.Defaults.centerVertically()
            // The clickable modifier is applied to the whole row, so a click on the icon or the
            // padding also fires onClick.
            val clickableModifier = ClickableModifiers.clickable(
                UiModifier.EMPTY as UiModifier,
                false, null, null,
                { onClick(element.action, element.appScript) },
                7
            )
            // Groups open in the order 178, 181, 210, 211, and the endReplaceableGroup calls after
            // endNode close them in reverse. Any group added here needs a matching end at the same
            // depth.
            composer.startReplaceableGroup(693286680)
            val arrangements = Arrangements.INSTANCE
            val measurePolicy = RowLayouts.rowMeasurePolicy(Arrangements.start(), verticalAlignment, composer, 48)
            composer.startReplaceableGroup(-1323940314)
            // Density, layout direction and view configuration are read from composition locals
            // and written onto the row's node below.
            val density = composer.consume(CompositionLocals.localDensity() as CompositionLocalKey) as DensityInfo
            val layoutDirection =
                composer.consume(CompositionLocals.localLayoutDirection() as CompositionLocalKey) as LayoutDirection
            val viewConfiguration =
                composer.consume(CompositionLocals.localViewConfiguration() as CompositionLocalKey) as ViewConfigurationInfo
            val nodeFactories = UiNode.FACTORIES
            val nodeFactory = UiNode.Factories.nodeFactory()
            val materialized = ModifierMaterializer.materializerOf(clickableModifier)
            // Nodes can only be emitted under the expected applier type; any other applier aborts
            // composition with an exception.
            if (composer.currentApplier() !is NodeApplier) {
                throw IllegalStateException("Invalid applier")
            }
            composer.startReusableNode()
            // On first insertion a new node is built from the factory. On recomposition the
            // existing node is reused, and the update calls below only apply changed values.
            if (composer.isInserting()) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            val factoriesForPolicy = UiNode.FACTORIES
            NodeUpdater.update(composer, measurePolicy, UiNode.Factories.setMeasurePolicy())
            val factoriesForDensity = UiNode.FACTORIES
            NodeUpdater.update(composer, density, UiNode.Factories.setDensity())
            val factoriesForDirection = UiNode.FACTORIES
            NodeUpdater.update(composer, layoutDirection, UiNode.Factories.setLayoutDirection())
            val factoriesForConfiguration = UiNode.FACTORIES
            NodeUpdater.update(composer, viewConfiguration, UiNode.Factories.setViewConfiguration())
            composer.enableReusing()
            materialized.invoke(SkippableNodeUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-678309503)
            val rowScope = RowScopeSingleton.INSTANCE
            // Only null or zero-length URLs are treated as missing. For example, an empty string
            // becomes null, so neither the icon nor its padding is drawn. A URL made only of
            // spaces still gets an image.
            var iconUrl: String? = element.iconUrl
            if (iconUrl == null || iconUrl.length == 0) {
                iconUrl = null
            }
            // This group wraps the optional icon, so its slot layout stays stable whether or not
            // the icon is present.
            composer.startReplaceableGroup(-802495409)
            if (iconUrl != null) {
                val resolvedUrl = ImageUrls.resolve(iconUrl, null, true, 2, null)
                composer.startReplaceableGroup(1998134191)
                val painter = RemoteImages.rememberPainter(resolvedUrl, composer)
                composer.endReplaceableGroup()
                // The icon is sized 16dp, with 4dp of padding on one side.
                ImageComposables.image(
                    painter as PainterBase,
                    null,
                    SizeModifiers.size(
                        PaddingModifiers.padding(
                            UiModifier.EMPTY as UiModifier,
                            0.0f, 0.0f,
                            Dimensions.dp(4.0f), 0.0f,
                            11
                        ),
                        Dimensions.dp(16.0f)
                    ),
                    null, null, 0.0f, null, composer, 432, 120
                )
            }
            composer.endReplaceableGroup()
            // The font size packs 12.0f into the low 32 bits and the tag 0x100000000L into the
            // high word. The expression (changed shl 9) and 0x70000 moves bits 7–9 of changed
            // (mask 0x380) to bits 16–18.
            TextComposables.text(
                element.text,
                PaddingModifiers.padding(
                    UiModifier.EMPTY as UiModifier,
                    0.0f, 0.0f, Dimensions.dp(8.0f),
                    0.0f, 11
                ),
                0L,
                TextUnits.fromPacked(0x100000000L or (12.0f.toBits().toLong() and 0xffffffffL)),
                null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                textStyle, composer, 3120, (changed shl 9) and 0x70000, 32756
            )
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            // endRestartGroup returns null when nothing needs restarting. Otherwise the scope
            // re-invokes this function with the same arguments and the lowest bit of changed set.
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateScope { nextComposer, _ ->
                    footerBlockElement(element, onClick, textStyle, nextComposer as ComposerHandle, changed or 1)
                }
            }
        }
    }
}
