/*
 * Supplies the photo URL on demand, resolving the configured photo path against the current app
 * config on every call.
 */
package com.prirero.android.homefeed

import common.AppEnvironment
import common.FileUrlResolver
import common.WriteAPostConfiguration

internal class WriteAPostUrlProvider(private val configuration: WriteAPostConfiguration) : () -> String? {

    override fun invoke(): String? {
        return FileUrlResolver.resolve(configuration.photoPath, AppEnvironment.currentConfig(), false)
    }
}
