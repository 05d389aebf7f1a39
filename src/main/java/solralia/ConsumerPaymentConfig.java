/*
 * Keeps two maximum prices, one per GiB and one per hour, as strings in a native object reached
 * through the reference number. Setters write straight to that object. Equality, hashing and
 * toString read it back on every call, so they always reflect the latest set.
 */
package solralia;

import go.Seq;

public final class ConsumerPaymentConfig implements Seq.Proxy {
    static {
        Solralia.touch();
    }

    private final int refnum;

    @Override
    public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    ConsumerPaymentConfig(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public ConsumerPaymentConfig() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    /**
     * Prices are held as text with no parsing or range check here, so equality compares spellings:
     * 1.0 and 1.00 are different.
     */
    public native String getPriceGiBMax();

    public native void setPriceGiBMax(String v);

    public native String getPriceHourMax();

    public native void setPriceHourMax(String v);

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof ConsumerPaymentConfig)) {
            return false;
        }
        ConsumerPaymentConfig that = (ConsumerPaymentConfig) o;
        { String x = this.getPriceGiBMax(), y = that.getPriceGiBMax(); if (x == null) { if (y != null) { return false; } } else if (!x.equals(y)) { return false; } }
        { String x = this.getPriceHourMax(), y = that.getPriceHourMax(); if (x == null) { if (y != null) { return false; } } else if (!x.equals(y)) { return false; } }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the two strings in order, matching the fields equals compares.
        return java.util.Arrays.hashCode(new Object[] {getPriceGiBMax(), getPriceHourMax()});
    }

    @Override
    public String toString() {
        // For example PriceGiBMax 0.5 and an unset hour price print as
        // ConsumerPaymentConfig{PriceGiBMax:0.5,PriceHourMax:null,}.
        StringBuilder b = new StringBuilder();
        b.append("ConsumerPaymentConfig").append("{");
        b.append("PriceGiBMax:").append(getPriceGiBMax()).append(",");
        b.append("PriceHourMax:").append(getPriceHourMax()).append(",");
        return b.append("}").toString();
    }

    private static native int __New();
}
