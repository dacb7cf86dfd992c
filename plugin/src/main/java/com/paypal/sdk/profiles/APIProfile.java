package com.paypal.sdk.profiles;

/**
 * The API credentials sent with every NVP call, and the environment ("live" or "sandbox") that
 * picks the endpoint.
 */
public class APIProfile
{
  private String apiUsername;
  private String apiPassword;
  private String signature;
  /**
   * This may be null, and it is then sent as an empty SUBJECT value.
   */
  private String subject;
  /**
   * This is compared exactly, case included, with each endpoint's environment attribute, and no
   * match fails the call.
   */
  private String environment;

  public String getAPIUsername()
  { return apiUsername; }
  public void setAPIUsername(String apiUsername)
  { this.apiUsername = apiUsername; }

  public String getAPIPassword()
  { return apiPassword; }
  public void setAPIPassword(String apiPassword)
  { this.apiPassword = apiPassword; }

  public String getSignature()
  { return signature; }
  public void setSignature(String signature)
  { this.signature = signature; }

  /**
   * The email of the account the calls are made for, when it differs from the API user's own.
   */
  public String getSubject()
  { return subject; }
  public void setSubject(String subject)
  { this.subject = subject; }

  public String getEnvironment()
  { return environment; }
  public void setEnvironment(String environment)
  { this.environment = environment; }
}
