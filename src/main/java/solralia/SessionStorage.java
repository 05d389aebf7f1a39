/*
 * A marker interface with no methods of its own.
 */
package solralia;

public interface SessionStorage {
}
