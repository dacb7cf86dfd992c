package com.paypal.sdk.exceptions;

/**
 * Raised for a problem the user can correct, such as an illegal command parameter.
 */
public class WarningException extends PayPalException {

	/**
	 * The console prints this message to the user as it is.
	 */
	public WarningException(String message) {
		super(message);
	}
}
