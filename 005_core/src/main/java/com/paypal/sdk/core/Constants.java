package com.paypal.sdk.core;

/**
 * This class maintains Default Options for the SDK.
 */
public class Constants {

	/** Set this to true only if you wish to trust all Certificates */
	public static final boolean  TRUST_ALL			  		    = false;

	/** Default Version */
	public static final String   DEFAULT_API_VERSION 			= "61.0";

	/** Source identifier of the SDK */
	public static final String   API_SOURCE			    		= "PAYPAL_JAVA_SDK_61";

	/** Timeout for the API call.*/
	public static final int      TIMEOUT					   	= 360000;
	
	/** The maximum number of retries in case of a failure */
    public static final int      MAXIMUM_RETRIES				= 0;
    
    /** Number of milli seconds to wait before retrying a request */
    public static final int      DELAY_TIME					  	= 2000;

    /** Location of the NVP endpoints file */
    public static final String NVP_ENDPOINTS = "wsdl/paypal-endpoints-nvp.xml";

}
