/*
 * Answers certain app scripts on the device by turning an AppScriptInfo into a response map, or
 * null when the script is not handled here. Both entry points return null unless there is a
 * current event and the configuration manager reports the feature enabled. They then map the
 * script path to a NavigationActionType and hand it to a new action object of that type.
 * Exceptions thrown while building a response are logged and turned into null. The HomeLauncher
 * case builds an open-document script from the home navigation config, runs it back through
 * executeAppScriptFlowLocally, and feeds that result to HomeLauncherAction. One lazily built
 * instance is shared through an extension on Dependencies.
 */
package com.prirero.android.appscripts

import com.prirero.android.appscripts.custom.navigationaction.ComposePostAction
import com.prirero.android.appscripts.custom.navigationaction.EditProfileAction
import com.prirero.android.appscripts.custom.navigationaction.HomeLauncherAction
import com.prirero.android.appscripts.custom.navigationaction.MorselVisibilityAction
import com.prirero.android.appscripts.custom.navigationaction.NavigationActionType
import com.prirero.android.appscripts.custom.navigationaction.OpenAgendaAction
import com.prirero.android.appscripts.custom.navigationaction.OpenContactsAction
import com.prirero.android.appscripts.custom.navigationaction.OpenDocumentAction
import com.prirero.android.appscripts.custom.navigationaction.OpenNewMeetingAction
import com.prirero.android.appscripts.custom.navigationaction.OpenOnlineDocumentAction
import com.prirero.android.appscripts.custom.navigationaction.ScannerAction
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.AppScriptInfo
import core.ConfigurationManager
import o.DatadogUserInfoProvider as Dependencies
import common.Logger
import core.NavigationStore
import o.TrHelper
import o.CurrentEventProvider as UserRepository

/**
 * Only the configuration manager must be passed in; the event source and translator default to the
 * ones from Dependencies.
 */
class LocalAppScriptsExecutor(
    val configurationManager: ConfigurationManager,
    val repository: UserRepository = Dependencies.eventSession(),
    val trHelper: TrHelper = Dependencies.localization(),
) {

    /**
     * Because T is reified, the result can be cast to the caller's type, and a result of another
     * type gives null rather than an exception. Of all the navigation types, only MorselVisibility
     * is answered here.
     */
    inline fun <reified T> executeSourceLoadLocally(appScriptInfo: AppScriptInfo): T? {
        // No event or disabled feature means nothing runs. This check is also what lets the
        // `repository.currentEvent!!` calls below assume a non-null event.
        if (repository.currentEvent == null || !configurationManager.isFeatureEnabled()) {
            return null
        }

        // A path that NavigationActionType does not recognise means the script is not handled
        // here.
        val navType = NavigationActionType.from(appScriptInfo.path) ?: return null

        // runCatching is inline, so the else branch's `return null` leaves this whole method, not
        // just the lambda.
        val result = runCatching {
            when (navType) {
                NavigationActionType.MorselVisibility -> {
                    MorselVisibilityAction().handleSourceLoad(
                        repository.currentEvent!!,
                        appScriptInfo,
                        trHelper,
                        configurationManager,
                    )
                }
                else -> return null
            }
        }

        // Failures are only logged, so callers cannot tell a thrown exception from an unhandled
        // script.
        return result.fold(
            onSuccess = { it as? T },
            onFailure = {
                Logger.log("Exception in executeSourceLoadLocally: $it")
                null
            },
        )
    }

    /**
     * Builds the full response for a script path, which is usually a map of events produced by the
     * matching action.
     */
    fun executeAppScriptFlowLocally(
        appScriptInfo: AppScriptInfo,
    ): Map<String, Any?>? {
        // This guard is the same as in executeSourceLoadLocally, and it is what makes the `!!` on
        // currentEvent in every branch below hold.
        if (repository.currentEvent == null || !configurationManager.isFeatureEnabled()) {
            return null
        }

        val navType = NavigationActionType.from(appScriptInfo.path) ?: return null

        val result = runCatching {
            // There is no else branch, so each NavigationActionType entry needs its own branch
            // here.
            when (navType) {
                NavigationActionType.MorselVisibility -> {
                    MorselVisibilityAction().handleAppScript(
                        repository.currentEvent!!,
                        appScriptInfo,
                        trHelper,
                    )
                }
                NavigationActionType.OpenNewMeeting -> {
                    OpenNewMeetingAction().handleAppScript(repository.currentEvent!!, appScriptInfo, trHelper)
                }
                NavigationActionType.ComposePost -> {
                    ComposePostAction().handleAppScript(repository.currentEvent!!, appScriptInfo, trHelper)
                }
                NavigationActionType.OpenAgenda -> {
                    OpenAgendaAction().handleAppScript(repository.currentEvent!!, appScriptInfo, trHelper)
                }
                NavigationActionType.EditProfile -> {
                    EditProfileAction().handleAppScript(repository.currentEvent!!, appScriptInfo, trHelper)
                }
                NavigationActionType.OpenDocument -> {
                    OpenDocumentAction().handleAppScript(repository.currentEvent!!, appScriptInfo, trHelper)
                }
                NavigationActionType.OpenOnlineDocument -> {
                    OpenOnlineDocumentAction().handleAppScript(repository.currentEvent!!, appScriptInfo, trHelper)
                }
                NavigationActionType.HomeLauncher -> {
                    // Resolve the launcher's document first and build the launcher navigation from its response
                    val fstgNavConfig = findHomeNavConfig() ?: return null
                    // The navigation config is copied before "source" is added, so the map held by
                    // NavigationStore is left unchanged.
                    val internalDocParams = fstgNavConfig.toMutableMap().apply { put("source", "home-launcher") }

                    val openDocAppScript = AppScriptInfo.fromPathAndParams(
                        "actions/open-document",
                        internalDocParams,
                    )

                    // This recursive call goes through the same guard and lands in the
                    // OpenDocument branch. If it yields null, the launcher is not shown.
                    val openDocResponseMap = executeAppScriptFlowLocally(openDocAppScript)
                        ?: return null

                    // The "response" map is used first. Otherwise the params of the first event
                    // are used, so {"events":[{"method":"openNav","params":{...}}]} gives that
                    // params map. If neither is present, null reaches HomeLauncherAction.
                    val navResponse = (openDocResponseMap["response"] as? Map<String, Any>)
                        ?: ((((openDocResponseMap["events"] as? List<*>)?.firstOrNull() as Map<*, *>?)?.get("params")) as? Map<String, Any>)
                    HomeLauncherAction(
                        navResponse,
                        ThemeHelper.getInstance(),
                    ).handleAppScript(repository.currentEvent!!, appScriptInfo, trHelper)
                }
                NavigationActionType.Scanner -> {
                    // The scanner's navigation may be missing from the store, in which case
                    // ScannerAction receives null.
                    val fstgNav = NavigationStore.instance.snapshot().navigations()["nav_bcx_scan"] as Map<String, Any>?
                    ScannerAction(fstgNav).handleAppScript(repository.currentEvent!!, appScriptInfo, trHelper)
                }
                NavigationActionType.OpenContacts -> {
                    OpenContactsAction().handleAppScript(repository.currentEvent!!, appScriptInfo, trHelper)
                }
            }
        }

        // A successful result that is not a map also becomes null, through the safe cast.
        @Suppress("UNCHECKED_CAST")
        return result.fold(
            onSuccess = { it as? Map<String, Any?> },
            onFailure = {
                Logger.log("Exception in localAppScriptExecution: $it")
                null
            },
        )
    }

    /**
     * Follows eventSettings["home-launcher"]["item"]["fp_ext_id"] and uses that id as a key into
     * the stored navigations. Any missing or mistyped step gives null. It is only called from the
     * HomeLauncher branch, after the guard has seen a non-null event.
     */
    @Suppress("UNCHECKED_CAST")
    private fun findHomeNavConfig(): Map<String, Any>? {
        val event = repository.currentEvent!!
        val homeScreenIconConfig = event.eventSettings["home-launcher"] as? Map<String, Any> ?: return null
        val item = homeScreenIconConfig["item"] as? Map<String, Any> ?: return null
        val extId = item["fp_ext_id"] as? String ?: return null

        return NavigationStore.instance.snapshot().navigations()[extId] as Map<String, Any>?
    }
}

/**
 * Built on first use with the configuration manager from Dependencies, and reused for every later
 * call.
 */
private val localExecutor: LocalAppScriptsExecutor by lazy { LocalAppScriptsExecutor(Dependencies.configurationManager) }

/** The app's runner of the app scripts it answers itself (the locator's). */
fun Dependencies.localAppScriptsExecutor(): LocalAppScriptsExecutor = localExecutor
