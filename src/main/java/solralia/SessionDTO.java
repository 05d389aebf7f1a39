/*
 * Proxies a Go object with eleven string values for a session: ID, direction, consumer ID,
 * HermesID, provider ID, service type, consumer and provider countries, created-at time, status
 * and IP type. Every getter and setter is a native call on the Go object named by refnum, so no
 * copy of these values lives in Java. equals, hashCode and toString each walk all eleven getters
 * in declaration order, which keeps equal objects hashing alike. Values are compared as exact
 * text, so two CreatedAt strings for the same instant in different formats do not match.
 */
package solralia;

import go.Seq;

public final class SessionDTO implements Seq.Proxy {
    static { Solralia.touch(); }
    
    /**
     * Handle of the Go object, fixed once a constructor has set it.
     */
    private final int refnum;
    
    /**
     * Registers one more Go reference for refnum with Seq and returns the handle so the object can
     * be passed back across the bridge.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
      
    /**
     * Package-private wrapper for a handle already in hand; tracks this proxy under it with Seq.
     */
    SessionDTO(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    /**
     * Creates a Go object through __New and tracks this proxy under the returned handle.
     */
    public SessionDTO() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    /**
     * Each getter and setter pair below forwards to the Go object; nothing is validated on the
     * Java side.
     */
    public final native String getID();
    public final native void setID(String v);
    public final native String getDirection();
    public final native void setDirection(String v);
    public final native String getConsumerID();
    public final native void setConsumerID(String v);
    public final native String getHermesID();
    public final native void setHermesID(String v);
    public final native String getProviderID();
    public final native void setProviderID(String v);
    public final native String getServiceType();
    public final native void setServiceType(String v);
    public final native String getConsumerCountry();
    public final native void setConsumerCountry(String v);
    public final native String getProviderCountry();
    public final native void setProviderCountry(String v);
    public final native String getCreatedAt();
    public final native void setCreatedAt(String v);
    public final native String getStatus();
    public final native void setStatus(String v);
    public final native String getIPType();
    public final native void setIPType(String v);
    
    /**
     * Compares the fields in declaration order and returns false at the first difference; null
     * matches only null.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof SessionDTO)) {
            return false;
        }
        SessionDTO that = (SessionDTO)o;
        String  thisID = this.getID();
        String  thatID = that.getID();
        // This null-then-equals pattern repeats for each of the eleven fields, so a field later in
        // the list is read only if all earlier ones matched.
        if (thisID == null) {
            if (thatID != null) {
                return false;
            }
        }
        else if (!thisID.equals(thatID)) {
            return false;
        }
        String  thisDirection = this.getDirection();
        String  thatDirection = that.getDirection();
        if (thisDirection == null) {
            if (thatDirection != null) {
                return false;
            }
        }
        else if (!thisDirection.equals(thatDirection)) {
            return false;
        }
        String  thisConsumerID = this.getConsumerID();
        String  thatConsumerID = that.getConsumerID();
        if (thisConsumerID == null) {
            if (thatConsumerID != null) {
                return false;
            }
        }
        else if (!thisConsumerID.equals(thatConsumerID)) {
            return false;
        }
        String  thisHermesID = this.getHermesID();
        String  thatHermesID = that.getHermesID();
        if (thisHermesID == null) {
            if (thatHermesID != null) {
                return false;
            }
        }
        else if (!thisHermesID.equals(thatHermesID)) {
            return false;
        }
        String  thisProviderID = this.getProviderID();
        String  thatProviderID = that.getProviderID();
        if (thisProviderID == null) {
            if (thatProviderID != null) {
                return false;
            }
        }
        else if (!thisProviderID.equals(thatProviderID)) {
            return false;
        }
        String  thisServiceType = this.getServiceType();
        String  thatServiceType = that.getServiceType();
        if (thisServiceType == null) {
            if (thatServiceType != null) {
                return false;
            }
        }
        else if (!thisServiceType.equals(thatServiceType)) {
            return false;
        }
        String  thisConsumerCountry = this.getConsumerCountry();
        String  thatConsumerCountry = that.getConsumerCountry();
        if (thisConsumerCountry == null) {
            if (thatConsumerCountry != null) {
                return false;
            }
        }
        else if (!thisConsumerCountry.equals(thatConsumerCountry)) {
            return false;
        }
        String  thisProviderCountry = this.getProviderCountry();
        String  thatProviderCountry = that.getProviderCountry();
        if (thisProviderCountry == null) {
            if (thatProviderCountry != null) {
                return false;
            }
        }
        else if (!thisProviderCountry.equals(thatProviderCountry)) {
            return false;
        }
        // CreatedAt is a plain string, so equality is textual, not a comparison of times.
        String  thisCreatedAt = this.getCreatedAt();
        String  thatCreatedAt = that.getCreatedAt();
        if (thisCreatedAt == null) {
            if (thatCreatedAt != null) {
                return false;
            }
        }
        else if (!thisCreatedAt.equals(thatCreatedAt)) {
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
        String  thisIPType = this.getIPType();
        String  thatIPType = that.getIPType();
        if (thisIPType == null) {
            if (thatIPType != null) {
                return false;
            }
        }
        else if (!thisIPType.equals(thatIPType)) {
            return false;
        }
        return true;
    }
    
    @Override public int hashCode() {
        // Arrays.hashCode over all eleven values that equals checks; with all of them null the
        // result is 31^11 in int arithmetic, which overflows without error.
        return java.util.Arrays.hashCode(new Object[] {getID(), getDirection(), getConsumerID(), getHermesID(), getProviderID(), getServiceType(), getConsumerCountry(), getProviderCountry(), getCreatedAt(), getStatus(), getIPType()}); 
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("SessionDTO").append("{");
        b.append("ID:").append(getID()).append(",");
        b.append("Direction:").append(getDirection()).append(",");
        b.append("ConsumerID:").append(getConsumerID()).append(",");
        b.append("HermesID:").append(getHermesID()).append(",");
        b.append("ProviderID:").append(getProviderID()).append(",");
        b.append("ServiceType:").append(getServiceType()).append(",");
        b.append("ConsumerCountry:").append(getConsumerCountry()).append(",");
        b.append("ProviderCountry:").append(getProviderCountry()).append(",");
        b.append("CreatedAt:").append(getCreatedAt()).append(",");
        b.append("Status:").append(getStatus()).append(",");
        b.append("IPType:").append(getIPType()).append(",");
        // A comma follows every field, IPType included, before the closing brace; nulls print as
        // null.
        return b.append("}").toString();
    }
    
    /**
     * Native allocator used only by the public constructor; it returns the handle of a newly
     * created Go object.
     */
    private static native int __New();
}
