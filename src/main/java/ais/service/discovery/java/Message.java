package ais.service.discovery.java;

/**
 * Message object received from a queue
 */
public class Message {

	/**
	 * The constructor always replaces this default, so a null argument leaves body null.
	 */
	public String body = "";

	public Message(String body) {
		this.body = body;
	}

	/**
	 * Return the message's body
	 */
	public String getBody() {
		return body;
	}
}
