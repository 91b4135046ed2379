/*
 * Supplies the NDK crash log and the user info file for a given crash log; two older lookups are
 * deprecated.
 */
package o;

import com.datadog.android.ndk.internal.NdkCrashLog;

public interface NdkCrashLogProvider {
    @Deprecated
    UserInfoFile getDefaultUserInfoFile();

    @Deprecated
    UserInfoFile getUserInfoFile(NdkCrashLog ndkCrashLog, boolean flag);

    NdkCrashLog getCrashLog();

    UserInfoFile getUserInfoFile(NdkCrashLog ndkCrashLog);
}
