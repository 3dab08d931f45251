package ais.service.discovery.java.aws;

import ais.service.discovery.java.IQueueAdapter;
import ais.service.discovery.java.Message;
import ais.service.discovery.java.Service;

import java.util.List;
import java.util.stream.Collectors;

import com.amazonaws.services.sqs.AmazonSQS;

/**
 * AWS Adapter to push to and receive from SQS queues
 */
public class AWSQueue implements IQueueAdapter {

	// SQS client used for queues
	public final AmazonSQS client;

	public AWSQueue(AmazonSQS client) {
		this.client = client;
	}

	/**
	 * Sends data to the queue and returns the message id
	 */
	@Override
	public String queue(Service service, String data) {
		// SQS addresses queues by URL, so the service must carry the queue's URL, not only its
		// ARN.
		return client.sendMessage(service.getUrl(), data).getMessageId();
	}

	/**
	 * Receives and deletes messages from the queue
	 */
	@Override
	public List<Message> listen(Service service) {
		// Each message is deleted while the list is built, before the caller sees it, so it is
		// gone even if its handling later fails; an empty receive gives an empty list.
		return client.receiveMessage(service.getUrl()).getMessages().stream()
				.peek(m -> client.deleteMessage(service.getUrl(), m.getReceiptHandle()))
				.map(m -> new Message(m.getBody())).collect(Collectors.toList());
	}
}
