/*
 * Wraps a native request object with one string field, OptionsCurrency. The refnum field is the
 * only Java-side state, and every accessor crosses into native code using it.
 */
package solralia;

public final class GetGatewaysRequest implements go.Seq.Proxy {
	static {
		Solralia.touch();
	}
	
	private final int refnum;
	
	/**
	 * Increments the Go reference for refnum and returns that same number.
	 */
	@Override public final int incRefnum() {
		go.Seq.incGoRef(refnum, this);
		return refnum;
	}
	
	GetGatewaysRequest(int refnum) {
		this.refnum = refnum;
		go.Seq.trackGoRef(refnum, this);
	}
	
	public GetGatewaysRequest() {
		this.refnum = __New();
		go.Seq.trackGoRef(refnum, this);
	}
	
	private static native int __New();
	
	public final native String getOptionsCurrency();
	public final native void setOptionsCurrency(String v);
	
	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof GetGatewaysRequest)) {
			return false;
		}
		GetGatewaysRequest that = (GetGatewaysRequest)o;
		
		String thisOptionsCurrency = this.getOptionsCurrency();
		String thatOptionsCurrency = that.getOptionsCurrency();
		if (thisOptionsCurrency == null) {
			if (thatOptionsCurrency != null) {
				return false;
			}
		} else if (!thisOptionsCurrency.equals(thatOptionsCurrency)) {
			return false;
		}
		
		return true;
	}
	
	@Override public int hashCode() {
	    return java.util.Arrays.hashCode(new Object[] {getOptionsCurrency()});
	}
	
	@Override public String toString() {
		// With OptionsCurrency "EUR" this builds GetGatewaysRequest{OptionsCurrency:EUR,}, keeping
		// the comma after the last field; a null value prints as "null".
		StringBuilder b = new StringBuilder();
		b.append("GetGatewaysRequest").append("{");
		b.append("OptionsCurrency:").append(getOptionsCurrency()).append(",");
		return b.append("}").toString();
	}
}
