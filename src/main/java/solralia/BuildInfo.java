/*
 * Wraps a build record whose commit, branch and build number live in a native object, reached only
 * through native getters and setters keyed by the reference number. Each instance is registered
 * with Seq when it is built. Equality, hashing and printing read the current native values on
 * every call and keep no Java copy.
 */
package solralia;

import go.Seq;

public final class BuildInfo implements Seq.Proxy {
    static {
        // Initializes Solralia before any member of this class can run.
        Solralia.touch();
    }

    /**
     * Identifies the native object behind this proxy; it is fixed at construction and every native
     * accessor acts on it.
     */
    private final int refnum;

    @Override
    public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    /**
     * Package-private: adopts a reference number that already exists rather than creating a new
     * native object.
     */
    BuildInfo(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    /**
     * Asks the native side for a fresh object via __New, then registers it so the number is
     * tracked before any accessor runs.
     */
    public BuildInfo() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    public native String getCommit();

    public native void setCommit(String v);

    public native String getBranch();

    public native void setBranch(String v);

    public native String getBuildNumber();

    public native void setBuildNumber(String v);

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof BuildInfo)) {
            return false;
        }
        BuildInfo that = (BuildInfo) o;
        { String x = this.getCommit(), y = that.getCommit(); if (x == null) { if (y != null) { return false; } } else if (!x.equals(y)) { return false; } }
        { String x = this.getBranch(), y = that.getBranch(); if (x == null) { if (y != null) { return false; } } else if (!x.equals(y)) { return false; } }
        { String x = this.getBuildNumber(), y = that.getBuildNumber(); if (x == null) { if (y != null) { return false; } } else if (!x.equals(y)) { return false; } }
        return true;
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {getCommit(), getBranch(), getBuildNumber()});
    }

    @Override
    public String toString() {
        // Output ends with a comma before the brace, e.g.
        // BuildInfo{Commit:abc,Branch:main,BuildNumber:7,}; an unset string prints as null.
        StringBuilder b = new StringBuilder();
        b.append("BuildInfo").append("{");
        b.append("Commit:").append(getCommit()).append(",");
        b.append("Branch:").append(getBranch()).append(",");
        b.append("BuildNumber:").append(getBuildNumber()).append(",");
        return b.append("}").toString();
    }

    private static native int __New();
}
