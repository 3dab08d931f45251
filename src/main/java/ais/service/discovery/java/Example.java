/*
 * Calls each discovery operation once, with args[0] to args[4] as region, function, payload, topic
 * and queue: prints the function's ARN and answer, publishes the payload, then prints the queue's
 * messages.
 */
package ais.service.discovery.java;

import ais.service.discovery.java.aws.AWSFactory;

/**
 * Example, taking REGION FUNCTION PAYLOAD TOPIC QUEUE
 */
public class Example {

	public static void main(String[] args) {
		IDiscovery discovery = AWSFactory.build(args[0]);
		System.out.println(discovery.discover(args[1]).getArn());
		Response<String> response = discovery.request(args[1], new Request<String>(args[2]));
		System.out.println(response.getStatusCode() + " " + response.getBody());
		discovery.publish(args[3], new Event(args[2]));
		for (Message message : discovery.listen(args[4])) {
			System.out.println(message.getBody());
		}
	}
}
