package ais.service.discovery.java;

/**
 * Pub-sub adapter to be extended by sub-classes implementing any of the
 * queue, pub/sub messaging models.
 */
public interface IPubsubAdapter {

	/**
	 * Publishes a message to an external topic
	 */
	public void publish(Service service, Event event);

	/**
	 * Subscribe for messages
	 */
	public Event subscribe(Service service);

}
