/*
 * Extends the crash log provider and supplies a shared default user info file.
 */
package o;

public interface DefaultNdkCrashLogProvider extends NdkCrashLogProvider {
    interface UserInfoFileDefault extends UserInfoFile {
        UserInfoFileDefault DEFAULT = new NdkUserInfoDataWriter.Default();
    }
}
