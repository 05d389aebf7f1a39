/*
 * Holds usage estimates as numbers in a native object found through the reference number: three
 * kinds of minutes, traffic in MB, and prices per GB and per minute. Every field is a primitive,
 * so equality is a direct value comparison and hashing boxes each value. Construction creates or
 * adopts the native object and registers it with Seq.
 */
package solralia;

import go.Seq;

public final class Estimates implements Seq.Proxy {
    static {
        Solralia.touch();
    }

    private final int refnum;

    @Override
    public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    Estimates(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public Estimates() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    /**
     * Counts are 64-bit longs and prices are doubles; the setters accept any value, negatives
     * included.
     */
    public native long getVideoMinutes();

    public native void setVideoMinutes(long v);

    public native long getMusicMinutes();

    public native void setMusicMinutes(long v);

    public native long getBrowsingMinutes();

    public native void setBrowsingMinutes(long v);

    public native long getTrafficMB();

    public native void setTrafficMB(long v);

    public native double getPricePerGB();

    public native void setPricePerGB(double v);

    public native double getPricePerMin();

    public native void setPricePerMin(double v);

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof Estimates)) {
            return false;
        }
        Estimates that = (Estimates) o;
        // Fields are compared in declaration order and the first difference returns false, so
        // later native getters are not called.
        if (this.getVideoMinutes() != that.getVideoMinutes()) { return false; }
        if (this.getMusicMinutes() != that.getMusicMinutes()) { return false; }
        if (this.getBrowsingMinutes() != that.getBrowsingMinutes()) { return false; }
        if (this.getTrafficMB() != that.getTrafficMB()) { return false; }
        // Prices are compared exactly with !=, so 0.1 + 0.2 and 0.3 count as different values.
        if (this.getPricePerGB() != that.getPricePerGB()) { return false; }
        if (this.getPricePerMin() != that.getPricePerMin()) { return false; }
        return true;
    }

    @Override
    public int hashCode() {
        // Each value is boxed to Long or Double before hashing; for example a Long of 90 hashes to
        // 90.
        return java.util.Arrays.hashCode(new Object[] {getVideoMinutes(), getMusicMinutes(), getBrowsingMinutes(), getTrafficMB(), getPricePerGB(), getPricePerMin()});
    }

    @Override
    public String toString() {
        // Numbers print in Java's default form, e.g. TrafficMB:1024 and PricePerGB:0.5.
        StringBuilder b = new StringBuilder();
        b.append("Estimates").append("{");
        b.append("VideoMinutes:").append(getVideoMinutes()).append(",");
        b.append("MusicMinutes:").append(getMusicMinutes()).append(",");
        b.append("BrowsingMinutes:").append(getBrowsingMinutes()).append(",");
        b.append("TrafficMB:").append(getTrafficMB()).append(",");
        b.append("PricePerGB:").append(getPricePerGB()).append(",");
        b.append("PricePerMin:").append(getPricePerMin()).append(",");
        return b.append("}").toString();
    }

    private static native int __New();
}
