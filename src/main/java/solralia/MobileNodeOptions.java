/*
 * Holds node start-up settings (a network name, addresses and URLs, three chain IDs, a cache
 * lifetime and a keep-connected flag) in a native object and exposes each as a native getter and
 * setter pair. Java keeps only the reference number: the public constructor asks __New for a fresh
 * native object, the package constructor adopts one by number, and both register it through
 * Seq.trackGoRef. Setters write straight to the native side, so there is no Java copy to keep in
 * sync. equals, hashCode and toString walk the same twenty fields in the same order, and each read
 * is a native call.
 */
package solralia;

import go.Seq;

import java.util.Arrays;

public final class MobileNodeOptions implements Seq.Proxy {
    static {
        // Forces Solralia's static initializer, so the native library is loaded before __New or
        // any accessor runs.
        Solralia.touch();
    }
    
    /**
     * The sole field, naming the native options object; every option value lives on the native
     * side.
     */
    private final int refnum;
    
    /**
     * Called when this object is passed to native code: it increments the native reference count
     * so the options outlive the hand-off, then returns the handle.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Wraps an options object that already exists natively under refnum; no new native object is
     * made, but trackGoRef still registers this proxy.
     */
    MobileNodeOptions(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    /**
     * Creates a separate native options object through __New and registers it; the setters then
     * fill its fields.
     */
    public MobileNodeOptions() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    /**
     * Each getter reads the current value from the native object; nothing is cached in Java.
     */
    public final native String getNetwork();
    public final native void setNetwork(String v);
    
    /**
     * The one boolean option; equals compares it with == and hashCode boxes it, so true and false
     * contribute 1231 and 1237.
     */
    public final native boolean getKeepConnectedOnFail();
    public final native void setKeepConnectedOnFail(boolean v);
    
    public final native String getDiscoveryAddress();
    public final native void setDiscoveryAddress(String v);
    
    // FeedbackURL specifies an address of the feedback API.
    public final native String getFeedbackURL();
    /**
     * Like every setter here, writes the value into the native object; a following getFeedbackURL
     * reads it back from there.
     */
    public final native void setFeedbackURL(String v);
    
    // QualityOracleURL specifies an address of quality oracle service.
    public final native String getQualityOracleURL();
    public final native void setQualityOracleURL(String v);
    
    public final native String getIPDetectorURL();
    public final native void setIPDetectorURL(String v);
    
    public final native String getLocationDetectorURL();
    public final native void setLocationDetectorURL(String v);
    
    public final native String getTransactorEndpointAddress();
    public final native void setTransactorEndpointAddress(String v);
    
    public final native String getAffiliatorEndpointAddress();
    public final native void setAffiliatorEndpointAddress(String v);
    
    public final native String getHermesEndpointAddress();
    public final native void setHermesEndpointAddress(String v);
    
    /**
     * Chain IDs are Java longs; equals compares them with ==, and hashCode boxes each into a Long
     * whose hash is (int)(v ^ (v >>> 32)), so an ID of 5 contributes 5.
     */
    public final native long getChain1ID();
    public final native void setChain1ID(long v);
    
    public final native long getChain2ID();
    public final native void setChain2ID(long v);
    
    /**
     * Stored apart from Chain1ID and Chain2ID; nothing in this class checks that it matches either
     * of them.
     */
    public final native long getActiveChainID();
    public final native void setActiveChainID(long v);
    
    public final native String getPilvytisAddress();
    public final native void setPilvytisAddress(String v);
    
    public final native String getMystSCAddress();
    public final native void setMystSCAddress(String v);
    
    public final native String getRegistrySCAddress();
    public final native void setRegistrySCAddress(String v);
    
    public final native String getHermesSCAddress();
    public final native void setHermesSCAddress(String v);
    
    public final native String getChannelImplementationSCAddress();
    public final native void setChannelImplementationSCAddress(String v);
    
    /**
     * A cache lifetime as a long count of seconds, compared and hashed like the chain IDs; no
     * range is checked here.
     */
    public final native long getCacheTTLSeconds();
    public final native void setCacheTTLSeconds(long v);
    
    public final native String getObserverAddress();
    public final native void setObserverAddress(String v);
    
    @Override
    public boolean equals(Object o) {
        // Anything that is not a MobileNodeOptions, null included, is unequal.
        if (o == null || !(o instanceof MobileNodeOptions)) {
            return false;
        }
        MobileNodeOptions that = (MobileNodeOptions) o;
        // Fields are compared in declaration order and the method returns at the first mismatch,
        // so a difference in Network skips the other nineteen pairs of native reads.
        boolean eq = true;
        String thisNetwork = this.getNetwork();
        String thatNetwork = that.getNetwork();
        // Two null networks match, a null against a value does not, and equals is only invoked on
        // a non-null string.
        eq = thisNetwork == null ? thatNetwork == null : thisNetwork.equals(thatNetwork);
        if (!eq) { return false; }
        boolean thisKeepConnectedOnFail = this.getKeepConnectedOnFail();
        boolean thatKeepConnectedOnFail = that.getKeepConnectedOnFail();
        // Primitive fields skip the null handling the strings need and compare directly.
        eq = thisKeepConnectedOnFail == thatKeepConnectedOnFail;
        if (!eq) { return false; }
        String thisDiscoveryAddress = this.getDiscoveryAddress();
        String thatDiscoveryAddress = that.getDiscoveryAddress();
        eq = thisDiscoveryAddress == null ? thatDiscoveryAddress == null : thisDiscoveryAddress.equals(thatDiscoveryAddress);
        if (!eq) { return false; }
        String thisFeedbackURL = this.getFeedbackURL();
        String thatFeedbackURL = that.getFeedbackURL();
        eq = thisFeedbackURL == null ? thatFeedbackURL == null : thisFeedbackURL.equals(thatFeedbackURL);
        if (!eq) { return false; }
        String thisQualityOracleURL = this.getQualityOracleURL();
        String thatQualityOracleURL = that.getQualityOracleURL();
        eq = thisQualityOracleURL == null ? thatQualityOracleURL == null : thisQualityOracleURL.equals(thatQualityOracleURL);
        if (!eq) { return false; }
        String thisIPDetectorURL = this.getIPDetectorURL();
        String thatIPDetectorURL = that.getIPDetectorURL();
        eq = thisIPDetectorURL == null ? thatIPDetectorURL == null : thisIPDetectorURL.equals(thatIPDetectorURL);
        if (!eq) { return false; }
        String thisLocationDetectorURL = this.getLocationDetectorURL();
        String thatLocationDetectorURL = that.getLocationDetectorURL();
        eq = thisLocationDetectorURL == null ? thatLocationDetectorURL == null : thisLocationDetectorURL.equals(thatLocationDetectorURL);
        if (!eq) { return false; }
        String thisTransactorEndpointAddress = this.getTransactorEndpointAddress();
        String thatTransactorEndpointAddress = that.getTransactorEndpointAddress();
        eq = thisTransactorEndpointAddress == null ? thatTransactorEndpointAddress == null : thisTransactorEndpointAddress.equals(thatTransactorEndpointAddress);
        if (!eq) { return false; }
        String thisAffiliatorEndpointAddress = this.getAffiliatorEndpointAddress();
        String thatAffiliatorEndpointAddress = that.getAffiliatorEndpointAddress();
        eq = thisAffiliatorEndpointAddress == null ? thatAffiliatorEndpointAddress == null : thisAffiliatorEndpointAddress.equals(thatAffiliatorEndpointAddress);
        if (!eq) { return false; }
        String thisHermesEndpointAddress = this.getHermesEndpointAddress();
        String thatHermesEndpointAddress = that.getHermesEndpointAddress();
        eq = thisHermesEndpointAddress == null ? thatHermesEndpointAddress == null : thisHermesEndpointAddress.equals(thatHermesEndpointAddress);
        if (!eq) { return false; }
        // Each long is read into a local first, so each side's getter runs once per comparison.
        long thisChain1ID = this.getChain1ID();
        long thatChain1ID = that.getChain1ID();
        eq = thisChain1ID == thatChain1ID;
        if (!eq) { return false; }
        long thisChain2ID = this.getChain2ID();
        long thatChain2ID = that.getChain2ID();
        eq = thisChain2ID == thatChain2ID;
        if (!eq) { return false; }
        long thisActiveChainID = this.getActiveChainID();
        long thatActiveChainID = that.getActiveChainID();
        eq = thisActiveChainID == thatActiveChainID;
        if (!eq) { return false; }
        String thisPilvytisAddress = this.getPilvytisAddress();
        String thatPilvytisAddress = that.getPilvytisAddress();
        eq = thisPilvytisAddress == null ? thatPilvytisAddress == null : thisPilvytisAddress.equals(thatPilvytisAddress);
        if (!eq) { return false; }
        String thisMystSCAddress = this.getMystSCAddress();
        String thatMystSCAddress = that.getMystSCAddress();
        eq = thisMystSCAddress == null ? thatMystSCAddress == null : thisMystSCAddress.equals(thatMystSCAddress);
        if (!eq) { return false; }
        String thisRegistrySCAddress = this.getRegistrySCAddress();
        String thatRegistrySCAddress = that.getRegistrySCAddress();
        eq = thisRegistrySCAddress == null ? thatRegistrySCAddress == null : thisRegistrySCAddress.equals(thatRegistrySCAddress);
        if (!eq) { return false; }
        String thisHermesSCAddress = this.getHermesSCAddress();
        String thatHermesSCAddress = that.getHermesSCAddress();
        eq = thisHermesSCAddress == null ? thatHermesSCAddress == null : thisHermesSCAddress.equals(thatHermesSCAddress);
        if (!eq) { return false; }
        String thisChannelImplementationSCAddress = this.getChannelImplementationSCAddress();
        String thatChannelImplementationSCAddress = that.getChannelImplementationSCAddress();
        eq = thisChannelImplementationSCAddress == null ? thatChannelImplementationSCAddress == null : thisChannelImplementationSCAddress.equals(thatChannelImplementationSCAddress);
        if (!eq) { return false; }
        long thisCacheTTLSeconds = this.getCacheTTLSeconds();
        long thatCacheTTLSeconds = that.getCacheTTLSeconds();
        eq = thisCacheTTLSeconds == thatCacheTTLSeconds;
        if (!eq) { return false; }
        String thisObserverAddress = this.getObserverAddress();
        String thatObserverAddress = that.getObserverAddress();
        eq = thisObserverAddress == null ? thatObserverAddress == null : thisObserverAddress.equals(thatObserverAddress);
        if (!eq) { return false; }
        // Reached only when all twenty fields match.
        return true;
    }
    
    @Override
    public int hashCode() {
        // The array lists the same twenty values equals compares, so equal options give equal
        // hashes; the boolean is boxed to Boolean and the four longs to Long.
        return Arrays.hashCode(new Object[] {getNetwork(), getKeepConnectedOnFail(), getDiscoveryAddress(), getFeedbackURL(), getQualityOracleURL(), getIPDetectorURL(), getLocationDetectorURL(), getTransactorEndpointAddress(), getAffiliatorEndpointAddress(), getHermesEndpointAddress(), getChain1ID(), getChain2ID(), getActiveChainID(), getPilvytisAddress(), getMystSCAddress(), getRegistrySCAddress(), getHermesSCAddress(), getChannelImplementationSCAddress(), getCacheTTLSeconds(), getObserverAddress()});
    }
    
    @Override
    public String toString() {
        // Every field is printed, and null strings appear as the text null.
        StringBuilder b = new StringBuilder();
        b.append("MobileNodeOptions").append("{");
        // Each entry is written as Name:value plus a comma, so output looks like
        // MobileNodeOptions{Network:x,KeepConnectedOnFail:false,...,ObserverAddress:y,}.
        b.append("Network:").append(getNetwork()).append(",");
        b.append("KeepConnectedOnFail:").append(getKeepConnectedOnFail()).append(",");
        b.append("DiscoveryAddress:").append(getDiscoveryAddress()).append(",");
        b.append("FeedbackURL:").append(getFeedbackURL()).append(",");
        b.append("QualityOracleURL:").append(getQualityOracleURL()).append(",");
        b.append("IPDetectorURL:").append(getIPDetectorURL()).append(",");
        b.append("LocationDetectorURL:").append(getLocationDetectorURL()).append(",");
        b.append("TransactorEndpointAddress:").append(getTransactorEndpointAddress()).append(",");
        b.append("AffiliatorEndpointAddress:").append(getAffiliatorEndpointAddress()).append(",");
        b.append("HermesEndpointAddress:").append(getHermesEndpointAddress()).append(",");
        b.append("Chain1ID:").append(getChain1ID()).append(",");
        b.append("Chain2ID:").append(getChain2ID()).append(",");
        b.append("ActiveChainID:").append(getActiveChainID()).append(",");
        b.append("PilvytisAddress:").append(getPilvytisAddress()).append(",");
        b.append("MystSCAddress:").append(getMystSCAddress()).append(",");
        b.append("RegistrySCAddress:").append(getRegistrySCAddress()).append(",");
        b.append("HermesSCAddress:").append(getHermesSCAddress()).append(",");
        b.append("ChannelImplementationSCAddress:").append(getChannelImplementationSCAddress()).append(",");
        b.append("CacheTTLSeconds:").append(getCacheTTLSeconds()).append(",");
        b.append("ObserverAddress:").append(getObserverAddress()).append(",");
        return b.append("}").toString();
    }
    
    /**
     * Native factory returning the handle of a new options object; in this class only the public
     * constructor calls it.
     */
    private static native int __New();
    
}
