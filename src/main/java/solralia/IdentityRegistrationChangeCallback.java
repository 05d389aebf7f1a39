/*
 * A one-method listener taking two Strings, f0 and f1.
 */
package solralia;

public interface IdentityRegistrationChangeCallback {
	public void onChange(String f0, String f1);
}
