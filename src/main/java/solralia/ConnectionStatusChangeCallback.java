/*
 * A one-method listener taking a single String, f0.
 */
package solralia;

public interface ConnectionStatusChangeCallback {
	public void onChange(String f0);
}
