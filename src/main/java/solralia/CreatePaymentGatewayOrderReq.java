/*
 * Describes an order to create with a payment gateway, holding identity, gateway, amounts,
 * currency, location and a raw byte payload for the gateway, all in a native object addressed by
 * the reference number. Construction either creates or adopts that object and registers it with
 * Seq. equals and hashCode both treat the byte payload by content, so the two stay consistent with
 * each other.
 */
package solralia;

import go.Seq;

import java.util.Arrays;

public final class CreatePaymentGatewayOrderReq implements Seq.Proxy {
    static {
        Solralia.touch();
    }

    private final int refnum;

    @Override
    public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    CreatePaymentGatewayOrderReq(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public CreatePaymentGatewayOrderReq() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    public native String getIdentityAddress();

    public native void setIdentityAddress(String v);

    public native String getGateway();

    public native void setGateway(String v);

    /**
     * MystAmount and AmountUSD are separate strings; this class does not check which is set, so a
     * caller may fill one, both or neither.
     */
    public native String getMystAmount();

    public native void setMystAmount(String v);

    public native String getAmountUSD();

    public native void setAmountUSD(String v);

    public native String getPayCurrency();

    public native void setPayCurrency(String v);

    public native String getCountry();

    public native void setCountry(String v);

    public native String getState();

    public native void setState(String v);

    /**
     * The payload crosses as a byte array; the comparison below works on its bytes, not on the
     * array reference.
     */
    public native byte[] getGatewayCallerData();

    public native void setGatewayCallerData(byte[] v);

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof CreatePaymentGatewayOrderReq)) {
            return false;
        }
        // String fields match when both are null or equal; the byte payload uses Arrays.equals, so
        // two distinct arrays holding {1,2} match.
        CreatePaymentGatewayOrderReq that = (CreatePaymentGatewayOrderReq) o;
        { String x = this.getIdentityAddress(), y = that.getIdentityAddress(); if (x == null) { if (y != null) { return false; } } else if (!x.equals(y)) { return false; } }
        { String x = this.getGateway(), y = that.getGateway(); if (x == null) { if (y != null) { return false; } } else if (!x.equals(y)) { return false; } }
        { String x = this.getMystAmount(), y = that.getMystAmount(); if (x == null) { if (y != null) { return false; } } else if (!x.equals(y)) { return false; } }
        { String x = this.getAmountUSD(), y = that.getAmountUSD(); if (x == null) { if (y != null) { return false; } } else if (!x.equals(y)) { return false; } }
        { String x = this.getPayCurrency(), y = that.getPayCurrency(); if (x == null) { if (y != null) { return false; } } else if (!x.equals(y)) { return false; } }
        { String x = this.getCountry(), y = that.getCountry(); if (x == null) { if (y != null) { return false; } } else if (!x.equals(y)) { return false; } }
        { String x = this.getState(), y = that.getState(); if (x == null) { if (y != null) { return false; } } else if (!x.equals(y)) { return false; } }
        { byte[] x = this.getGatewayCallerData(), y = that.getGatewayCallerData(); if (x == null) { if (y != null) { return false; } } else if (!Arrays.equals(x, y)) { return false; } }
        return true;
    }

    @Override
    public int hashCode() {
        // deepHashCode hashes the byte array by content, in step with the Arrays.equals check;
        // plain Arrays.hashCode would hash that array by identity, and equal objects could then
        // hash differently.
        return Arrays.deepHashCode(new Object[] {getIdentityAddress(), getGateway(), getMystAmount(), getAmountUSD(), getPayCurrency(), getCountry(), getState(), getGatewayCallerData()});
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("CreatePaymentGatewayOrderReq").append("{");
        b.append("IdentityAddress:").append(getIdentityAddress()).append(",");
        b.append("Gateway:").append(getGateway()).append(",");
        b.append("MystAmount:").append(getMystAmount()).append(",");
        b.append("AmountUSD:").append(getAmountUSD()).append(",");
        b.append("PayCurrency:").append(getPayCurrency()).append(",");
        b.append("Country:").append(getCountry()).append(",");
        b.append("State:").append(getState()).append(",");
        // A byte array goes through append(Object), which prints its type and identity hash rather
        // than the bytes themselves.
        b.append("GatewayCallerData:").append(getGatewayCallerData()).append(",");
        return b.append("}").toString();
    }

    private static native int __New();
}
