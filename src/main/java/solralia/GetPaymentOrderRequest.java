/*
 * Wraps a native request carrying an identity address and an ID string. Both values live behind
 * refnum and are read through native getters whenever equals, hashCode or toString runs.
 */
package solralia;

public final class GetPaymentOrderRequest implements go.Seq.Proxy {
	static {
		Solralia.touch();
	}
	
	private final int refnum;
	
	@Override public final int incRefnum() {
		go.Seq.incGoRef(refnum, this);
		return refnum;
	}
	
	/**
	 * Adopts an existing refnum within the package and registers this proxy for it, with no call
	 * to __New.
	 */
	GetPaymentOrderRequest(int refnum) {
		this.refnum = refnum;
		go.Seq.trackGoRef(refnum, this);
	}
	
	public GetPaymentOrderRequest() {
		this.refnum = __New();
		go.Seq.trackGoRef(refnum, this);
	}
	
	private static native int __New();
	
	public final native String getIdentityAddress();
	public final native void setIdentityAddress(String v);
	
	public final native String getID();
	public final native void setID(String v);
	
	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof GetPaymentOrderRequest)) {
			return false;
		}
		GetPaymentOrderRequest that = (GetPaymentOrderRequest)o;
		
		String thisIdentityAddress = this.getIdentityAddress();
		String thatIdentityAddress = that.getIdentityAddress();
		if (thisIdentityAddress == null) {
			if (thatIdentityAddress != null) {
				return false;
			}
		} else if (!thisIdentityAddress.equals(thatIdentityAddress)) {
			return false;
		}
		
		// The ID is checked only once the identity addresses matched, with null equal to null and
		// String.equals otherwise.
		String thisID = this.getID();
		String thatID = that.getID();
		if (thisID == null) {
			if (thatID != null) {
				return false;
			}
		} else if (!thisID.equals(thatID)) {
			return false;
		}
		
		return true;
	}
	
	@Override public int hashCode() {
	    // The hash covers the same two fields that equals compares, in the same order, so equal
	    // requests produce equal hashes.
	    return java.util.Arrays.hashCode(new Object[] {getIdentityAddress(), getID()});
	}
	
	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("GetPaymentOrderRequest").append("{");
		// With identity "i" and ID "7" the output is
		// GetPaymentOrderRequest{IdentityAddress:i,ID:7,}.
		b.append("IdentityAddress:").append(getIdentityAddress()).append(",");
		b.append("ID:").append(getID()).append(",");
		return b.append("}").toString();
	}
}
