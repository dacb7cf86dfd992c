package com.paypal.sdk.exceptions;

/**
 * Base of the exceptions that the SDK raises; it carries a message for the caller.
 */
public class PayPalException extends Exception {

	public PayPalException(String message) {
		super(message);
	}

	/**
	 * This keeps the underlying failure as the cause, so it shows in stack traces.
	 */
	public PayPalException(String message, Throwable cause) {
		super(message, cause);
	}
}
