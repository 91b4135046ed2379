package o;

/** The user-info files of NDK crash logs: Default is the one that o.DefaultNdkCrashLogProvider shares. */
public final class NdkUserInfoDataWriter {
    private NdkUserInfoDataWriter() {
    }

    /** The default user-info file. */
    public static final class Default implements DefaultNdkCrashLogProvider.UserInfoFileDefault {
    }
}
