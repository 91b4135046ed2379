package app

import common.ApiConfig

/**
 * The account server's base address: the backend's base URL without its closing slash, as the account API
 * ([BaseAccountApi]) joins it to paths that start with "/".
 */
object ServerConfig {
    fun baseUrl(): String = ApiConfig.baseUrl().removeSuffix("/")
}
