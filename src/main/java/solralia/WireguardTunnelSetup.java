/*
 * A tunnel-building interface with setters for addresses, routes, DNS, MTU, name and blocking.
 * establish and protect may throw.
 */
package solralia;

public interface WireguardTunnelSetup {
	public void addTunnelAddress(String f0, long f1);
	public void addRoute(String f0, long f1);
	public void addDNS(String f0);
	public void setMTU(long f0);
	public void setSessionName(String f0);
	public void setBlocking(boolean f0);
	public void newTunnel();
	public long establish() throws Exception;
	public void protect(long f0) throws Exception;
}
