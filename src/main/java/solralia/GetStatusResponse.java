/*
 * Wraps a native object holding a single state string behind refnum. Equality, hashing and text
 * form all read it live through getState.
 */
package solralia;

public final class GetStatusResponse implements go.Seq.Proxy {
	static {
		Solralia.touch();
	}
	
	private final int refnum;
	
	@Override public final int incRefnum() {
		go.Seq.incGoRef(refnum, this);
		return refnum;
	}
	
	GetStatusResponse(int refnum) {
		this.refnum = refnum;
		go.Seq.trackGoRef(refnum, this);
	}
	
	public GetStatusResponse() {
		this.refnum = __New();
		go.Seq.trackGoRef(refnum, this);
	}
	
	private static native int __New();
	
	public final native String getState();
	public final native void setState(String v);
	
	/**
	 * Any object that is not a GetStatusResponse, including null, is unequal.
	 */
	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof GetStatusResponse)) {
			return false;
		}
		GetStatusResponse that = (GetStatusResponse)o;
		
		String thisState = this.getState();
		String thatState = that.getState();
		if (thisState == null) {
			if (thatState != null) {
				return false;
			}
		} else if (!thisState.equals(thatState)) {
			return false;
		}
		
		return true;
	}
	
	@Override public int hashCode() {
	    return java.util.Arrays.hashCode(new Object[] {getState()});
	}
	
	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("GetStatusResponse").append("{");
		// With State "x" this yields GetStatusResponse{State:x,}; a null state prints as "null".
		b.append("State:").append(getState()).append(",");
		return b.append("}").toString();
	}
}
