/*
 * Exposes a single double fee from a native object tied to refnum. Equality and hashing use only
 * that fee, so two proxies with different refnums but the same fee are equal.
 */
package solralia;

public final class GetIdentityRegistrationFeesResponse implements go.Seq.Proxy {
	static {
		Solralia.touch();
	}
	
	private final int refnum;
	
	@Override public final int incRefnum() {
		go.Seq.incGoRef(refnum, this);
		return refnum;
	}
	
	/**
	 * Adopts a refnum supplied from within the package and registers this proxy for it, without
	 * calling __New.
	 */
	GetIdentityRegistrationFeesResponse(int refnum) {
		this.refnum = refnum;
		go.Seq.trackGoRef(refnum, this);
	}
	
	public GetIdentityRegistrationFeesResponse() {
		this.refnum = __New();
		go.Seq.trackGoRef(refnum, this);
	}
	
	private static native int __New();
	
	public final native double getFee();
	public final native void setFee(double v);
	
	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof GetIdentityRegistrationFeesResponse)) {
			return false;
		}
		GetIdentityRegistrationFeesResponse that = (GetIdentityRegistrationFeesResponse)o;
		
		double thisFee = this.getFee();
		double thatFee = that.getFee();
		if (thisFee != thatFee) {
			return false;
		}
		
		return true;
	}
	
	@Override public int hashCode() {
	    return java.util.Arrays.hashCode(new Object[] {getFee()});
	}
	
	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("GetIdentityRegistrationFeesResponse").append("{");
		// The text comes from StringBuilder.append(double), so a fee of 5 prints as "Fee:5.0,".
		b.append("Fee:").append(getFee()).append(",");
		return b.append("}").toString();
	}
}
