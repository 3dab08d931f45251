package ais.service.discovery.java.aws;

import ais.service.discovery.java.ILocator;
import ais.service.discovery.java.Service;

import com.amazonaws.services.servicediscovery.AWSServiceDiscovery;
import com.amazonaws.services.servicediscovery.model.DiscoverInstancesRequest;
import com.amazonaws.services.servicediscovery.model.DiscoverInstancesResult;
import com.amazonaws.services.servicediscovery.model.HttpInstanceSummary;

/**
 * Discovery using namespace, service and instance parameters
 */
public class AWSLocator implements ILocator {

	// Cloud map discovery API
	private AWSServiceDiscovery serviceDiscovery = null;

	/**
	 * Constructor
	 * 
	 * @param serviceDiscovery
	 */
	public AWSLocator(AWSServiceDiscovery serviceDiscovery) {
		this.serviceDiscovery = serviceDiscovery;
	}

	/**
	 * Runs discovery agent and returns POJO details
	 */
	@Override
	public Service find(String namespace, String service, String instance){
		// Only namespace and service go to Cloud Map; the instance id is matched locally below.
		DiscoverInstancesRequest request = new DiscoverInstancesRequest();
		request.setNamespaceName(namespace);
		request.setServiceName(service);
		DiscoverInstancesResult res = this.serviceDiscovery.discoverInstances(request);
		// Fallback when no id matches; an empty result throws IndexOutOfBoundsException here.
		HttpInstanceSummary instanceSummary = res.getInstances().get(0);

		// Find details
		for(HttpInstanceSummary summary : res.getInstances()) {
			// A null instance never matches, so the first result is used; with duplicate ids the
			// last match wins.
			if(summary.getInstanceId().equals(instance)) {
				instanceSummary = summary;
			}
		}
		
		// Map output to POJO
		String arn = instanceSummary.getAttributes().get("arn");
		// Attributes absent on the instance leave the matching Service fields null.
		String url = instanceSummary.getAttributes().get("url");
		
		// Additionally, cloud specific JSON
		String name = instanceSummary.getAttributes().get("name");
		String urn = instanceSummary.getAttributes().get("urn");

		// Return new service using namespace, service, instance
		// as top level discovery, and arn, url, name and URN as
		// some of the cloud provider's unique identifiers
		return new Service(arn, url, namespace, service, 
				instance, name, urn);
	}

}
