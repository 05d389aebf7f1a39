/*
 * Java proxy for a native request carrying one identity address, which is stored only on the
 * native side and reached through the getter and setter. The object itself keeps just its
 * reference number, made fresh by the public constructor or adopted by the package one.
 */
package solralia;

import go.Seq;

import java.util.Arrays;

public final class ListOrdersRequest implements Seq.Proxy {
    static {
        Solralia.touch();
    }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    ListOrdersRequest(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public ListOrdersRequest() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    public final native String getIdentityAddress();
    public final native void setIdentityAddress(String v);
    
    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof ListOrdersRequest)) {
            return false;
        }
        ListOrdersRequest that = (ListOrdersRequest) o;
        boolean eq = true;
        String thisIdentityAddress = this.getIdentityAddress();
        String thatIdentityAddress = that.getIdentityAddress();
        // Two null addresses count as equal, a null on one side only is unequal, and equals is
        // never invoked on a null string.
        eq = thisIdentityAddress == null ? thatIdentityAddress == null : thisIdentityAddress.equals(thatIdentityAddress);
        if (!eq) { return false; }
        return true;
    }
    
    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] {getIdentityAddress()});
    }
    
    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("ListOrdersRequest").append("{");
        // With a null address the result reads ListOrdersRequest{IdentityAddress:null,}, since
        // StringBuilder writes a null String as the text null.
        b.append("IdentityAddress:").append(getIdentityAddress()).append(",");
        return b.append("}").toString();
    }
    
    private static native int __New();
    
}
