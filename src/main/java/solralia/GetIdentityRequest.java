/*
 * Bundles an address and a passphrase string in a native object behind refnum. equals checks the
 * address first and returns at the first mismatch, then the passphrase. hashCode hashes the same
 * two values in the same order, so equal objects hash alike.
 */
package solralia;

public final class GetIdentityRequest implements go.Seq.Proxy {
	static {
		Solralia.touch();
	}
	
	private final int refnum;
	
	@Override public final int incRefnum() {
		go.Seq.incGoRef(refnum, this);
		return refnum;
	}
	
	GetIdentityRequest(int refnum) {
		this.refnum = refnum;
		go.Seq.trackGoRef(refnum, this);
	}
	
	public GetIdentityRequest() {
		this.refnum = __New();
		go.Seq.trackGoRef(refnum, this);
	}
	
	private static native int __New();
	
	public final native String getAddress();
	public final native void setAddress(String v);
	
	public final native String getPassphrase();
	public final native void setPassphrase(String v);
	
	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof GetIdentityRequest)) {
			return false;
		}
		GetIdentityRequest that = (GetIdentityRequest)o;
		
		String thisAddress = this.getAddress();
		String thatAddress = that.getAddress();
		if (thisAddress == null) {
			if (thatAddress != null) {
				return false;
			}
		} else if (!thisAddress.equals(thatAddress)) {
			return false;
		}
		
		// This point is reached only when the addresses matched, meaning both were null or
		// String.equals returned true.
		String thisPassphrase = this.getPassphrase();
		String thatPassphrase = that.getPassphrase();
		if (thisPassphrase == null) {
			if (thatPassphrase != null) {
				return false;
			}
		} else if (!thisPassphrase.equals(thatPassphrase)) {
			return false;
		}
		
		return true;
	}
	
	@Override public int hashCode() {
	    // Arrays.hashCode counts a null element as 0, so with both fields unset the result is
	    // 31*(31*1+0)+0 = 961.
	    return java.util.Arrays.hashCode(new Object[] {getAddress(), getPassphrase()});
	}
	
	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("GetIdentityRequest").append("{");
		b.append("Address:").append(getAddress()).append(",");
		b.append("Passphrase:").append(getPassphrase()).append(",");
		return b.append("}").toString();
	}
}
