/*
 * Proxies a Go object with two strings, an identity address and a country, each read and written
 * by native calls keyed by refnum. equals and hashCode use both values in the same order so that
 * equal objects hash alike, and toString prints them in that order too.
 */
package solralia;

import go.Seq;

public final class ResidentCountryUpdateRequest implements Seq.Proxy {
    static { Solralia.touch(); }
    
    /**
     * Handle of the Go object, set once by a constructor.
     */
    private final int refnum;
    
    /**
     * Adds a Go reference through Seq and returns the handle for use across the bridge.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
      
    ResidentCountryUpdateRequest(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    /**
     * The public constructor gets its handle from the native __New; the package-private one reuses
     * a handle it is given.
     */
    public ResidentCountryUpdateRequest() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    public final native String getIdentityAddress();
    public final native void setIdentityAddress(String v);
    public final native String getCountry();
    public final native void setCountry(String v);
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof ResidentCountryUpdateRequest)) {
            return false;
        }
        ResidentCountryUpdateRequest that = (ResidentCountryUpdateRequest)o;
        String  thisIdentityAddress = this.getIdentityAddress();
        String  thatIdentityAddress = that.getIdentityAddress();
        // Null matches only null; otherwise String.equals decides, so country text must match
        // exactly, case included.
        if (thisIdentityAddress == null) {
            if (thatIdentityAddress != null) {
                return false;
            }
        }
        else if (!thisIdentityAddress.equals(thatIdentityAddress)) {
            return false;
        }
        String  thisCountry = this.getCountry();
        String  thatCountry = that.getCountry();
        if (thisCountry == null) {
            if (thatCountry != null) {
                return false;
            }
        }
        else if (!thisCountry.equals(thatCountry)) {
            return false;
        }
        return true;
    }
    
    @Override public int hashCode() {
        // Both values hashed in equals order; with both null the result is 961.
        return java.util.Arrays.hashCode(new Object[] {getIdentityAddress(), getCountry()}); 
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("ResidentCountryUpdateRequest").append("{");
        b.append("IdentityAddress:").append(getIdentityAddress()).append(",");
        b.append("Country:").append(getCountry()).append(",");
        // Yields ResidentCountryUpdateRequest{IdentityAddress:a,Country:c,}, with a trailing comma
        // and null shown as null.
        return b.append("}").toString();
    }
    
    private static native int __New();
}
