package ais.service.discovery.java;

/**
 * An interface to generally define service calls, which sub-classes
 * implementing function / lambda calls can extend.
 */
public interface IFunctionAdapter {
	
	/**
	 * Generates a request to a function (or a web service)
	 * 
	 * @param service Service
	 * @param request Request
	 * @return Response
	 */
	public <T,R> Response<T> request(Service service, Request<R> request);

}
