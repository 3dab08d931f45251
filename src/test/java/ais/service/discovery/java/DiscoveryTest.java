/*
 * Starts AwsStandIn once and builds the discovery for eu-west-1, then checks a lookup, a function
 * call, a publish reaching a queue, and a queue's send, receive and delete cycle.
 */
package ais.service.discovery.java;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import ais.service.discovery.java.aws.AWSFactory;
import ais.service.discovery.java.aws.AWSQueue;
import aws.AwsStandIn;

import com.amazonaws.services.sqs.AmazonSQSClientBuilder;

public class DiscoveryTest {

	static IDiscovery discovery;

	@BeforeClass
	public static void start() throws Exception {
		// This runs once for the class because its servers take fixed ports and keep running after
		// main returns.
		AwsStandIn.main(new String[0]);
		discovery = AWSFactory.build("eu-west-1");
	}

	@Test
	public void discoverFindsTheFirstInstanceWhenNoneIsNamed() {
		// The name has no "->", so discover splits it into namespace shop, service orders and a
		// null instance.
		assertEquals("arn:aws:lambda:eu-west-1:000000000000:function:create", discovery.discover("shop.orders").getArn());
	}

	@Test
	public void requestReturnsTheFunctionsAnswer() {
		Response<String> response = discovery.request("shop.orders->create", new Request<String>("{\"id\":1}"));
		assertEquals((Integer) 200, response.getStatusCode());
		// The body equals the payload because AwsStandIn's function handler sends back the request
		// body unchanged.
		assertEquals("{\"id\":1}", response.getBody());
	}

	@Test
	public void publishedEventArrivesOnTheSubscribedQueue() {
		discovery.publish("shop.orders->events", new Event("shipped"));
		assertEquals("shipped", discovery.listen("shop.orders->queue").get(0).getBody());
	}

	@Test
	public void queuedDataIsListenedTo() {
		// IDiscovery has no way to send to a queue, so an AWSQueue is built directly to put data
		// on it.
		AWSQueue queue = new AWSQueue(AmazonSQSClientBuilder.standard().withRegion("eu-west-1").build());
		queue.queue(discovery.discover("shop.orders->queue"), "data");
		assertEquals("data", discovery.listen("shop.orders->queue").get(0).getBody());
		// Listen deletes each message it receives; with the queue's zero visibility timeout, the
		// message would otherwise come straight back.
		assertEquals(0, discovery.listen("shop.orders->queue").size());
	}
}
