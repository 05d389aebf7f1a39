/*
 * Proxies a Go object that holds a single double, the minimum, read and written through native
 * calls keyed by refnum; equals, hashCode and toString all read it through the getter.
 */
package solralia;

import go.Seq;

public final class PaymentOrderOptions implements Seq.Proxy {
    static { Solralia.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
      
    PaymentOrderOptions(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public PaymentOrderOptions() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    public final native double getMinimum();
    public final native void setMinimum(double v);
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof PaymentOrderOptions)) {
            return false;
        }
        PaymentOrderOptions that = (PaymentOrderOptions)o;
        // Plain primitive comparison of the two doubles fetched across the bridge; no tolerance is
        // applied.
        if (this.getMinimum() != that.getMinimum()) {
            return false;
        }
        return true;
    }
    
    @Override public int hashCode() {
        // The double is boxed to a Double, so the result is 31 plus Double.hashCode of the
        // minimum.
        return java.util.Arrays.hashCode(new Object[] {getMinimum()}); 
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("PaymentOrderOptions").append("{");
        b.append("Minimum:").append(getMinimum()).append(",");
        return b.append("}").toString();
    }
    
    private static native int __New();
}
