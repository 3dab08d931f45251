/*
 * Declares operations keyed by a service name: lookup, typed request, event publishing and
 * listening for queued messages.
 */
package ais.service.discovery.java;

import java.util.List;

/**
 * Generic discovery interface
 */
public interface IDiscovery {

	public Service discover(String service_name);
	
	public <T> Response<T> request(String service_name, Request<T> request);
	
	public void publish(String service_name, Event event);

	public List<Message> listen(String service_name);
	
}
