/*
 * Groups the Android permission names the app asks for into fixed arrays, checks whether every
 * permission in a given set is granted, and opens the app's system settings page so the user can
 * grant them by hand.
 */
package common

import android.Manifest.permission.CAMERA
import android.Manifest.permission.INTERNET
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VIDEO
import android.Manifest.permission.RECORD_AUDIO
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.net.Uri
import android.os.Build
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import androidx.core.content.ContextCompat

object PermissionHelper {
    private val mediaPermissions = arrayOf(
            READ_MEDIA_IMAGES,
            READ_MEDIA_VIDEO
    )
    private val legacyStoragePermissions = arrayOf(READ_EXTERNAL_STORAGE)
    private val imagePermission = READ_MEDIA_IMAGES
    private val callPermissions = arrayOf(INTERNET, CAMERA, RECORD_AUDIO)
    private val audioPermissions = arrayOf(INTERNET, RECORD_AUDIO)

    fun mediaPermissions(): Array<String> {
        return mediaPermissions
    }

    fun legacyStoragePermissions(): Array<String> {
        return legacyStoragePermissions
    }

    fun imagePermission(): String {
        return imagePermission
    }

    fun callPermissions(): Array<String> {
        return callPermissions
    }

    fun audioPermissions(): Array<String> {
        return audioPermissions
    }

    /**
     * Opens the details screen for this package with request code 27083, so the activity receives
     * the result in onActivityResult under that code.
     */
    @JvmStatic fun openAppSettings(activity: Activity) {
        val intent = Intent()
        intent.action = ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = Uri.fromParts("package", activity.packageName, null)
        activity.startActivityForResult(intent, 27083)
    }

    @JvmStatic fun hasPermissions(vararg permissions: String): Boolean {
        // Before Android 6.0 (API 23), permissions are granted at install time, so this returns
        // true without checking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }

        // all returns true for an empty list, so calling with no permissions yields true.
        val hasPermission = permissions.all {
            ContextCompat.checkSelfPermission(AppContextHolder.context, it) == PERMISSION_GRANTED
        }
        return hasPermission
    }

    @JvmStatic fun hasPermission(string: String): Boolean {
        return hasPermissions(string)
    }

}
