package aws;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Map;
import java.util.UUID;

import org.elasticmq.rest.sqs.SQSRestServerBuilder;

import com.amazonaws.auth.profile.ProfileCredentialsProvider;
import com.amazonaws.client.builder.AwsClientBuilder.EndpointConfiguration;
import com.amazonaws.services.sqs.AmazonSQS;
import com.amazonaws.services.sqs.AmazonSQSClientBuilder;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for AWS: Cloud Map, Lambda and SNS on localhost:4566 as
 * stubs/registry.json says, ElasticMQ for SQS on localhost:9324
 */
public class AwsStandIn {

	public static void main(String[] args) throws Exception {
		ObjectMapper json = new ObjectMapper();
		JsonNode registry = json.readTree(new File("stubs/registry.json"));
		SQSRestServerBuilder.withPort(9324).withInterface("localhost").start();
		AmazonSQS sqs = AmazonSQSClientBuilder.standard()
				.withCredentials(new ProfileCredentialsProvider("stubs/credentials", null))
				.withEndpointConfiguration(new EndpointConfiguration("http://localhost:9324", "eu-west-1")).build();
		for (JsonNode queue : registry.get("queues")) {
			sqs.setQueueAttributes(sqs.createQueue(queue.asText()).getQueueUrl(), Map.of("VisibilityTimeout", "0"));
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 4566), 0);
		server.createContext("/", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
			String path = exchange.getRequestURI().getPath(), answer = body;
			int status = 200;
			// Any listed function echoes the payload, whereas Lambda runs the function and returns
			// its output.
			if (path.startsWith("/2015-03-31/functions/")) {
				// Lambda Invoke: a known function echoes the payload
				if (!registry.get("functions").has(path.split("/")[3])) {
					exchange.getResponseHeaders().add("x-amzn-ErrorType", "ResourceNotFoundException");
					status = 404;
				}
			} else if (exchange.getRequestHeaders().containsKey("X-Amz-Target")) {
				// Cloud Map DiscoverInstances
				JsonNode ask = json.readTree(body);
				// Any request with X-Amz-Target counts as DiscoverInstances, whereas Cloud Map
				// dispatches on the target's value.
				answer = "{\"Instances\": " + registry.get("namespaces").path(ask.get("NamespaceName").asText())
						.get(ask.get("ServiceName").asText()) + "}";
			} else {
				// SNS Publish: to each queue subscribed to the topic
				String topic = URLDecoder.decode(body.replaceAll(".*TopicArn=([^&]*).*", "$1"), UTF_8);
				// Queues get the bare message, whereas SNS wraps it in a JSON envelope unless raw
				// delivery is on.
				for (JsonNode url : registry.get("topics").path(topic)) {
					sqs.sendMessage(url.asText(), URLDecoder.decode(body.replaceAll(".*Message=([^&]*).*", "$1"), UTF_8));
				}
				answer = "<PublishResponse><PublishResult><MessageId>" + UUID.randomUUID()
						+ "</MessageId></PublishResult></PublishResponse>";
			}
			byte[] bytes = answer.getBytes(UTF_8);
			exchange.sendResponseHeaders(status, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
		System.out.println("AWS stand-in on localhost:4566");
	}
}
