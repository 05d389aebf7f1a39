package solralia;

import go.Seq;

import java.util.Arrays;

/**
   MobileNode is the Java handle of a native node; all its operations run in native code.
*/
public final class MobileNode implements Seq.Proxy {
    static {
        // Forces Solralia's static initializer, so the native library is loaded and initialized
        // before any method below runs.
        Solralia.touch();
    }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    MobileNode(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public MobileNode() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    /**
     * Every method runs in native code. Those declaring throws Exception can report a native
     * failure that way; the rest declare no checked exception.
     */
    public native GetLocationResponse getLocation() throws Exception;
    public native double exchangeRate(String f0) throws Exception;
    public native String getDefaultCurrency();
    /**
     * Unlike getBalance below, declares no checked exception.
     */
    public native GetBalanceResponse forceBalanceUpdate(GetBalanceRequest f0);
    public native GetBalanceResponse getBalance(GetBalanceRequest f0) throws Exception;
    public native GetIdentityRegistrationFeesResponse getIdentityRegistrationFees() throws Exception;
    public native double registrationTokenReward(String f0) throws Exception;
    // isFreeRegistrationEligible reports whether the given identity may register for free.
    public native boolean isFreeRegistrationEligible(String f0) throws Exception;
    public native String getNATType() throws Exception;
    public native void updateResidentCountry(ResidentCountryUpdateRequest f0) throws Exception;
    public native String residentCountry();
    public native void registerIdentityRegistrationChangeCallback(IdentityRegistrationChangeCallback f0);
    public native void registerIdentity(RegisterIdentityRequest f0) throws Exception;
    public native void registerStatisticsChangeCallback(StatisticsChangeCallback f0);
    /**
     * The returned HealthCheckData reads its fields from native code on each access.
     */
    public native HealthCheckData healthCheck();
    // getProposals returns filtered list of proposals.
    public native byte[] getProposals(GetProposalsRequest f0) throws Exception;
    // getCountries returns filtered list of countries that have available proposals.
    public native byte[] getCountries(GetProposalsRequest f0) throws Exception;
    // listProposalFilterPresets returns list of filter presets.
    public native byte[] listProposalFilterPresets() throws Exception;
    // getProposalsByPreset returns filtered list of proposals by saved preset.
    public native byte[] getProposalsByPreset(long f0) throws Exception;
    // getGateways returns list of payment gateways.
    public native byte[] getGateways(GetGatewaysRequest f0) throws Exception;
    // createPaymentGatewayOrder creates a new order with a payment gateway.
    public native byte[] createPaymentGatewayOrder(CreatePaymentGatewayOrderReq f0) throws Exception;
    // getPaymentGatewayOrder retrieves an order with a payment gateway.
    public native byte[] getPaymentGatewayOrder(GetPaymentOrderRequest f0) throws Exception;
    // getPaymentGatewayOrderInvoice returns invoice details of an order with a payment gateway.
    public native byte[] getPaymentGatewayOrderInvoice(GetPaymentOrderRequest f0) throws Exception;
    // listPaymentGatewayOrders returns list of orders for selected identity.
    public native byte[] listPaymentGatewayOrders(ListOrdersRequest f0) throws Exception;
    // registerOrderUpdatedCallback registers callback that will be called when payment order status updates.
    public native void registerOrderUpdatedCallback(OrderUpdatedCallback f0);
    // calculateEstimates calculates estimates for the given amount.
    public native Estimates calculateEstimates(double f0);
    public native void setUserConfig(String f0, String f1) throws Exception;
    /**
     * Returns bytes exactly as the native side produced them, like the other byte[] methods here;
     * nothing on the Java side parses them.
     */
    public native byte[] listConsumerSessions(SessionFilter f0) throws Exception;
    // connect starts a new connection.
    public native ConnectResponse connect(ConnectRequest f0);
    // reconnect re-establishes the connection.
    public native ConnectResponse reconnect(ConnectRequest f0);
    // status returns current connection state.
    public native byte[] getStatus() throws Exception;
    // disconnect closes the current connection.
    public native void disconnect() throws Exception;
    // migrate hermes to the different hermes
    public native void migrateHermes(String f0) throws Exception;
    // migrateHermesStatus returns status of the migration
    public native byte[] migrateHermesStatus(String f0) throws Exception;
    // shutdown stops the node.
    public native void shutdown() throws Exception;
    // waitUntilDies waits until the node stops or fails with an error.
    public native void waitUntilDies() throws Exception;
    // importIdentity imports signer from key content to keystore
    public native String importIdentity(byte[] f0, String f1) throws Exception;
    // exportIdentity returns identity key by given id and passphrase
    public native byte[] exportIdentity(String f0, String f1) throws Exception;
    public native void gatewayClientCallback(GatewayClientCallbackReq f0) throws Exception;
    public native void registerConnectionStatusChangeCallback(ConnectionStatusChangeCallback f0);
    public native void registerBalanceChangeCallback(BalanceChangeCallback f0);
    public native void overrideWireguardConnection(WireguardTunnelSetup f0);
    public native GetIdentityResponse getIdentity(GetIdentityRequest f0) throws Exception;
    public native void sendFeedback(SendFeedbackRequest f0) throws Exception;
    
    @Override
    public boolean equals(Object o) {
        // MobileNode has no compared fields, so any two nodes are equal, even handles to different
        // native nodes.
        if (o == null || !(o instanceof MobileNode)) {
            return false;
        }
        MobileNode that = (MobileNode) o;
        return true;
    }
    
    @Override
    public int hashCode() {
        // The hash of an empty array is always 1, which matches the equals rule above. A HashSet
        // therefore holds at most one MobileNode.
        return Arrays.hashCode(new Object[] {});
    }
    
    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("MobileNode").append("{");
        // Always prints MobileNode{}.
        return b.append("}").toString();
    }
    
    private static native int __New();
    
}
