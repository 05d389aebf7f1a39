// Stand-in for the native node library (part of it): the fields of a proposal request that the app
// sets and the node's stand-in reads; its other members stay native no-ops.
package stubs.node;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import solralia.GetProposalsRequest;

@Implements(GetProposalsRequest.class)
public class ShadowGetProposalsRequest {
    String serviceType;
    String natCompatibility;

    @Implementation
    protected void setServiceType(String v) {
        serviceType = v;
    }

    @Implementation
    protected void setNATCompatibility(String v) {
        natCompatibility = v;
    }
}
