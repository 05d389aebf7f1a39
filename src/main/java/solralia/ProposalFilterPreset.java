/*
 * Proxies a Go object that holds a long ID and a string name, both read and written through native
 * calls keyed by refnum. equals compares the ID with == and the name null-safely; hashCode and
 * toString read the same two getters.
 */
package solralia;

import go.Seq;

public final class ProposalFilterPreset implements Seq.Proxy {
    static { Solralia.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
      
    ProposalFilterPreset(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public ProposalFilterPreset() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    /**
     * The ID is a primitive long, so unlike the name it is never null.
     */
    public final native long getID();
    public final native void setID(long v);
    public final native String getName();
    public final native void setName(String v);
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof ProposalFilterPreset)) {
            return false;
        }
        ProposalFilterPreset that = (ProposalFilterPreset)o;
        // A primitive comparison; if the IDs differ, the name is never fetched.
        if (this.getID() != that.getID()) {
            return false;
        }
        String  thisName = this.getName();
        String  thatName = that.getName();
        if (thisName == null) {
            if (thatName != null) {
                return false;
            }
        }
        else if (!thisName.equals(thatName)) {
            return false;
        }
        return true;
    }
    
    @Override public int hashCode() {
        // The long is boxed to Long; for ID 5 and a null name the result is 31*(31+5)+0 = 1116.
        return java.util.Arrays.hashCode(new Object[] {getID(), getName()}); 
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("ProposalFilterPreset").append("{");
        b.append("ID:").append(getID()).append(",");
        b.append("Name:").append(getName()).append(",");
        // Output looks like ProposalFilterPreset{ID:5,Name:null,}, with a trailing comma after the
        // last field.
        return b.append("}").toString();
    }
    
    private static native int __New();
}
