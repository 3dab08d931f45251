package ais.service.discovery.java;

import java.util.List;

/**
 * Queue adapter to be extended by sub-classes implementing any of the
 * queue, pub/sub messaging models.
 */
public interface IQueueAdapter {

	/**
	 * Push to any queue, including SQS
	 */
	public String queue(Service service, String data);

	/**
	 * Listen for messages
	 */
	public List<Message> listen(Service service);

}
