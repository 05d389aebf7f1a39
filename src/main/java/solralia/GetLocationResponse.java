/*
 * Wraps native location data, an IP string and a country string, behind refnum. Equality, hashing
 * and text form all read both values live through native getters.
 */
package solralia;

public final class GetLocationResponse implements go.Seq.Proxy {
	static {
		Solralia.touch();
	}
	
	private final int refnum;
	
	/**
	 * Bumps the Go-side count for refnum and then returns it unchanged.
	 */
	@Override public final int incRefnum() {
		go.Seq.incGoRef(refnum, this);
		return refnum;
	}
	
	GetLocationResponse(int refnum) {
		this.refnum = refnum;
		go.Seq.trackGoRef(refnum, this);
	}
	
	public GetLocationResponse() {
		this.refnum = __New();
		go.Seq.trackGoRef(refnum, this);
	}
	
	private static native int __New();
	
	public final native String getIP();
	public final native void setIP(String v);
	
	public final native String getCountry();
	public final native void setCountry(String v);
	
	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof GetLocationResponse)) {
			return false;
		}
		GetLocationResponse that = (GetLocationResponse)o;
		
		// A null IP matches only a null IP. A non-null IP is compared with String.equals, and any
		// mismatch returns before the country is read.
		String thisIP = this.getIP();
		String thatIP = that.getIP();
		if (thisIP == null) {
			if (thatIP != null) {
				return false;
			}
		} else if (!thisIP.equals(thatIP)) {
			return false;
		}
		
		String thisCountry = this.getCountry();
		String thatCountry = that.getCountry();
		if (thisCountry == null) {
			if (thatCountry != null) {
				return false;
			}
		} else if (!thisCountry.equals(thatCountry)) {
			return false;
		}
		
		return true;
	}
	
	@Override public int hashCode() {
	    return java.util.Arrays.hashCode(new Object[] {getIP(), getCountry()});
	}
	
	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("GetLocationResponse").append("{");
		// With IP "a" and Country "b" the result is GetLocationResponse{IP:a,Country:b,}, with a
		// comma left after the last field.
		b.append("IP:").append(getIP()).append(",");
		b.append("Country:").append(getCountry()).append(",");
		return b.append("}").toString();
	}
}
