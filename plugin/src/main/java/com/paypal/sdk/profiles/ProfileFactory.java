package com.paypal.sdk.profiles;

/**
 * Creates API profiles.
 */
public abstract class ProfileFactory
{
  /**
   * A profile that authenticates with an API username, password and signature.
   */
  public static APIProfile createSignatureAPIProfile()
  { return new APIProfile(); }
}
