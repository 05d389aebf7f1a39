/*
 * A listener taking three longs, f0 to f2, and a double, f3.
 */
package solralia;

public interface StatisticsChangeCallback {
	public void onChange(long f0, long f1, long f2, double f3);
}
