// Stand-in for the native node library (part of it): the node's members that the app calls. Its
// proposals come from stubs/node/proposals.json; its identity is made once and kept in a key file
// of its keystore.
package stubs.node;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import solralia.ConnectionStatusChangeCallback;
import solralia.GetIdentityRequest;
import solralia.GetIdentityResponse;
import solralia.GetProposalsRequest;
import solralia.HealthCheckData;
import solralia.IdentityRegistrationChangeCallback;
import solralia.MobileNode;
import solralia.Solralia;

@Implements(MobileNode.class)
public class ShadowMobileNode {
    public static final String VERSION = "1.22.4";
    private static final String PROPOSALS = "/stubs/node/proposals.json";

    String dir;
    private String address;
    private String channelAddress;
    private String registrationStatus = "Unregistered";
    private IdentityRegistrationChangeCallback identityRegistrationChangeCallback;
    private ConnectionStatusChangeCallback connectionStatusChangeCallback;

    /** The proposals of the data file that offer the request's service type and NAT compatibility. */
    @Implementation
    protected byte[] getProposals(GetProposalsRequest request) throws Exception {
        ShadowGetProposalsRequest filter = Shadow.extract(request);
        JSONArray all;
        try (InputStream in = ShadowMobileNode.class.getResourceAsStream(PROPOSALS)) {
            all = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getJSONArray("proposals");
        }
        JSONArray proposals = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject proposal = all.getJSONObject(i);
            if (matches(filter.serviceType, proposal.getString("serviceType"))
                    && (Solralia.AutoNATType.equals(filter.natCompatibility)
                    || matches(filter.natCompatibility, proposal.getString("natType")))) {
                proposals.put(proposal);
            }
        }
        return new JSONObject().put("proposals", proposals).toString().getBytes(StandardCharsets.UTF_8);
    }

    private static boolean matches(String wanted, String value) {
        return wanted == null || wanted.isEmpty() || wanted.equals(value);
    }

    /** The node's identity: the one its keystore holds, else a new one written there. */
    @Implementation
    protected GetIdentityResponse getIdentity(GetIdentityRequest request) throws Exception {
        synchronized (this) {
            if (address == null) {
                loadOrCreateIdentity();
            }
        }
        GetIdentityResponse response = new GetIdentityResponse();
        response.setIdentityAddress(address);
        response.setChannelAddress(channelAddress);
        response.setRegistrationStatus(registrationStatus);
        return response;
    }

    private void loadOrCreateIdentity() throws Exception {
        File keystore = new File(dir, ".solralia/keystore");
        File[] keyFiles = keystore.listFiles((d, name) -> name.startsWith("UTC--"));
        String hex;
        if (keyFiles != null && keyFiles.length > 0) {
            String name = keyFiles[0].getName();
            hex = name.substring(name.lastIndexOf("--") + 2);
        } else {
            SecureRandom random = new SecureRandom();
            hex = toHex(randomBytes(random, 20));
            JSONObject key = new JSONObject()
                    .put("address", hex)
                    .put("privateKey", toHex(randomBytes(random, 32)));
            keystore.mkdirs();
            String time = Instant.now().toString().replace(':', '-');
            Files.writeString(new File(keystore, "UTC--" + time + "--" + hex).toPath(), key.toString());
        }
        address = "0x" + hex;
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(address.getBytes(StandardCharsets.UTF_8));
        channelAddress = "0x" + toHex(digest).substring(0, 40);
    }

    private static byte[] randomBytes(SecureRandom random, int count) {
        byte[] bytes = new byte[count];
        random.nextBytes(bytes);
        return bytes;
    }

    private static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    @Implementation
    protected void registerIdentityRegistrationChangeCallback(IdentityRegistrationChangeCallback callback) {
        identityRegistrationChangeCallback = callback;
    }

    @Implementation
    protected void registerConnectionStatusChangeCallback(ConnectionStatusChangeCallback callback) {
        connectionStatusChangeCallback = callback;
    }

    /** The identity's registration changes, as the network reports it, and the node tells the app. */
    public void changeRegistrationStatus(String status) {
        registrationStatus = status;
        if (identityRegistrationChangeCallback != null) {
            identityRegistrationChangeCallback.onChange(address, status);
        }
    }

    /** The connection's status changes, and the node tells the app. */
    public void changeConnectionStatus(String status) {
        if (connectionStatusChangeCallback != null) {
            connectionStatusChangeCallback.onChange(status);
        }
    }

    @Implementation
    protected HealthCheckData healthCheck() {
        HealthCheckData data = new HealthCheckData();
        data.setVersion(VERSION);
        return data;
    }
}
