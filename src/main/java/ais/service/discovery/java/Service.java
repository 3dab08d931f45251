package ais.service.discovery.java;

/**
 * A service found in the discovery
 */
public class Service {

	public String arn = "";
	public String url = "";

	/**
	 * Only arn and url are stored; the other arguments are accepted and not kept.
	 */
	public Service(String arn, String url, String namespace, String service,
			String instance, String name, String urn) {
		this.arn = arn;
		this.url = url;
	}

	/**
	 * Return the ARN, e.g. of a lambda or a topic
	 */
	public String getArn() {
		return arn;
	}

	/**
	 * Return the URL, e.g. of a queue
	 */
	public String getUrl() {
		return url;
	}
}
