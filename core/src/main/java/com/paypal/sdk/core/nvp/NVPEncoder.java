package com.paypal.sdk.core.nvp;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Builds an NVP request: name=value pairs, URL-encoded and joined by &amp;, in the order added.
 */
public class NVPEncoder {

	private final StringBuilder encoded = new StringBuilder();

	public void add(String name, String value) {
		if (encoded.length() > 0) {
			encoded.append('&');
		}
		encoded.append(URLEncoder.encode(name, StandardCharsets.UTF_8)).append('=');
		// A null value is sent as an empty one: add("A","1") then add("B",null) encodes as
		// "A=1&B=".
		encoded.append(URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8));
	}

	public String encode() {
		return encoded.toString();
	}
}
