/*
 * Describes a native request of nine fields behind refnum: four strings, a boolean, two doubles, a
 * float and a long. equals walks them in declaration order and returns false at the first
 * mismatch; the string NATCompatibility comes last, after the numeric fields. hashCode boxes the
 * same nine values in the same order, and toString prints every one, each followed by a comma.
 */
package solralia;

public final class GetProposalsRequest implements go.Seq.Proxy {
	static {
		Solralia.touch();
	}
	
	private final int refnum;
	
	@Override public final int incRefnum() {
		go.Seq.incGoRef(refnum, this);
		return refnum;
	}
	
	GetProposalsRequest(int refnum) {
		this.refnum = refnum;
		go.Seq.trackGoRef(refnum, this);
	}
	
	/**
	 * Gets a new refnum from __New and registers this proxy under it before any accessor is used.
	 */
	public GetProposalsRequest() {
		this.refnum = __New();
		go.Seq.trackGoRef(refnum, this);
	}
	
	private static native int __New();
	
	public final native String getServiceType();
	public final native void setServiceType(String v);
	
	public final native String getLocationCountry();
	public final native void setLocationCountry(String v);
	
	public final native String getIPType();
	public final native void setIPType(String v);
	
	public final native boolean getRefresh();
	public final native void setRefresh(boolean v);
	
	public final native double getPriceHourMax();
	public final native void setPriceHourMax(double v);
	
	public final native double getPriceGiBMax();
	public final native void setPriceGiBMax(double v);
	
	/**
	 * The setter takes a float, so a double such as 0.9 must be cast or written as 0.9f.
	 */
	public final native float getQualityMin();
	public final native void setQualityMin(float v);
	
	/**
	 * The setter takes a 64-bit long, not an int.
	 */
	public final native long getPresetID();
	public final native void setPresetID(long v);
	
	public final native String getNATCompatibility();
	public final native void setNATCompatibility(String v);
	
	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof GetProposalsRequest)) {
			return false;
		}
		GetProposalsRequest that = (GetProposalsRequest)o;
		
		String thisServiceType = this.getServiceType();
		String thatServiceType = that.getServiceType();
		if (thisServiceType == null) {
			if (thatServiceType != null) {
				return false;
			}
		} else if (!thisServiceType.equals(thatServiceType)) {
			return false;
		}
		
		String thisLocationCountry = this.getLocationCountry();
		String thatLocationCountry = that.getLocationCountry();
		if (thisLocationCountry == null) {
			if (thatLocationCountry != null) {
				return false;
			}
		} else if (!thisLocationCountry.equals(thatLocationCountry)) {
			return false;
		}
		
		String thisIPType = this.getIPType();
		String thatIPType = that.getIPType();
		if (thisIPType == null) {
			if (thatIPType != null) {
				return false;
			}
		} else if (!thisIPType.equals(thatIPType)) {
			return false;
		}
		
		// Primitive fields are compared with !=. Refresh differs only when one side is true and
		// the other false.
		boolean thisRefresh = this.getRefresh();
		boolean thatRefresh = that.getRefresh();
		if (thisRefresh != thatRefresh) {
			return false;
		}
		
		double thisPriceHourMax = this.getPriceHourMax();
		double thatPriceHourMax = that.getPriceHourMax();
		if (thisPriceHourMax != thatPriceHourMax) {
			return false;
		}
		
		double thisPriceGiBMax = this.getPriceGiBMax();
		double thatPriceGiBMax = that.getPriceGiBMax();
		if (thisPriceGiBMax != thatPriceGiBMax) {
			return false;
		}
		
		// The comparison runs in float precision, so 0.9f equals 0.9f, but a float and a double
		// holding "0.9" would never reach this check as different types.
		float thisQualityMin = this.getQualityMin();
		float thatQualityMin = that.getQualityMin();
		if (thisQualityMin != thatQualityMin) {
			return false;
		}
		
		long thisPresetID = this.getPresetID();
		long thatPresetID = that.getPresetID();
		if (thisPresetID != thatPresetID) {
			return false;
		}
		
		// NATCompatibility uses the same null-safe string rule as the other three strings.
		String thisNATCompatibility = this.getNATCompatibility();
		String thatNATCompatibility = that.getNATCompatibility();
		if (thisNATCompatibility == null) {
			if (thatNATCompatibility != null) {
				return false;
			}
		} else if (!thisNATCompatibility.equals(thatNATCompatibility)) {
			return false;
		}
		
		return true;
	}
	
	@Override public int hashCode() {
	    // Primitives are autoboxed to Boolean, Double, Float and Long. Boolean hashes to 1231 for
	    // true and 1237 for false, and Long folds its high and low 32 bits together;
	    // Arrays.hashCode then combines all nine with multiplier 31.
	    return java.util.Arrays.hashCode(new Object[] {getServiceType(), getLocationCountry(), getIPType(), getRefresh(), getPriceHourMax(), getPriceGiBMax(), getQualityMin(), getPresetID(), getNATCompatibility()});
	}
	
	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("GetProposalsRequest").append("{");
		b.append("ServiceType:").append(getServiceType()).append(",");
		b.append("LocationCountry:").append(getLocationCountry()).append(",");
		b.append("IPType:").append(getIPType()).append(",");
		// A boolean prints as "true" or "false", and a float goes through append(float), so a
		// QualityMin of 0.5f prints "0.5".
		b.append("Refresh:").append(getRefresh()).append(",");
		b.append("PriceHourMax:").append(getPriceHourMax()).append(",");
		b.append("PriceGiBMax:").append(getPriceGiBMax()).append(",");
		b.append("QualityMin:").append(getQualityMin()).append(",");
		b.append("PresetID:").append(getPresetID()).append(",");
		b.append("NATCompatibility:").append(getNATCompatibility()).append(",");
		return b.append("}").toString();
	}
}
