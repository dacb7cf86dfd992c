/*
 * Exercises PayPalNVPResponse lookups, counting, error and time parsing and the completion
 * statuses, each on a literal NVP string with no server.
 */
package com.selsavio.plugins.modules.paypal.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The parsing rules that the download jobs rest on.
 */
public class PayPalNVPResponseTest
{
  @Test
  public void findsANameOnlyAsAWholeName()
  {
    // AMT must not match the tail of TAXAMT: names match whole, whatever their order, and values
    // are URL-decoded, + to a space and %26 to &.
    assertEquals("25.00", new PayPalNVPResponse("TAXAMT=1.00&AMT=25.00").getParameterValue("AMT"));
    assertEquals("1.00", new PayPalNVPResponse("TAXAMT=1.00&AMT=25.00").getParameterValue("TAXAMT"));
    assertNull(new PayPalNVPResponse("ACK=Success&TAXAMT=1.00").getParameterValue("AMT"));
    assertEquals("Mary Ann & Co", new PayPalNVPResponse("ACK=Success&NAME=Mary+Ann+%26+Co").getParameterValue("NAME"));
  }

  @Test
  public void absentAndEmptyValues()
  {
    // A present empty name gives "", an absent one null; getStringParameterValue gives an empty
    // value instead, and the money lookup gives 0.00 for both empty and absent.
    PayPalNVPResponse response = new PayPalNVPResponse("ACK=Success&NOTE=&AMT=");
    assertEquals("", response.getParameterValue("NOTE"));
    assertNull(response.getParameterValue("INVNUM"));
    assertTrue(response.getStringParameterValue("INVNUM").isEmpty());
    assertEquals("0.00", response.getMoneyParameterValue("AMT", "USD").getAmountString());
    assertEquals("0.00", response.getMoneyParameterValue("SHIPAMOUNT", "USD").getAmountString());
  }

  @Test
  public void countingStopsAtAGap()
  {
    // Counting stops at the first missing index: with 0, 1 and 3 present it gives 2, and without
    // index 0 it gives 0.
    assertEquals(2, new PayPalNVPResponse("L_QTY0=1&L_QTY1=2&L_QTY3=4").getCountOfParameters("L_QTY"));
    assertEquals(0, new PayPalNVPResponse("L_QTY1=2").getCountOfParameters("L_QTY"));
  }

  @Test
  public void parsesErrorsAndOnlyPlainSuccessIsSuccess()
  {
    PayPalNVPResponse response = new PayPalNVPResponse("ACK=SuccessWithWarning&L_ERRORCODE0=11002"
        + "&L_LONGMESSAGE0=The+number+of+results+were+truncated.+Please+change+your+search+parameters+if+you+wish+to+see+all+your+results."
        + "&L_ERRORCODE1=10001&L_LONGMESSAGE1=Internal+Error");
    // SuccessWithWarning is not success; Success in any letter case is, as the lowercase check at
    // the end shows.
    assertFalse(response.isSuccessAck());
    // Errors are read from the indexed L_ERRORCODEn and L_LONGMESSAGEn pairs in index order; 11002
    // among them makes hasResultTruncatedError true, and an error's text is its long message.
    List<PayPalErrorMessage> errors = response.parseErrors();
    assertEquals(Arrays.asList(
        new PayPalErrorMessage("11002", "The number of results were truncated. Please change your search parameters if you wish to see all your results."),
        new PayPalErrorMessage("10001", "Internal Error")), errors);
    assertTrue(new PayPalImportException(errors).hasResultTruncatedError());
    assertEquals("Internal Error", errors.get(1).toString());
    assertTrue(new PayPalNVPResponse("ACK=success").isSuccessAck());
  }

  @Test
  public void readsTimesAsGmt()
  {
    // A time ending in Z is read as GMT and gives exact epoch milliseconds; text not in that ISO
    // form, or an absent time, gives null.
    assertEquals(1765379045000L, new PayPalNVPResponse("ORDERTIME=2025-12-10T15:04:05Z").getTimeParameterValue("ORDERTIME").getTime());
    assertNull(PayPalNVPResponse.parseOrderTime("10 Dec 2025"));
    assertNull(new PayPalNVPResponse("ACK=Success").getTimeParameterValue("ORDERTIME"));
  }

  @Test
  public void onlyCompletedProcessedAndSuccessAreCompletions()
  {
    // Completed, Processed and Success count in any letter case; Pending, Partially-Refunded and
    // null do not.
    assertTrue(PaypalPaymentCodeTypeEnum.isValidCompletion("completed"));
    assertTrue(PaypalPaymentCodeTypeEnum.isValidCompletion("Processed"));
    assertTrue(PaypalPaymentCodeTypeEnum.isValidCompletion("SUCCESS"));
    assertFalse(PaypalPaymentCodeTypeEnum.isValidCompletion("Pending"));
    assertFalse(PaypalPaymentCodeTypeEnum.isValidCompletion("Partially-Refunded"));
    assertFalse(PaypalPaymentCodeTypeEnum.isValidCompletion(null));
  }
}
