/*
 * Runs app activation by loading activation info online or offline, depending on connectivity, and
 * then, when the data model allows it, asking the public app for an activation code. NetworkResult
 * values pass through nested switchMap calls into one shared state cache, and the code is
 * published separately. Nothing loads until publicAppActivation's value is first read, and the
 * data model is also created lazily.
 */
package com.prirero.android.activation

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import com.prirero.android.activation.data.ActivationDataModel
import com.prirero.android.models.result.NetworkResult
import app.DataModelProvider as ActivationDataFactory
import common.ConnectivityStatus as ConnectivityChecker
import common.Logger
import o.BrandingCache
import androidx.lifecycle.ViewModel

class ActivationViewModel : ViewModel() {

    /**
     * One cache is returned for every result, so observers see one stream across both requests,
     * and Loading returns it unchanged.
     */
    private val publicAppState by lazy { BrandingCache<ActivationState>() }
    /**
     * The first read of value starts loading, and later reads return the same LiveData without
     * reloading.
     */
    val publicAppActivation: Lazy<LiveData<ActivationState>> = lazy { loadActivation() }

    private val activationCodeState by lazy { BrandingCache<String>() }
    /**
     * Holds no value until the public app returns a code successfully.
     */
    val activationCodeData: LiveData<String> = activationCodeState

    private val activationDataModel: Lazy<ActivationDataModel> = lazy { ActivationDataFactory.activationDataModel }
    private val activateViaPublicApp get() = activationDataModel.value.activateViaPublicApp()
    private val canActivateWithPublicApp: Boolean get() = activationDataModel.value.canActivateWithPublicApp

    // Loads the activation info, then requests an activation code from the public app when allowed
    private fun loadActivation(): LiveData<ActivationState> {
        return activationDataModel
            .run {
                // Connectivity is checked only once, when loading starts, so coming online later
                // does not switch to the online loader.
                if (ConnectivityChecker.isOnline()) {
                    value.loadActivationInfoOnline()
                } else {
                    value.loadActivationInfoOffline()
                }
            }.switchMap { result ->
                when (result) {
                    is NetworkResult.Loading -> publicAppState.also { Logger.log("loading activation info...") }
                    is NetworkResult.Success -> {
                        // This is checked only after the info loads successfully, and if it is not
                        // allowed the state becomes FAILED.
                        if (canActivateWithPublicApp) {
                            activateViaPublicApp.switchMap { innerResult ->
                                when (innerResult) {
                                    is NetworkResult.Loading -> publicAppState.also { Logger.log("loading activation code...") }
                                    is NetworkResult.Success -> {
                                        // The code is stored before the state becomes ACTIVATE, so
                                        // an observer reacting to ACTIVATE can already read it.
                                        activationCodeState.value = innerResult.data
                                        publicAppState.also { it.value = ActivationState.ACTIVATE }
                                    }
                                    is NetworkResult.Error -> {
                                        publicAppState.also {
                                            it.value = ActivationState.FAILED
                                            Logger.error(innerResult.exception)
                                        }
                                    }
                                }
                            }
                        } else {
                            publicAppState.also { it.value = ActivationState.FAILED }
                        }
                    }
                    is NetworkResult.Error -> {
                        publicAppState.also {
                            it.value = ActivationState.FAILED
                            Logger.error(result.exception)
                        }
                    }
                }
            }
    }

    enum class ActivationState {
        ACTIVATE,
        ALREADY_ACTIVATED,
        FAILED;
    }
}
