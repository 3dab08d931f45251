package ais.service.discovery.java;

import java.util.List;

/**
 * Discovery of services named namespace.service->instance
 */
public class Discovery implements IDiscovery {

	private ILocator locator;
	private IQueueAdapter queue;
	private IFunctionAdapter function;
	private IPubsubAdapter pubsub;

	public Discovery(ILocator locator, IQueueAdapter queue, IFunctionAdapter function, IPubsubAdapter pubsub) {
		this.locator = locator;
		this.queue = queue;
		this.function = function;
		this.pubsub = pubsub;
	}

	/**
	 * Split the name and find the service, the first instance when none is named
	 */
	@Override
	public Service discover(String service_name) {
		// Only the first "->" splits, so "shop.orders->create" gives "shop.orders" and instance
		// "create"; with no "->" the instance is null.
		String[] parts = service_name.split("->", 2);
		// The last dot separates namespace from service, so "a.b.c" gives namespace "a.b" and
		// service "c"; a name with no dot throws on substring.
		int dot = parts[0].lastIndexOf('.');
		String instance = parts.length > 1 ? parts[1] : null;
		return locator.find(parts[0].substring(0, dot), parts[0].substring(dot + 1), instance);
	}

	/**
	 * Make a request to the function found by name
	 */
	@Override
	public <T> Response<T> request(String service_name, Request<T> request) {
		return function.request(discover(service_name), request);
	}

	/**
	 * Publish an event to the topic found by name
	 */
	@Override
	public void publish(String service_name, Event event) {
		pubsub.publish(discover(service_name), event);
	}

	/**
	 * Receive the messages on the queue found by name
	 */
	@Override
	public List<Message> listen(String service_name) {
		return queue.listen(discover(service_name));
	}
}
