package com.prirero.android.models.result

/**
 * The outcome of a network call: the parsed body, or the failure with its HTTP status when there
 * was a response, or a call still running.
 */
sealed class NetworkResult<out T> {

    data class Success<out T>(val data: T) : NetworkResult<T>()

    data class Error(val exception: Throwable, val httpCode: Int? = null) : NetworkResult<Nothing>()

    object Loading : NetworkResult<Nothing>()
}
