/*
 * Loads activation info from either an online or a fallback source on the IO dispatcher, keeps the
 * most recent result in memory, and delivers it as single-value LiveData. canActivateWithPublicApp
 * and activateViaPublicApp both read that in-memory info, so one of the load methods must have
 * finished before they are used. The public-app code is cached in SharedPreferences under one key,
 * so after one successful fetch, later calls skip the network. The third-party and public login
 * calls pass straight through to the data source.
 */
package com.prirero.android.activation.data

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import common.ActivationDataSource
import common.ActivationRepository
import o.DatadogUserInfoProvider as ServiceLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import o.ActivationHelper as ActivationInfoLoader

class ActivationDataModel(
    private val dataSource: ActivationDataSource,
    private val pref: SharedPreferences = ServiceLocator.read(SHARED_PREF_NAME),
    private val repository: ActivationRepository = ActivationRepository()
) {
    /**
     * Set by whichever load method ran last; accessing it before either has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activationInfo: ActivationInfo

    companion object {
        /**
         * Name of the preferences file passed to ServiceLocator.read for the default pref
         * argument.
         */
        const val SHARED_PREF_NAME = "ActivationDataModel.class"
        const val PUBLIC_APP_CODE_KEY = "ActivationDataModel::publicAppCode"
    }

    /**
     * Read anew from the last loaded activationInfo on each read; false before either load has set it.
     */
    val canActivateWithPublicApp: Boolean get() =
        ::activationInfo.isInitialized && activationInfo.let { activationInfo ->
            !activationInfo.universalAppMode && activationInfo.publicApp
                    && activationInfo.publicAppUrl != null
        }

    /**
     * Emits exactly one Success and never Loading or Error, so any exception from the loader
     * escapes the liveData block.
     */
    fun loadActivationInfoOnline(): LiveData<out NetworkResult<ActivationInfo>> =
        liveData<NetworkResult<ActivationInfo>> {
            withContext(Dispatchers.IO) {
                activationInfo = ActivationInfoLoader.loadActivationInfo()
                emit(NetworkResult.Success(activationInfo))
            }
        }

    fun loadActivationInfoOffline(): LiveData<out NetworkResult<ActivationInfo>> =
        liveData<NetworkResult<ActivationInfo>> {
            withContext(Dispatchers.IO) {
                activationInfo = ActivationInfoLoader.loadFallbackInfo()

                emit(NetworkResult.Success(activationInfo))
            }
        }

    fun activateViaThirdPartyLogin(
        endpoint: String,
        branding: String,
        params: Map<String, String?>
    ): LiveData<out NetworkResult<TplInvitationResponse>> =
        dataSource.activateViaThirdPartyLogin(endpoint, branding, params)

    fun activateViaPublicLogin(
        endpoint: String,
        branding: String,
        params: Map<String, String?>
    ): LiveData<out NetworkResult<DsPublicLoginExtraResponse>> =
        dataSource.activateViaPublicLogin(endpoint, branding, params)

    // Uses the stored public app code if there is one, otherwise fetches a new one and stores it.
    fun activateViaPublicApp(): LiveData<out NetworkResult<String>> =
        liveData<NetworkResult<String>> {
            // A stored empty string counts as absent, so it leads to a fresh fetch rather than
            // being emitted.
            val publicAppCode = checkPublicAppCode()
            if (!publicAppCode.isNullOrEmpty()) {
                emit(NetworkResult.Success(publicAppCode))
            } else {
                // Reaching this branch requires a prior load, because activationInfo is read here.
                when (val result = repository.fetchPublicAppCode(activationInfo.publicAppUrl)) {
                    is NetworkResult.Success -> {
                        // The non-null assertion throws if a Success arrives with null data.
                        val code = result.data!!.code
                        // The code is persisted before it is emitted, so the next call returns it
                        // from preferences.
                        updateActivationCodeSavePref(code)
                        emit(NetworkResult.Success(code))
                    }

                    is NetworkResult.Error -> {
                        emit(
                            NetworkResult.Error(
                                result.exception,
                                result.httpCode
                            )
                        )
                    }

                    // Nothing is emitted for Loading, so observers receive no value in that case.
                    NetworkResult.Loading -> {}
                }
            }
        }

    private fun updateActivationCodeSavePref(code: String) {
        my(code)
    }

    private fun checkPublicAppCode(): String? {
        return pref.getString(PUBLIC_APP_CODE_KEY, null)
    }

    private fun my(code: String) {
        // With commit = true the write completes synchronously, so the key is stored before this
        // method returns.
        pref.edit(commit = true) {
            putString(PUBLIC_APP_CODE_KEY, code)
        }
    }
}
