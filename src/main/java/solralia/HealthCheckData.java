/*
 * Wraps a native health-check record as a Java object that holds only a reference number; each
 * getter and setter for uptime, version and build info crosses into native code. Instances come
 * either from the public constructor, which asks native code for a fresh record, or from a number
 * handed in by package code. equals, hashCode and toString read the three values fresh on every
 * call, so their results follow later setter calls.
 */
package solralia;

import go.Seq;

import java.util.Arrays;

public final class HealthCheckData implements Seq.Proxy {
    static {
        // touch() is empty, but calling it forces Solralia's static initializer to run. That
        // loads the native library before any native method here runs.
        Solralia.touch();
    }
    
    private final int refnum;
    
    /**
     * Bumps the native reference count for this object before its number is handed to native code,
     * and returns that number so the caller can pass it on.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Adopts a record that already exists natively; trackGoRef links its native lifetime to this
     * Java object.
     */
    HealthCheckData(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public HealthCheckData() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    public final native String getUptime();
    public final native void setUptime(String v);
    
    public final native String getVersion();
    public final native void setVersion(String v);
    
    public final native BuildInfo getBuildInfo();
    public final native void setBuildInfo(BuildInfo v);
    
    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof HealthCheckData)) {
            return false;
        }
        HealthCheckData that = (HealthCheckData) o;
        boolean eq = true;
        String thisUptime = this.getUptime();
        String thatUptime = that.getUptime();
        eq = thisUptime == null ? thatUptime == null : thisUptime.equals(thatUptime);
        if (!eq) { return false; }
        String thisVersion = this.getVersion();
        String thatVersion = that.getVersion();
        eq = thisVersion == null ? thatVersion == null : thisVersion.equals(thatVersion);
        if (!eq) { return false; }
        BuildInfo thisBuildInfo = this.getBuildInfo();
        BuildInfo thatBuildInfo = that.getBuildInfo();
        eq = thisBuildInfo == null ? thatBuildInfo == null : thisBuildInfo.equals(thatBuildInfo);
        if (!eq) { return false; }
        return true;
    }
    
    @Override
    public int hashCode() {
        // Hashes the same three values equals compares, in the same order; with all three null the
        // result is ((31+0)*31+0)*31+0 = 29791.
        return Arrays.hashCode(new Object[] {getUptime(), getVersion(), getBuildInfo()});
    }
    
    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("HealthCheckData").append("{");
        b.append("Uptime:").append(getUptime()).append(",");
        b.append("Version:").append(getVersion()).append(",");
        b.append("BuildInfo:").append(getBuildInfo()).append(",");
        return b.append("}").toString();
    }
    
    private static native int __New();
    
}
