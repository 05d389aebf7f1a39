/*
 * Holds the fields of a connect request in a native object that this proxy reaches by reference
 * number. Construction either creates the native object or adopts an existing number, and both
 * paths register the proxy with Seq. Equality and hashing compare the field values fetched from
 * the native side at call time, so two distinct proxies holding the same values are equal.
 */
package solralia;

import go.Seq;

public final class ConnectRequest implements Seq.Proxy {
    static {
        // Runs once when the class loads, before __New or any native accessor can be used.
        Solralia.touch();
    }

    private final int refnum;

    @Override
    public final int incRefnum() {
        // Adds a reference on the native side for each time the number is handed out, then returns
        // that same number.
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    /**
     * Package-private path that wraps an existing native object instead of allocating one.
     */
    ConnectRequest(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public ConnectRequest() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    public native String getProviders();

    public native void setProviders(String v);

    public native String getIdentityAddress();

    public native void setIdentityAddress(String v);

    public native String getServiceType();

    public native void setServiceType(String v);

    public native String getCountryCode();

    public native void setCountryCode(String v);

    public native String getIPType();

    public native void setIPType(String v);

    public native String getSortBy();

    public native void setSortBy(String v);

    public native String getDNSOption();

    public native void setDNSOption(String v);

    public native boolean getIncludeMonitoringFailed();

    public native void setIncludeMonitoringFailed(boolean v);

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof ConnectRequest)) {
            return false;
        }
        // Seven string fields are compared null-safely: both null counts as a match, exactly one
        // null does not.
        ConnectRequest that = (ConnectRequest) o;
        { String x = this.getProviders(), y = that.getProviders(); if (x == null) { if (y != null) { return false; } } else if (!x.equals(y)) { return false; } }
        { String x = this.getIdentityAddress(), y = that.getIdentityAddress(); if (x == null) { if (y != null) { return false; } } else if (!x.equals(y)) { return false; } }
        { String x = this.getServiceType(), y = that.getServiceType(); if (x == null) { if (y != null) { return false; } } else if (!x.equals(y)) { return false; } }
        { String x = this.getCountryCode(), y = that.getCountryCode(); if (x == null) { if (y != null) { return false; } } else if (!x.equals(y)) { return false; } }
        { String x = this.getIPType(), y = that.getIPType(); if (x == null) { if (y != null) { return false; } } else if (!x.equals(y)) { return false; } }
        { String x = this.getSortBy(), y = that.getSortBy(); if (x == null) { if (y != null) { return false; } } else if (!x.equals(y)) { return false; } }
        { String x = this.getDNSOption(), y = that.getDNSOption(); if (x == null) { if (y != null) { return false; } } else if (!x.equals(y)) { return false; } }
        // The boolean flag is checked last; any mismatch found earlier has already returned false.
        if (this.getIncludeMonitoringFailed() != that.getIncludeMonitoringFailed()) { return false; }
        return true;
    }

    @Override
    public int hashCode() {
        // The boolean is boxed into the array and Arrays.hashCode combines all eight values in
        // order, so any setter call changes the hash; an instance used as a hash key must not be
        // modified.
        return java.util.Arrays.hashCode(new Object[] {getProviders(), getIdentityAddress(), getServiceType(), getCountryCode(), getIPType(), getSortBy(), getDNSOption(), getIncludeMonitoringFailed()});
    }

    @Override
    public String toString() {
        // Output ends with a comma before the brace, e.g.
        // ConnectRequest{Providers:a,...,IncludeMonitoringFailed:false,}; unset strings print as
        // null.
        StringBuilder b = new StringBuilder();
        b.append("ConnectRequest").append("{");
        b.append("Providers:").append(getProviders()).append(",");
        b.append("IdentityAddress:").append(getIdentityAddress()).append(",");
        b.append("ServiceType:").append(getServiceType()).append(",");
        b.append("CountryCode:").append(getCountryCode()).append(",");
        b.append("IPType:").append(getIPType()).append(",");
        b.append("SortBy:").append(getSortBy()).append(",");
        b.append("DNSOption:").append(getDNSOption()).append(",");
        b.append("IncludeMonitoringFailed:").append(getIncludeMonitoringFailed()).append(",");
        return b.append("}").toString();
    }

    private static native int __New();
}
