/*
 * Proxies a Go object with two strings, an email and a description, each read and written by
 * native calls keyed by refnum. equals, hashCode and toString read both values from the Go object
 * each time and treat them in the same order.
 */
package solralia;

import go.Seq;

public final class SendFeedbackRequest implements Seq.Proxy {
    static { Solralia.touch(); }
    
    /**
     * Handle of the Go object; final and the only Java-side state.
     */
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
      
    SendFeedbackRequest(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    /**
     * Allocates through __New, then registers this proxy with Seq under the new handle.
     */
    public SendFeedbackRequest() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    public final native String getEmail();
    public final native void setEmail(String v);
    public final native String getDescription();
    public final native void setDescription(String v);
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof SendFeedbackRequest)) {
            return false;
        }
        SendFeedbackRequest that = (SendFeedbackRequest)o;
        String  thisEmail = this.getEmail();
        String  thatEmail = that.getEmail();
        // Null-safe match on email; a mismatch returns false before the description is read.
        if (thisEmail == null) {
            if (thatEmail != null) {
                return false;
            }
        }
        else if (!thisEmail.equals(thatEmail)) {
            return false;
        }
        String  thisDescription = this.getDescription();
        String  thatDescription = that.getDescription();
        if (thisDescription == null) {
            if (thatDescription != null) {
                return false;
            }
        }
        else if (!thisDescription.equals(thatDescription)) {
            return false;
        }
        return true;
    }
    
    @Override public int hashCode() {
        // Hash over email then description; two nulls give 961.
        return java.util.Arrays.hashCode(new Object[] {getEmail(), getDescription()}); 
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("SendFeedbackRequest").append("{");
        b.append("Email:").append(getEmail()).append(",");
        b.append("Description:").append(getDescription()).append(",");
        // toString prints the full description, which may be long, followed by a trailing comma
        // and the closing brace.
        return b.append("}").toString();
    }
    
    private static native int __New();
}
