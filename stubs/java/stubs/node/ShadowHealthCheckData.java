// Stand-in for the native node library (part of it): the node version of a health check.
package stubs.node;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import solralia.HealthCheckData;

@Implements(HealthCheckData.class)
public class ShadowHealthCheckData {
    private String version;

    @Implementation
    protected String getVersion() {
        return version;
    }

    @Implementation
    protected void setVersion(String v) {
        version = v;
    }
}
