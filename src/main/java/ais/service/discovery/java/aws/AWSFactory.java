/*
 * Builds a Discovery backed by AWS: one credentials provider is shared by four SDK clients
 * (service discovery, SQS, Lambda, SNS). Each client is pointed either at the region or at an
 * endpoint override by at, then wrapped in its adapter and passed to Discovery.
 */
package ais.service.discovery.java.aws;

import ais.service.discovery.java.Discovery;
import ais.service.discovery.java.IDiscovery;
import ais.service.discovery.java.IFunctionAdapter;
import ais.service.discovery.java.ILocator;
import ais.service.discovery.java.IPubsubAdapter;
import ais.service.discovery.java.IQueueAdapter;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.client.builder.AwsClientBuilder;
import com.amazonaws.auth.profile.ProfileCredentialsProvider;
import com.amazonaws.services.lambda.AWSLambda;
import com.amazonaws.services.lambda.AWSLambdaClientBuilder;
import com.amazonaws.services.servicediscovery.AWSServiceDiscovery;
import com.amazonaws.services.servicediscovery.AWSServiceDiscoveryClientBuilder;
import com.amazonaws.services.sns.AmazonSNS;
import com.amazonaws.services.sns.AmazonSNSAsyncClientBuilder;
import com.amazonaws.services.sqs.AmazonSQS;
import com.amazonaws.services.sqs.AmazonSQSClientBuilder;

/**
 * Factory to create concrete instances of discovery adapters
 */
public class AWSFactory {

	public static IDiscovery build(String region) {

		// Credentials come from the local profile configuration, and this one provider instance is
		// reused by every client below.
		ProfileCredentialsProvider creds = new ProfileCredentialsProvider();
		
		// Initialize impls
		AWSServiceDiscovery serviceDiscovery = 
				at(AWSServiceDiscoveryClientBuilder.standard().withCredentials(creds), region).build();
		AmazonSQS sqs = 
				at(AmazonSQSClientBuilder.standard().withCredentials(creds), region).build();
		AWSLambda als = 
				at(AWSLambdaClientBuilder.standard().withCredentials(creds), region).build();
		// SNS is built through the async client builder, but the client is used here only through
		// the synchronous AmazonSNS interface.
		AmazonSNS sns = 
				at(AmazonSNSAsyncClientBuilder.standard().withCredentials(creds), region).build();
		
		// Create lookup adapters
		ILocator lkp = new AWSLocator(serviceDiscovery);
		IQueueAdapter que = new AWSQueue(sqs);
		IFunctionAdapter fun = new AWSFunction(als);
		IPubsubAdapter pub = new AWSEvents(sns);
		
		// Create lookup and return
		return new Discovery(lkp, que, fun, pub);
	}

	/**
	 * Points a builder at AWS_ENDPOINT_URL if set, else at the region
	 */
	private static <B extends AwsClientBuilder<B, ?>> B at(B builder, String region) {
		String endpoint = System.getenv("AWS_ENDPOINT_URL");
		// Null means the variable is absent, so the client resolves its endpoint from the region
		// alone.
		if (endpoint == null) {
			return builder.withRegion(region);
		}
		// The region still serves as signing region, and host prefix injection is disabled so
		// calls keep the override host without an operation-specific prefix.
		return builder.withEndpointConfiguration(new AwsClientBuilder.EndpointConfiguration(endpoint, region))
				.withClientConfiguration(new ClientConfiguration().withDisableHostPrefixInjection(true));
	}
}
