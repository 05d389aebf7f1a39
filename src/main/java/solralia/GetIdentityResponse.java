/*
 * Presents three string fields of a native object addressed by refnum: identity address, channel
 * address and registration status. Each accessor is a separate native call, so equals makes up to
 * six calls and stops at the first differing field, while hashCode and toString make three each.
 */
package solralia;

public final class GetIdentityResponse implements go.Seq.Proxy {
	static {
		Solralia.touch();
	}
	
	private final int refnum;
	
	@Override public final int incRefnum() {
		go.Seq.incGoRef(refnum, this);
		return refnum;
	}
	
	/**
	 * Wraps an existing refnum from within the package; no new native object is requested.
	 */
	GetIdentityResponse(int refnum) {
		this.refnum = refnum;
		go.Seq.trackGoRef(refnum, this);
	}
	
	/**
	 * Asks native code for a new refnum through __New, then registers this proxy under it; refnum
	 * has to be assigned before trackGoRef reads it.
	 */
	public GetIdentityResponse() {
		this.refnum = __New();
		go.Seq.trackGoRef(refnum, this);
	}
	
	private static native int __New();
	
	public final native String getIdentityAddress();
	public final native void setIdentityAddress(String v);
	
	public final native String getChannelAddress();
	public final native void setChannelAddress(String v);
	
	public final native String getRegistrationStatus();
	public final native void setRegistrationStatus(String v);
	
	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof GetIdentityResponse)) {
			return false;
		}
		GetIdentityResponse that = (GetIdentityResponse)o;
		
		String thisIdentityAddress = this.getIdentityAddress();
		String thatIdentityAddress = that.getIdentityAddress();
		if (thisIdentityAddress == null) {
			if (thatIdentityAddress != null) {
				return false;
			}
		} else if (!thisIdentityAddress.equals(thatIdentityAddress)) {
			return false;
		}
		
		String thisChannelAddress = this.getChannelAddress();
		String thatChannelAddress = that.getChannelAddress();
		if (thisChannelAddress == null) {
			if (thatChannelAddress != null) {
				return false;
			}
		} else if (!thisChannelAddress.equals(thatChannelAddress)) {
			return false;
		}
		
		// Registration status is compared last, and only after both address fields matched, using
		// the same null-safe rule.
		String thisRegistrationStatus = this.getRegistrationStatus();
		String thatRegistrationStatus = that.getRegistrationStatus();
		if (thisRegistrationStatus == null) {
			if (thatRegistrationStatus != null) {
				return false;
			}
		} else if (!thisRegistrationStatus.equals(thatRegistrationStatus)) {
			return false;
		}
		
		return true;
	}
	
	@Override public int hashCode() {
	    // The three values are combined in order (identity, channel, status), so swapping strings
	    // between two fields generally changes the hash even though the set of strings is the
	    // same.
	    return java.util.Arrays.hashCode(new Object[] {getIdentityAddress(), getChannelAddress(), getRegistrationStatus()});
	}
	
	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("GetIdentityResponse").append("{");
		b.append("IdentityAddress:").append(getIdentityAddress()).append(",");
		b.append("ChannelAddress:").append(getChannelAddress()).append(",");
		b.append("RegistrationStatus:").append(getRegistrationStatus()).append(",");
		return b.append("}").toString();
	}
}
