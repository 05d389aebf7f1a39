// Stand-in for the native node library (part of it): Robolectric instruments package solralia and
// sends its native static calls here. Only what the app calls.
package stubs.node;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import solralia.MobileNode;
import solralia.MobileNodeOptions;
import solralia.Solralia;

@Implements(Solralia.class)
public class ShadowSolralia {
    /** A node that keeps its data, its keystore among them, in dir. */
    @Implementation
    protected static MobileNode newNode(String dir, MobileNodeOptions options) {
        MobileNode node = new MobileNode();
        ShadowMobileNode shadow = Shadow.extract(node);
        shadow.dir = dir;
        return node;
    }

    @Implementation
    protected static MobileNodeOptions defaultNodeOptions() {
        return new MobileNodeOptions();
    }
}
