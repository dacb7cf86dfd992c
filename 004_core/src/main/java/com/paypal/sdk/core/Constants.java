package com.paypal.sdk.core;

public class Constants {
	public static final boolean TRUST_ALL = false;
	/*
	 * Caution: Don't change any of the following parameters, unless you are sure.
	 */
	public static final String DEFAULT_API_VERSION = "92.0";
	/**
	 * Built from the API version, giving "PAYPAL_JAVA_SDK_92.0"; changing DEFAULT_API_VERSION
	 * changes this value too.
	 */
	public static final String API_SOURCE = "PAYPAL_JAVA_SDK_"+ DEFAULT_API_VERSION;
	public static final int TIMEOUT = 60000;
	public static final int MAXIMUM_RETRIES = 0;
	public static final int DELAY_TIME = 2000;
	public static final String NVP_ENDPOINTS = "wsdl/paypal-endpoints-nvp.xml";
	public static final String PAYPAL_DOMAIN = "paypal.com";
}
