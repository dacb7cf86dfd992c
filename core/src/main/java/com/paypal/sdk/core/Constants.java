package com.paypal.sdk.core;

/**
 * This is Helper class for internally used constants
 * <p/>
 * <p>
 * This class provides constants used in set up of SDK.
 */
public class Constants {

	/**
	 * Default PayPal API version used by SDK
	 */
	public static final String DEFAULT_API_VERSION = "92.0";
	
	/**
	 * Internally used constants for tracking SDK usage
	*/
	public static final String API_SOURCE = "PAYPAL_JAVA_SDK_"+DEFAULT_API_VERSION;
	/**
	 * Default timeout
	 */
	public static final int TIMEOUT = 60000;
	
	/**
	 * Maximum re-tries for Paypal request
	 */
	 public static final int MAXIMUM_RETRIES = 0;


	/**
	 * Delay between re-tries for paypal requests
	 */
	 public static final int DELAY_TIME = 2000;
	 
	/**
	 * NVP endpoints
	 */
	public final static String NVP_ENDPOINTS = "wsdl/paypal-endpoints-nvp.xml";
	 
	/**
	 * Configuration for trust manager
	 */
	 public static final boolean TRUST_ALL = false;
	 
	 /**
	 * paypal domain
	 */
	 public static final String PAYPAL_DOMAIN = "paypal.com";

	/**
	 * HTTP header name for the user agent
	 */
	public static final String USER_AGENT_HEADER = "User-Agent";
}
