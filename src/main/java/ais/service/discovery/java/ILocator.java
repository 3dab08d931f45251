package ais.service.discovery.java;

/**
 * Generic locator to be implemented by sub-classes to implement service 
 * discovery (one for each cloud provider).
 */
public interface ILocator {

	/**
	 * Lookup details in the discovery
	 */
	public Service find(String namespace, String service, String instance);
}
