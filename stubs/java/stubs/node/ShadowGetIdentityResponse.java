// Stand-in for the native node library (part of it): the fields of an identity answer.
package stubs.node;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import solralia.GetIdentityResponse;

@Implements(GetIdentityResponse.class)
public class ShadowGetIdentityResponse {
    private String identityAddress;
    private String channelAddress;
    private String registrationStatus;

    @Implementation
    protected String getIdentityAddress() {
        return identityAddress;
    }

    @Implementation
    protected void setIdentityAddress(String v) {
        identityAddress = v;
    }

    @Implementation
    protected String getChannelAddress() {
        return channelAddress;
    }

    @Implementation
    protected void setChannelAddress(String v) {
        channelAddress = v;
    }

    @Implementation
    protected String getRegistrationStatus() {
        return registrationStatus;
    }

    @Implementation
    protected void setRegistrationStatus(String v) {
        registrationStatus = v;
    }
}
