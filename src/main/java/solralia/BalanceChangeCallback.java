/*
 * A one-method listener taking a String f0 and a double f1.
 */
package solralia;

public interface BalanceChangeCallback {
	public void onChange(String f0, double f1);
}
