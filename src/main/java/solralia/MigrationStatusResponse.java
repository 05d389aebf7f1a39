/*
 * Java proxy for a native migration-status reply whose single status string lives in native code.
 * The proxy holds only its reference number, obtained from __New in the public constructor or
 * passed in by package code, and registers it with Seq in both cases.
 */
package solralia;

import go.Seq;

import java.util.Arrays;

public final class MigrationStatusResponse implements Seq.Proxy {
    static {
        Solralia.touch();
    }
    
    private final int refnum;
    
    /**
     * Raises the native reference count before the number leaves Java, so the native object stays
     * alive while native code holds it.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    MigrationStatusResponse(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public MigrationStatusResponse() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    // status can be one of the following:
    // Solralia.MigrationStatusRequired / Solralia.MigrationStatusFinished
    public final native String getStatus();
    /**
     * Compare getStatus() results with equals, not ==. A string made by native code is not the
     * same object as the Solralia constant "required" or "finished".
     */
    public final native void setStatus(String v);
    
    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof MigrationStatusResponse)) {
            return false;
        }
        MigrationStatusResponse that = (MigrationStatusResponse) o;
        boolean eq = true;
        String thisStatus = this.getStatus();
        String thatStatus = that.getStatus();
        eq = thisStatus == null ? thatStatus == null : thisStatus.equals(thatStatus);
        if (!eq) { return false; }
        return true;
    }
    
    @Override
    public int hashCode() {
        // Equal statuses hash alike, as equals requires; a null status hashes to 31*1+0 = 31.
        return Arrays.hashCode(new Object[] {getStatus()});
    }
    
    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("MigrationStatusResponse").append("{");
        b.append("Status:").append(getStatus()).append(",");
        return b.append("}").toString();
    }
    
    private static native int __New();
    
}
