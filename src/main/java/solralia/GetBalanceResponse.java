/*
 * Carries a single double balance, held natively behind refnum, with equality, hashing and text
 * form all computed from the live getter.
 */
package solralia;

public final class GetBalanceResponse implements go.Seq.Proxy {
	static {
		Solralia.touch();
	}
	
	private final int refnum;
	
	@Override public final int incRefnum() {
		go.Seq.incGoRef(refnum, this);
		return refnum;
	}
	
	GetBalanceResponse(int refnum) {
		this.refnum = refnum;
		go.Seq.trackGoRef(refnum, this);
	}
	
	public GetBalanceResponse() {
		this.refnum = __New();
		go.Seq.trackGoRef(refnum, this);
	}
	
	private static native int __New();
	
	public final native double getBalance();
	public final native void setBalance(double v);
	
	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof GetBalanceResponse)) {
			return false;
		}
		GetBalanceResponse that = (GetBalanceResponse)o;
		
		double thisBalance = this.getBalance();
		double thatBalance = that.getBalance();
		// Plain primitive comparison: 2.5 against 2.5 returns true, and 2.5 against 2.50001
		// returns false.
		if (thisBalance != thatBalance) {
			return false;
		}
		
		return true;
	}
	
	@Override public int hashCode() {
	    // The balance is autoboxed to Double inside the array, so the hash is Arrays.hashCode over
	    // Double.hashCode of that one value.
	    return java.util.Arrays.hashCode(new Object[] {getBalance()});
	}
	
	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("GetBalanceResponse").append("{");
		b.append("Balance:").append(getBalance()).append(",");
		return b.append("}").toString();
	}
}
