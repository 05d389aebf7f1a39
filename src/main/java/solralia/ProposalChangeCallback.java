/*
 * A one-method listener that receives a byte array, f0.
 */
package solralia;

public interface ProposalChangeCallback {
	public void onChange(byte[] f0);
}
