package ais.service.discovery.java;

/**
 * Event object used for pub-sub
 */
public class Event {

	public String message = "";
	
	public Event(String message) {
		// Replaces the field default, so a null argument is stored as null.
		this.message = message;
	}	
	
	/**
	 * Return the message to be pushed, or retrieved from the queue
	 */
	public String getMesage() {
		return message;
		
	}
}
