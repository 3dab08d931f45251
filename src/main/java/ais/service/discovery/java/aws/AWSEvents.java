package ais.service.discovery.java.aws;

import ais.service.discovery.java.Event;
import ais.service.discovery.java.IPubsubAdapter;
import ais.service.discovery.java.Service;

import com.amazonaws.services.sns.AmazonSNS;

/**
 * AWS Adapter to publish events to SNS topics
 */
public class AWSEvents implements IPubsubAdapter {

	// SNS client used for topics
	public final AmazonSNS client;

	public AWSEvents(AmazonSNS client) {
		this.client = client;
	}

	/**
	 * Publishes the event's message to the topic
	 */
	@Override
	public void publish(Service service, Event event) {
		// The service's ARN must name an SNS topic; the event's message is sent as is.
		client.publish(service.getArn(), event.getMesage());
	}

	/**
	 * Not supported: listen on a queue subscribed to the topic
	 */
	@Override
	public Event subscribe(Service service) {
		// Always throws; this adapter only publishes.
		throw new UnsupportedOperationException();
	}
}
