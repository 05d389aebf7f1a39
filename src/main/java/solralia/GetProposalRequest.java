/*
 * Wraps a native request with a provider ID and a service type, both strings held behind refnum.
 * equals returns at the first field that differs, and hashCode covers exactly those two fields.
 */
package solralia;

public final class GetProposalRequest implements go.Seq.Proxy {
	static {
		Solralia.touch();
	}
	
	private final int refnum;
	
	/**
	 * Adds a Go-side reference for refnum before returning it.
	 */
	@Override public final int incRefnum() {
		go.Seq.incGoRef(refnum, this);
		return refnum;
	}
	
	GetProposalRequest(int refnum) {
		this.refnum = refnum;
		go.Seq.trackGoRef(refnum, this);
	}
	
	public GetProposalRequest() {
		this.refnum = __New();
		go.Seq.trackGoRef(refnum, this);
	}
	
	private static native int __New();
	
	public final native String getProviderID();
	public final native void setProviderID(String v);
	
	public final native String getServiceType();
	public final native void setServiceType(String v);
	
	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof GetProposalRequest)) {
			return false;
		}
		GetProposalRequest that = (GetProposalRequest)o;
		
		String thisProviderID = this.getProviderID();
		String thatProviderID = that.getProviderID();
		if (thisProviderID == null) {
			if (thatProviderID != null) {
				return false;
			}
		} else if (!thisProviderID.equals(thatProviderID)) {
			return false;
		}
		
		// The service type is compared only after the provider IDs matched; a null service type
		// matches only null.
		String thisServiceType = this.getServiceType();
		String thatServiceType = that.getServiceType();
		if (thisServiceType == null) {
			if (thatServiceType != null) {
				return false;
			}
		} else if (!thisServiceType.equals(thatServiceType)) {
			return false;
		}
		
		return true;
	}
	
	@Override public int hashCode() {
	    // Null counts as 0, so ProviderID null with ServiceType "s" hashes to 31*(31*1+0)+115 =
	    // 1076, where 115 is "s".hashCode().
	    return java.util.Arrays.hashCode(new Object[] {getProviderID(), getServiceType()});
	}
	
	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("GetProposalRequest").append("{");
		b.append("ProviderID:").append(getProviderID()).append(",");
		b.append("ServiceType:").append(getServiceType()).append(",");
		return b.append("}").toString();
	}
}
