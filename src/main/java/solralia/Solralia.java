/*
 * Package-level entry points for the native library: the static initializer loads the library and
 * runs native _init, and proxy classes such as MobileNode call touch() to force that initializer
 * before their own native methods run. It also exposes the migration status and NAT-type string
 * constants, native factories for a node and its options, and private proxy classes that present
 * native callback and tunnel objects as Java interfaces.
 */
package solralia;

import go.Seq;

public abstract class Solralia {
    
    private Solralia() {} // uninstantiable
    
    static {
        // Order matters: Seq.touch has to load the native library before _init, itself a native
        // method, can be called.
        Seq.touch(); // for loading the native library
        _init();
    }
    private static native void _init();
    /**
     * Has no body; the call alone makes the JVM initialize this class, and the JVM runs the static
     * block once no matter how many classes call touch.
     */
    public static void touch() {}
    
    // Status of node migration to the new hermes
    public static final String MigrationStatusRequired = "required";
    public static final String MigrationStatusFinished = "finished";
    
    public static final String AutoNATType = "auto";
    
    /**
     * Builds a node from a string and an options object passed to native code; any native failure
     * surfaces as a checked Exception.
     */
    public static native MobileNode newNode(String f0, MobileNodeOptions f1) throws Exception;
    
    public static native MobileNodeOptions defaultNodeOptions();
    
    /**
     * Like defaultNodeOptions, but keyed by the string argument.
     */
    public static native MobileNodeOptions defaultNodeOptionsByNetwork(String f0);
    
    /**
     * Each nested proxy class wraps a native object that implements a Java callback or tunnel
     * interface and holds only its refnum; calling an interface method sends the call to that
     * native object.
     */
    private static final class proxyStatisticsChangeCallback implements Seq.Proxy, StatisticsChangeCallback {
        private final int refnum;
        
        /**
         * Keeps the native object alive while its number is handed back to native code.
         */
        @Override public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
        }
        
        /**
         * Registers the proxy with Seq so the native object's lifetime follows this Java object.
         */
        proxyStatisticsChangeCallback(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
        
        public native void onChange(long f0, long f1, long f2, double f3);
    }
    
    private static final class proxyBalanceChangeCallback implements Seq.Proxy, BalanceChangeCallback {
        private final int refnum;
        
        @Override public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
        }
        
        proxyBalanceChangeCallback(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
        
        public native void onChange(String f0, double f1);
    }
    
    private static final class proxyConnectionStatusChangeCallback implements Seq.Proxy, ConnectionStatusChangeCallback {
        private final int refnum;
        
        @Override public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
        }
        
        proxyConnectionStatusChangeCallback(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
        
        public native void onChange(String f0);
    }
    
    private static final class proxyIdentityRegistrationChangeCallback implements Seq.Proxy, IdentityRegistrationChangeCallback {
        private final int refnum;
        
        @Override public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
        }
        
        proxyIdentityRegistrationChangeCallback(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
        
        public native void onChange(String f0, String f1);
    }
    
    private static final class proxyOrderUpdatedCallback implements Seq.Proxy, OrderUpdatedCallback {
        private final int refnum;
        
        @Override public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
        }
        
        proxyOrderUpdatedCallback(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
        
        public native void onUpdate(OrderUpdatedCallbackPayload f0);
    }
    
    private static final class proxyProposalChangeCallback implements Seq.Proxy, ProposalChangeCallback {
        private final int refnum;
        
        @Override public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
        }
        
        proxyProposalChangeCallback(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
        
        public native void onChange(byte[] f0);
    }
    
    /**
     * Declares no methods of its own, so it only carries the native reference.
     */
    private static final class proxySessionStorage implements Seq.Proxy, SessionStorage {
        private final int refnum;
        
        @Override public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
        }
        
        proxySessionStorage(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
        
    }
    
    /**
     * Each tunnel-setup call is forwarded to the native object; establish and protect are the only
     * two that declare a checked Exception.
     */
    private static final class proxyWireguardTunnelSetup implements Seq.Proxy, WireguardTunnelSetup {
        private final int refnum;
        
        @Override public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
        }
        
        proxyWireguardTunnelSetup(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
        
        public native void addTunnelAddress(String f0, long f1);
        public native void addRoute(String f0, long f1);
        public native void addDNS(String f0);
        public native void setMTU(long f0);
        public native void setSessionName(String f0);
        public native void setBlocking(boolean f0);
        public native void newTunnel();
        public native long establish() throws Exception;
        public native void protect(long f0) throws Exception;
    }
    
}
