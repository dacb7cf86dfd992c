/*
 * Sends one NVP request to PayPal by HTTP POST and returns the raw response body. call appends the
 * profile's credentials to the caller's already encoded request, takes the endpoint from a system
 * property or else from a bundled XML resource matched on the profile's environment, then posts,
 * waiting a fixed delay and retrying when the attempt fails. setAPIProfile must come first,
 * because call and getEndpoint read the profile directly.
 */
package com.paypal.sdk.services;

import com.paypal.sdk.core.Constants;
import com.paypal.sdk.core.nvp.NVPEncoder;
import com.paypal.sdk.exceptions.PayPalException;
import com.paypal.sdk.profiles.APIProfile;
import com.paypal.sdk.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Sends NVP requests, signed with the profile's credentials, to PayPal's NVP endpoint for the
 * profile's environment and returns PayPal's answer.
 */
public class NVPCallerServices
{
  private static Log log = LogFactory.getLog(NVPCallerServices.class);

  /**
   * When this system property is set, every call goes to its URL instead of the environment's
   * endpoint.
   */
  public static final String ENDPOINT_PROPERTY = "paypal.nvp.endpoint";

  private APIProfile profile;

  public void setAPIProfile(APIProfile profile)
  { this.profile = profile; }

  public String call(String nvpRequest) throws PayPalException
  {
    NVPEncoder credentials = new NVPEncoder();
    credentials.add("USER", profile.getAPIUsername());
    credentials.add("PWD", profile.getAPIPassword());
    credentials.add("SIGNATURE", profile.getSignature());
    credentials.add("SUBJECT", profile.getSubject());
    // The caller's pairs come first and the credentials are joined with one &; a null subject is
    // still sent, as SUBJECT with an empty value, because the encoder turns null into the empty
    // string.
    String request = nvpRequest + "&" + credentials.encode();
    // Resolved once before the loop, so every retry posts to the same URL and a missing endpoint
    // fails before any network traffic.
    String endpoint = getEndpoint();

    // Attempts count from 0 up to MAXIMUM_RETRIES inclusive, so a value of 3 allows four posts;
    // only IOException is retried, which in HttpURLConnection also covers an HTTP error status
    // raised by getInputStream, and the delay comes only after a failure.
    for (int attempt = 0; ; attempt++)
    {
      try
      {
        return post(endpoint, request);
      }
      catch (IOException e)
      {
        log.error(e.getMessage());
        if (attempt >= Constants.MAXIMUM_RETRIES)
        {
          throw new PayPalException("PayPal could not be reached at " + endpoint + ": " + e.getMessage(), e);
        }
      }
      try
      {
        Thread.sleep(Constants.DELAY_TIME);
      }
      catch (InterruptedException e)
      {
        // An interrupt during the wait ends the call at once instead of trying again.
        throw new PayPalException("Interrupted while waiting to retry", e);
      }
    }
  }

  private static String post(String endpoint, String request) throws IOException
  {
    HttpURLConnection connection = (HttpURLConnection) new URL(endpoint).openConnection();
    // Only HTTPS connections get the socket factory of Util's SSL context; a plain http endpoint,
    // such as one set through the property, is posted without it.
    if (connection instanceof HttpsURLConnection)
    {
      ((HttpsURLConnection) connection).setSSLSocketFactory(Util.getSSLContext(null).getSocketFactory());
    }
    // One TIMEOUT bounds both connecting and reading, so a slow answer also counts as a failed
    // attempt and is retried.
    connection.setConnectTimeout(Constants.TIMEOUT);
    connection.setReadTimeout(Constants.TIMEOUT);
    connection.setRequestMethod("POST");
    connection.setRequestProperty(Constants.USER_AGENT_HEADER, Constants.API_SOURCE);
    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
    connection.setDoOutput(true);
    // The body is written and closed before the response is read; getInputStream then completes
    // the exchange and waits for the status.
    try (OutputStream out = connection.getOutputStream())
    {
      out.write(request.getBytes(StandardCharsets.UTF_8));
    }
    try (InputStream in = connection.getInputStream())
    {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  private String getEndpoint() throws PayPalException
  {
    // Checked before the resource, so when set it replaces the environment's endpoint entirely.
    String endpoint = System.getProperty(ENDPOINT_PROPERTY);
    if (endpoint != null)
    {
      return endpoint;
    }
    // Any failure here, such as a missing resource (parse rejects a null stream), unparsable XML
    // or a null profile, is reported as unreadable endpoints.
    try (InputStream in = NVPCallerServices.class.getClassLoader().getResourceAsStream(Constants.NVP_ENDPOINTS))
    {
      NodeList endpoints = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
          .getElementsByTagName("endpoint");
      for (int i = 0; i < endpoints.getLength(); i++)
      {
        Element each = (Element) endpoints.item(i);
        // The first endpoint element whose environment attribute equals the profile's environment
        // exactly, letter case included, is used.
        if (each.getAttribute("environment").equals(profile.getEnvironment()))
        {
          return each.getTextContent().trim();
        }
      }
    }
    catch (Exception e)
    {
      throw new PayPalException("Unable to read the NVP endpoints from " + Constants.NVP_ENDPOINTS, e);
    }
    // Reached only when the resource parsed but no element matched.
    throw new PayPalException("No NVP endpoint for the environment " + profile.getEnvironment());
  }
}
