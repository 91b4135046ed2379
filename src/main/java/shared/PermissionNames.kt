package shared

/** The permissions that picking images and videos needs. */
object PermissionNames {
    fun primaryPermission(): Array<String> =
        arrayOf("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")

    fun secondaryPermission(): Array<String> = arrayOf("android.permission.READ_EXTERNAL_STORAGE")
}
