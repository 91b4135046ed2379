package o;

/** The user-info file of an NDK crash log, as o.NdkCrashLogProvider hands it out; no file reads a member of it. */
public interface UserInfoFile {
}
