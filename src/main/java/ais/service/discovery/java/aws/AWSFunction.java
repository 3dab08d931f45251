package ais.service.discovery.java.aws;

import ais.service.discovery.java.IFunctionAdapter;
import ais.service.discovery.java.Request;
import ais.service.discovery.java.Response;
import ais.service.discovery.java.Service;

import com.amazonaws.services.lambda.AWSLambda;
import com.amazonaws.services.lambda.model.InvokeRequest;
import com.amazonaws.services.lambda.model.InvokeResult;

/**
 * AWS Adapter to invoke Lambdas
 */
public class AWSFunction implements IFunctionAdapter {

	// Lambda client used for invocations
	public final AWSLambda client;

	/**
	 * Constructor
	 * 
	 * @param client
	 */
	public AWSFunction(AWSLambda client) {
		this.client = client;
	}
	
	/**
	 * Makes a request to a target lambda 
	 */
	@Override
	public <T, R> Response<T> request(Service service, Request<R> request) {

		// Create request and set name
		InvokeRequest req = new InvokeRequest();
		// Lambda accepts a full ARN as the function name. The payload comes back untyped, so T is
		// never checked, and the status code reflects the invocation, not errors raised inside the
		// function.
		req.withFunctionName(service.getArn());

		// Set payload
		req.withPayload(request.getBody());

		// Make request
		InvokeResult result = client.invoke(req);

		// Create new response (using result untyped)
		return new Response<T>(result.getPayload(), result.getStatusCode());
		
	}
}
