// Stand-in for gomobile's Java runtime (go.Seq), which can't be had here: only the members that the
// solralia binding calls. The native library it would load is replaced by the shadows of
// stubs/java/stubs/node, so there is nothing to load and no reference to count.
package go;

public class Seq {
    /** A Java handle of a native object. */
    public interface Proxy {
        int incRefnum();
    }

    public static void touch() {}

    public static void incGoRef(int refnum, Proxy obj) {}

    /**
     * Keeps no track of the reference, unlike gomobile's Seq, which rejects a positive refnum and
     * releases the Go reference once obj is garbage collected.
     */
    public static void trackGoRef(int refnum, Proxy obj) {}
}
