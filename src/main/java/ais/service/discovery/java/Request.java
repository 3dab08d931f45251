package ais.service.discovery.java;

/**
 * Request object sent to a function
 */
public class Request<T> {

	/**
	 * The constructor always replaces this default with its argument, even null.
	 */
	public String body = "";

	public Request(String body) {
		this.body = body;
	}

	/**
	 * Return the payload to be sent
	 */
	public String getBody() {
		return body;
	}
}
