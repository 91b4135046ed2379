/*
 * Holds a network type and a mobile subtype as a concrete NetworkConnectionInfo, filled in through
 * its Builder. The Builder's setters store each field and return the builder, and build() hands
 * both fields to the package constructor. Either field may be null, and equals and hashCode treat
 * null as its own value.
 */
package app;

import com.google.android.datatransport.cct.internal.NetworkConnectionInfo;

final class SimpleNetworkConnectionInfo extends NetworkConnectionInfo {
    private final NetworkConnectionInfo.MobileSubtype mobileSubtype;
    private final NetworkConnectionInfo.NetworkType networkType;

    /**
     * The byte argument is never read; this package-visible constructor only forwards to the
     * private one, and build() calls it with 0.
     */
    SimpleNetworkConnectionInfo(NetworkConnectionInfo.NetworkType networkType, NetworkConnectionInfo.MobileSubtype mobileSubtype, byte b) {
        this(networkType, mobileSubtype);
    }

    private SimpleNetworkConnectionInfo(NetworkConnectionInfo.NetworkType networkType, NetworkConnectionInfo.MobileSubtype mobileSubtype) {
        this.networkType = networkType;
        this.mobileSubtype = mobileSubtype;
    }

    @Override // com.google.android.datatransport.cct.internal.NetworkConnectionInfo
    public final NetworkConnectionInfo.NetworkType getNetworkType() {
        return this.networkType;
    }

    @Override // com.google.android.datatransport.cct.internal.NetworkConnectionInfo
    public final NetworkConnectionInfo.MobileSubtype getMobileSubtype() {
        return this.mobileSubtype;
    }

    @Override
    public final String toString() {
        // String concatenation prints a null field as the text null.
        return "NetworkConnectionInfo{networkType=" + this.networkType + ", mobileSubtype=" + this.mobileSubtype + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Accepts any NetworkConnectionInfo, not only this class, and reads the other side through
        // its getters.
        if (!(obj instanceof NetworkConnectionInfo)) {
            return false;
        }
        NetworkConnectionInfo networkConnectionInfo = (NetworkConnectionInfo) obj;
        NetworkConnectionInfo.NetworkType type = this.networkType;
        // Types must match first, two nulls counting as a match; subtypes are then compared the
        // same way, and any mismatch falls through to false.
        if (type == null ? networkConnectionInfo.getNetworkType() == null : type.equals(networkConnectionInfo.getNetworkType())) {
            NetworkConnectionInfo.MobileSubtype subtype = this.mobileSubtype;
            if (subtype == null) {
                if (networkConnectionInfo.getMobileSubtype() == null) {
                    return true;
                }
            } else if (subtype.equals(networkConnectionInfo.getMobileSubtype())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        NetworkConnectionInfo.NetworkType type = this.networkType;
        int i = 0;
        // The type's hash, 0 when null, is XORed with 1000003 and multiplied by it, and the
        // trailing ^ 0 changes nothing. The subtype's hash, 0 when null, is XORed in last. With
        // both fields null, 1000003 * 1000003 wraps in int arithmetic to -721379959.
        int hashCode = (((type == null ? 0 : type.hashCode()) ^ 1000003) * 1000003) ^ 0;
        NetworkConnectionInfo.MobileSubtype subtype = this.mobileSubtype;
        if (subtype != null) {
            i = subtype.hashCode();
        }
        return hashCode ^ i;
    }

    public static final class Builder extends NetworkConnectionInfo.Builder {
        private NetworkConnectionInfo.MobileSubtype mobileSubtype;
        private NetworkConnectionInfo.NetworkType networkType;

        public Builder() {
        }

        @Override // com.google.android.datatransport.cct.internal.NetworkConnectionInfo.Builder
        public final NetworkConnectionInfo.Builder setNetworkType(NetworkConnectionInfo.NetworkType networkType) {
            this.networkType = networkType;
            return this;
        }

        @Override // com.google.android.datatransport.cct.internal.NetworkConnectionInfo.Builder
        public final NetworkConnectionInfo.Builder setMobileSubtype(NetworkConnectionInfo.MobileSubtype mobileSubtype) {
            this.mobileSubtype = mobileSubtype;
            return this;
        }

        @Override // com.google.android.datatransport.cct.internal.NetworkConnectionInfo.Builder
        public final NetworkConnectionInfo build() {
            // build() does no checks, so a Builder with nothing set yields an instance with both
            // fields null.
            return new SimpleNetworkConnectionInfo(this.networkType, this.mobileSubtype, (byte) 0);
        }
    }
}
