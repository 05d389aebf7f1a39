/*
 * Holds an identity address string in a native object addressed by refnum. The package-private
 * constructor adopts a refnum that already exists, while the public one obtains a fresh one from
 * __New; both register this proxy with trackGoRef.
 */
package solralia;

public final class GetBalanceRequest implements go.Seq.Proxy {
	static {
		Solralia.touch();
	}
	
	private final int refnum;
	
	@Override public final int incRefnum() {
		go.Seq.incGoRef(refnum, this);
		return refnum;
	}
	
	GetBalanceRequest(int refnum) {
		this.refnum = refnum;
		go.Seq.trackGoRef(refnum, this);
	}
	
	public GetBalanceRequest() {
		this.refnum = __New();
		go.Seq.trackGoRef(refnum, this);
	}
	
	private static native int __New();
	
	public final native String getIdentityAddress();
	public final native void setIdentityAddress(String v);
	
	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof GetBalanceRequest)) {
			return false;
		}
		GetBalanceRequest that = (GetBalanceRequest)o;
		
		// Both values are fetched through native getters, and null equals only null. A non-null
		// value uses String.equals, so "a" against null returns false without a
		// NullPointerException.
		String thisIdentityAddress = this.getIdentityAddress();
		String thatIdentityAddress = that.getIdentityAddress();
		if (thisIdentityAddress == null) {
			if (thatIdentityAddress != null) {
				return false;
			}
		} else if (!thisIdentityAddress.equals(thatIdentityAddress)) {
			return false;
		}
		
		return true;
	}
	
	@Override public int hashCode() {
	    return java.util.Arrays.hashCode(new Object[] {getIdentityAddress()});
	}
	
	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("GetBalanceRequest").append("{");
		b.append("IdentityAddress:").append(getIdentityAddress()).append(",");
		return b.append("}").toString();
	}
}
