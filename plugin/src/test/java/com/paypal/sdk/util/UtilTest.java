/*
 * Checks Util's helpers: round rounds halves upward (2.5 to 3, -2.5 to -2), isStage tells a stage
 * host from a live one, isEmpty treats only null and "" as empty, and getSSLContext(null) gives an
 * SSL context.
 */
package com.paypal.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UtilTest
{
  @Test
  public void helpers() throws Exception
  {
    assertEquals(2.35f, Util.round(2.345f, 2), 0.0001f);
    assertEquals(3f, Util.round(2.5f, 0), 0f);
    assertEquals(-2f, Util.round(-2.5f, 0), 0f);

    assertTrue(Util.isStage("api.stage2.paypal.com"));
    assertFalse(Util.isStage("api-3t.paypal.com"));

    assertTrue(Util.isEmpty(null));
    assertTrue(Util.isEmpty(""));
    assertFalse(Util.isEmpty(" "));

    assertEquals("SSL", Util.getSSLContext(null).getProtocol());
  }
}
