/*
 * A listener that receives one OrderUpdatedCallbackPayload through onUpdate.
 */
package solralia;

public interface OrderUpdatedCallback {
	public void onUpdate(OrderUpdatedCallbackPayload f0);
}
