package ais.service.discovery.java;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Response object returned by a function
 */
public class Response<T> {

	public ByteBuffer payload;
	public Integer statusCode;

	public Response(ByteBuffer payload, Integer statusCode) {
		this.payload = payload;
		this.statusCode = statusCode;
	}

	/**
	 * Return the payload as UTF-8 text
	 */
	public String getBody() {
		// Decoding a duplicate leaves the payload's position unchanged, so getBody gives the same
		// text each time it is called.
		return StandardCharsets.UTF_8.decode(payload.duplicate()).toString();
	}

	/**
	 * Return the status code of the call
	 */
	public Integer getStatusCode() {
		return statusCode;
	}
}
