/*
 * Holds an order ID, status, pay amount and pay currency, all strings, in an object on the Go side
 * of a gomobile Seq bridge, with this class as its Java proxy. Each getter and setter is a native
 * call that reads or writes the Go object named by refnum, so Java keeps no copy of the values.
 * equals, hashCode and toString are built only from those getters, so each makes one native call
 * per field on each object involved.
 */
package solralia;

import go.Seq;

public final class OrderUpdatedCallbackPayload implements Seq.Proxy {
    static { Solralia.touch(); }
    
    /**
     * Handle naming the Go object, fixed at construction; it is the only state this class holds in
     * Java.
     */
    private final int refnum;
    
    /**
     * Adds a Go reference for this handle through Seq, then returns the handle so the same object
     * can be passed across the bridge.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
      
    /**
     * Package-private, so only code in solralia can wrap a refnum it already holds; the proxy is
     * registered with Seq under that handle.
     */
    OrderUpdatedCallbackPayload(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    /**
     * Gets a fresh handle from the native __New, then registers this proxy with Seq under it, as
     * the package-private constructor does.
     */
    public OrderUpdatedCallbackPayload() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    public final native String getOrderID();
    public final native void setOrderID(String v);
    public final native String getStatus();
    public final native void setStatus(String v);
    public final native String getPayAmount();
    public final native void setPayAmount(String v);
    public final native String getPayCurrency();
    public final native void setPayCurrency(String v);
    
    /**
     * Compares the four fields in order and returns false at the first mismatch; two nulls count
     * as equal, but a null and a non-null do not.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof OrderUpdatedCallbackPayload)) {
            return false;
        }
        OrderUpdatedCallbackPayload that = (OrderUpdatedCallbackPayload)o;
        String  thisOrderID = this.getOrderID();
        String  thatOrderID = that.getOrderID();
        if (thisOrderID == null) {
            if (thatOrderID != null) {
                return false;
            }
        }
        else if (!thisOrderID.equals(thatOrderID)) {
            return false;
        }
        String  thisStatus = this.getStatus();
        String  thatStatus = that.getStatus();
        if (thisStatus == null) {
            if (thatStatus != null) {
                return false;
            }
        }
        else if (!thisStatus.equals(thatStatus)) {
            return false;
        }
        String  thisPayAmount = this.getPayAmount();
        String  thatPayAmount = that.getPayAmount();
        if (thisPayAmount == null) {
            if (thatPayAmount != null) {
                return false;
            }
        }
        else if (!thisPayAmount.equals(thatPayAmount)) {
            return false;
        }
        String  thisPayCurrency = this.getPayCurrency();
        String  thatPayCurrency = that.getPayCurrency();
        if (thisPayCurrency == null) {
            if (thatPayCurrency != null) {
                return false;
            }
        }
        else if (!thisPayCurrency.equals(thatPayCurrency)) {
            return false;
        }
        return true;
    }
    
    @Override public int hashCode() {
        // Hashes the same four values equals compares, so equal payloads hash alike; with all four
        // null the result is 31^4 = 923521.
        return java.util.Arrays.hashCode(new Object[] {getOrderID(), getStatus(), getPayAmount(), getPayCurrency()}); 
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("OrderUpdatedCallbackPayload").append("{");
        b.append("OrderID:").append(getOrderID()).append(",");
        b.append("Status:").append(getStatus()).append(",");
        b.append("PayAmount:").append(getPayAmount()).append(",");
        b.append("PayCurrency:").append(getPayCurrency()).append(",");
        // Every field, the last one included, is followed by a comma, and nulls print as null,
        // e.g.
        // OrderUpdatedCallbackPayload{OrderID:null,Status:null,PayAmount:null,PayCurrency:null,}.
        return b.append("}").toString();
    }
    
    private static native int __New();
}
