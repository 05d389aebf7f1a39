/*
 * Proxies a Go object that carries an identity address and a token, both strings reached through
 * native getters and setters keyed by refnum. equals, hashCode and toString each read both values
 * from the Go object on every call, in the order address then token.
 */
package solralia;

import go.Seq;

public final class RegisterIdentityRequest implements Seq.Proxy {
    static { Solralia.touch(); }
    
    /**
     * Handle of the Go object; the only Java-side state.
     */
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
      
    RegisterIdentityRequest(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    /**
     * Allocates the Go object through __New and tracks this proxy with Seq under the new handle.
     */
    public RegisterIdentityRequest() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    public final native String getIdentityAddress();
    public final native void setIdentityAddress(String v);
    public final native String getToken();
    public final native void setToken(String v);
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof RegisterIdentityRequest)) {
            return false;
        }
        // The address is compared first, null-safely; the token is fetched and compared only if
        // the addresses match.
        RegisterIdentityRequest that = (RegisterIdentityRequest)o;
        String  thisIdentityAddress = this.getIdentityAddress();
        String  thatIdentityAddress = that.getIdentityAddress();
        if (thisIdentityAddress == null) {
            if (thatIdentityAddress != null) {
                return false;
            }
        }
        else if (!thisIdentityAddress.equals(thatIdentityAddress)) {
            return false;
        }
        String  thisToken = this.getToken();
        String  thatToken = that.getToken();
        if (thisToken == null) {
            if (thatToken != null) {
                return false;
            }
        }
        else if (!thisToken.equals(thatToken)) {
            return false;
        }
        return true;
    }
    
    @Override public int hashCode() {
        // Hash over the address and then the token; with both null it is 31*31 = 961.
        return java.util.Arrays.hashCode(new Object[] {getIdentityAddress(), getToken()}); 
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("RegisterIdentityRequest").append("{");
        b.append("IdentityAddress:").append(getIdentityAddress()).append(",");
        b.append("Token:").append(getToken()).append(",");
        // The token is printed in full, e.g. RegisterIdentityRequest{IdentityAddress:a,Token:t,}.
        return b.append("}").toString();
    }
    
    private static native int __New();
}
