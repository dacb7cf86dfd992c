/*
 * Static helpers for the PayPal SDK: an SSL context built from given key managers, a stage-domain
 * test, a null-or-empty string test and float rounding.
 */
package com.paypal.sdk.util;

import java.io.IOException;
import java.security.SecureRandom;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class Util
{
  private static Log log = LogFactory.getLog(Util.class);

  /**
   * Any failure in lookup or init is logged and rethrown as an IOException that carries only the
   * original message.
   */
  public static SSLContext getSSLContext(KeyManager[] customKeyManagers) throws IOException
  {
    try
    {
      SSLContext sslcontext =
          SSLContext.getInstance("SSL"); // stands for "SSL, TLS"
      // Let the generator seed itself from the system entropy source
      SecureRandom rand = SecureRandom.getInstance("SHA1PRNG");


      // Null trust managers select the platform's default certificate validation
      sslcontext.init(
          customKeyManagers,
          null,
          rand);
      return sslcontext;
    }
    catch (Exception e)
    {
      log.error(e.getMessage());
      throw new IOException(e.getMessage());
    }
  }

  public static boolean isStage(String payPalServicesDomain)
  {
    boolean isStage = false;
    // This is a case-sensitive substring match anywhere in the domain, and a null domain throws
    // NullPointerException.
    if (payPalServicesDomain.indexOf("stage") >= 0)
    {
      isStage = true;
    }
    return isStage;
  }

  public static boolean isEmpty(String value)
  {
    return value == null || value.length() == 0;
  }
  /**
   * Scales the value, rounds it to a whole number and scales it back: 3.14159f with places 2 gives
   * 314.159, which rounds to 314 and is returned as 3.14.
   */
  public static float round(float fval, int places)
  {
    float factor = (float)Math.pow(10, places);
    float tmp = Math.round(fval * factor);
    return tmp/factor;
  }

}
