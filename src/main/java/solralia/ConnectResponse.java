/*
 * Carries an error code and an error message for a connect response, stored in a native object
 * that the proxy reaches by reference number. Both fields take part in equality, hashing and the
 * printed form, and each is read fresh from the native side on every call.
 */
package solralia;

import go.Seq;

public final class ConnectResponse implements Seq.Proxy {
    static {
        Solralia.touch();
    }

    private final int refnum;

    @Override
    public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    ConnectResponse(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public ConnectResponse() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    public native String getErrorCode();

    public native void setErrorCode(String v);

    public native String getErrorMessage();

    public native void setErrorMessage(String v);

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof ConnectResponse)) {
            return false;
        }
        // Each field matches only when both sides are null or both are equal strings.
        ConnectResponse that = (ConnectResponse) o;
        { String x = this.getErrorCode(), y = that.getErrorCode(); if (x == null) { if (y != null) { return false; } } else if (!x.equals(y)) { return false; } }
        { String x = this.getErrorMessage(), y = that.getErrorMessage(); if (x == null) { if (y != null) { return false; } } else if (!x.equals(y)) { return false; } }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes code then message, the same two fields equals compares.
        return java.util.Arrays.hashCode(new Object[] {getErrorCode(), getErrorMessage()});
    }

    @Override
    public String toString() {
        // For code E1 and message oops this yields
        // ConnectResponse{ErrorCode:E1,ErrorMessage:oops,}.
        StringBuilder b = new StringBuilder();
        b.append("ConnectResponse").append("{");
        b.append("ErrorCode:").append(getErrorCode()).append(",");
        b.append("ErrorMessage:").append(getErrorMessage()).append(",");
        return b.append("}").toString();
    }

    private static native int __New();
}
