/*
 * Wraps a native object that holds one string field, Name, reached through the refnum handle.
 * Every getter and setter is a native call, so equals, hashCode and toString read the current
 * native value each time they run, not a Java-side copy.
 */
package solralia;

public final class GatewaysResponse implements go.Seq.Proxy {
	static {
		// Calling a Solralia static method forces that class to initialize before any native
		// method here runs.
		Solralia.touch();
	}
	
	private final int refnum;
	
	/**
	 * Raises the Go-side reference count for refnum before handing the number out, so the caller
	 * holds one more counted reference.
	 */
	@Override public final int incRefnum() {
		go.Seq.incGoRef(refnum, this);
		return refnum;
	}
	
	GatewaysResponse(int refnum) {
		this.refnum = refnum;
		go.Seq.trackGoRef(refnum, this);
	}
	
	public GatewaysResponse() {
		this.refnum = __New();
		go.Seq.trackGoRef(refnum, this);
	}
	
	private static native int __New();
	
	public final native String getName();
	public final native void setName(String v);
	
	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof GatewaysResponse)) {
			return false;
		}
		GatewaysResponse that = (GatewaysResponse)o;
		
		String thisName = this.getName();
		String thatName = that.getName();
		if (thisName == null) {
			if (thatName != null) {
				return false;
			}
		} else if (!thisName.equals(thatName)) {
			return false;
		}
		
		return true;
	}
	
	@Override public int hashCode() {
	    return java.util.Arrays.hashCode(new Object[] {getName()});
	}
	
	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("GatewaysResponse").append("{");
		b.append("Name:").append(getName()).append(",");
		return b.append("}").toString();
	}
}
