/*
 * Carries a gateway callback from the client, holding identity, gateway name, a purchase token and
 * its product ID, in a native object addressed by reference number. Instances are created fresh or
 * wrap an existing number and are registered with Seq either way. They compare, hash and print
 * using values read back through the native getters.
 */
package solralia;

import go.Seq;

public final class GatewayClientCallbackReq implements Seq.Proxy {
    static {
        Solralia.touch();
    }

    private final int refnum;

    @Override
    public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    /**
     * Package-private: wraps a native object that already has a number, with no new allocation.
     */
    GatewayClientCallbackReq(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public GatewayClientCallbackReq() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    public native String getIdentityAddress();

    public native void setIdentityAddress(String v);

    public native String getGateway();

    public native void setGateway(String v);

    /**
     * The token is a plain string; nothing here requires it or the product ID to be set before
     * use.
     */
    public native String getGooglePurchaseToken();

    public native void setGooglePurchaseToken(String v);

    public native String getGoogleProductID();

    public native void setGoogleProductID(String v);

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof GatewayClientCallbackReq)) {
            return false;
        }
        // Four strings are compared null-safely, so a null token matches only another null token.
        GatewayClientCallbackReq that = (GatewayClientCallbackReq) o;
        { String x = this.getIdentityAddress(), y = that.getIdentityAddress(); if (x == null) { if (y != null) { return false; } } else if (!x.equals(y)) { return false; } }
        { String x = this.getGateway(), y = that.getGateway(); if (x == null) { if (y != null) { return false; } } else if (!x.equals(y)) { return false; } }
        { String x = this.getGooglePurchaseToken(), y = that.getGooglePurchaseToken(); if (x == null) { if (y != null) { return false; } } else if (!x.equals(y)) { return false; } }
        { String x = this.getGoogleProductID(), y = that.getGoogleProductID(); if (x == null) { if (y != null) { return false; } } else if (!x.equals(y)) { return false; } }
        return true;
    }

    @Override
    public int hashCode() {
        // Hash order follows the getter order: identity, gateway, token, product ID.
        return java.util.Arrays.hashCode(new Object[] {getIdentityAddress(), getGateway(), getGooglePurchaseToken(), getGoogleProductID()});
    }

    @Override
    public String toString() {
        // Every field, the purchase token included, is written verbatim into the returned string.
        StringBuilder b = new StringBuilder();
        b.append("GatewayClientCallbackReq").append("{");
        b.append("IdentityAddress:").append(getIdentityAddress()).append(",");
        b.append("Gateway:").append(getGateway()).append(",");
        b.append("GooglePurchaseToken:").append(getGooglePurchaseToken()).append(",");
        b.append("GoogleProductID:").append(getGoogleProductID()).append(",");
        return b.append("}").toString();
    }

    private static native int __New();
}
