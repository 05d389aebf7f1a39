/*
 * Proxies a Go object with fourteen string values for a payment order: ID, status, identity and
 * channel addresses, gateway, ReceiveMYST, pay amount and currency, country, currency, items
 * subtotal, tax rate, tax subtotal and order total. Every accessor is a native call through
 * refnum, so no value is held in Java. Amounts and rates are strings, not numbers, so equals
 * matches them as exact text: 10.0 and 10.00 differ. equals, hashCode and toString walk the same
 * fourteen getters in the same order, which keeps equal objects hashing alike. Each call costs
 * fourteen native reads per object, and equals makes up to twenty-eight.
 */
package solralia;

import go.Seq;

public final class PaymentOrderResponse implements Seq.Proxy {
    static { Solralia.touch(); }
    
    /**
     * Handle of the Go object; final, so a proxy stays bound to one object for its whole life.
     */
    private final int refnum;
    
    /**
     * Registers one more Go reference for refnum with Seq before the handle crosses the bridge,
     * then returns it.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
      
    /**
     * Wraps a handle obtained elsewhere in the package and tracks this proxy under it with Seq.
     */
    PaymentOrderResponse(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    /**
     * Creates a Go object through __New and tracks this proxy under the returned handle.
     */
    public PaymentOrderResponse() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    /**
     * Each getter and setter pair below forwards to the Go object: a setter stores the string
     * there, and a getter returns what that object holds.
     */
    public final native String getID();
    public final native void setID(String v);
    public final native String getStatus();
    public final native void setStatus(String v);
    public final native String getIdentityAddress();
    public final native void setIdentityAddress(String v);
    public final native String getChannelAddress();
    public final native void setChannelAddress(String v);
    public final native String getGateway();
    public final native void setGateway(String v);
    /**
     * ReceiveMYST is a string like the other amounts, so any numeric parsing is left to callers.
     */
    public final native String getReceiveMYST();
    public final native void setReceiveMYST(String v);
    public final native String getPayAmount();
    public final native void setPayAmount(String v);
    public final native String getPayCurrency();
    public final native void setPayCurrency(String v);
    public final native String getCountry();
    public final native void setCountry(String v);
    public final native String getCurrency();
    public final native void setCurrency(String v);
    public final native String getItemsSubTotal();
    public final native void setItemsSubTotal(String v);
    public final native String getTaxRate();
    public final native void setTaxRate(String v);
    public final native String getTaxSubTotal();
    public final native void setTaxSubTotal(String v);
    public final native String getOrderTotal();
    public final native void setOrderTotal(String v);
    
    /**
     * Compares the fields in declaration order and stops at the first difference; null matches
     * only null.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof PaymentOrderResponse)) {
            return false;
        }
        PaymentOrderResponse that = (PaymentOrderResponse)o;
        String  thisID = this.getID();
        String  thatID = that.getID();
        // The same null-safe check is repeated for every field below: if this side is null, the
        // other must be null too; otherwise String.equals decides.
        if (thisID == null) {
            if (thatID != null) {
                return false;
            }
        }
        else if (!thisID.equals(thatID)) {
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
        String  thisChannelAddress = this.getChannelAddress();
        String  thatChannelAddress = that.getChannelAddress();
        if (thisChannelAddress == null) {
            if (thatChannelAddress != null) {
                return false;
            }
        }
        else if (!thisChannelAddress.equals(thatChannelAddress)) {
            return false;
        }
        String  thisGateway = this.getGateway();
        String  thatGateway = that.getGateway();
        if (thisGateway == null) {
            if (thatGateway != null) {
                return false;
            }
        }
        else if (!thisGateway.equals(thatGateway)) {
            return false;
        }
        String  thisReceiveMYST = this.getReceiveMYST();
        String  thatReceiveMYST = that.getReceiveMYST();
        if (thisReceiveMYST == null) {
            if (thatReceiveMYST != null) {
                return false;
            }
        }
        else if (!thisReceiveMYST.equals(thatReceiveMYST)) {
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
        String  thisCurrency = this.getCurrency();
        String  thatCurrency = that.getCurrency();
        if (thisCurrency == null) {
            if (thatCurrency != null) {
                return false;
            }
        }
        else if (!thisCurrency.equals(thatCurrency)) {
            return false;
        }
        String  thisItemsSubTotal = this.getItemsSubTotal();
        String  thatItemsSubTotal = that.getItemsSubTotal();
        if (thisItemsSubTotal == null) {
            if (thatItemsSubTotal != null) {
                return false;
            }
        }
        else if (!thisItemsSubTotal.equals(thatItemsSubTotal)) {
            return false;
        }
        // The tax rate is compared as text, so 0.2 and 0.20 count as different.
        String  thisTaxRate = this.getTaxRate();
        String  thatTaxRate = that.getTaxRate();
        if (thisTaxRate == null) {
            if (thatTaxRate != null) {
                return false;
            }
        }
        else if (!thisTaxRate.equals(thatTaxRate)) {
            return false;
        }
        String  thisTaxSubTotal = this.getTaxSubTotal();
        String  thatTaxSubTotal = that.getTaxSubTotal();
        if (thisTaxSubTotal == null) {
            if (thatTaxSubTotal != null) {
                return false;
            }
        }
        else if (!thisTaxSubTotal.equals(thatTaxSubTotal)) {
            return false;
        }
        String  thisOrderTotal = this.getOrderTotal();
        String  thatOrderTotal = that.getOrderTotal();
        if (thisOrderTotal == null) {
            if (thatOrderTotal != null) {
                return false;
            }
        }
        else if (!thisOrderTotal.equals(thatOrderTotal)) {
            return false;
        }
        return true;
    }
    
    @Override public int hashCode() {
        // Arrays.hashCode over the fourteen values that equals checks; each String contributes its
        // own hash and each null contributes 0.
        return java.util.Arrays.hashCode(new Object[] {getID(), getStatus(), getIdentityAddress(), getChannelAddress(), getGateway(), getReceiveMYST(), getPayAmount(), getPayCurrency(), getCountry(), getCurrency(), getItemsSubTotal(), getTaxRate(), getTaxSubTotal(), getOrderTotal()}); 
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("PaymentOrderResponse").append("{");
        b.append("ID:").append(getID()).append(",");
        b.append("Status:").append(getStatus()).append(",");
        b.append("IdentityAddress:").append(getIdentityAddress()).append(",");
        b.append("ChannelAddress:").append(getChannelAddress()).append(",");
        b.append("Gateway:").append(getGateway()).append(",");
        b.append("ReceiveMYST:").append(getReceiveMYST()).append(",");
        b.append("PayAmount:").append(getPayAmount()).append(",");
        b.append("PayCurrency:").append(getPayCurrency()).append(",");
        b.append("Country:").append(getCountry()).append(",");
        b.append("Currency:").append(getCurrency()).append(",");
        b.append("ItemsSubTotal:").append(getItemsSubTotal()).append(",");
        b.append("TaxRate:").append(getTaxRate()).append(",");
        b.append("TaxSubTotal:").append(getTaxSubTotal()).append(",");
        b.append("OrderTotal:").append(getOrderTotal()).append(",");
        // The trailing comma after OrderTotal stays before the closing brace, and null fields
        // print as null.
        return b.append("}").toString();
    }
    
    /**
     * Native allocator called only by the public constructor; it returns the handle of a newly
     * created Go object.
     */
    private static native int __New();
}
