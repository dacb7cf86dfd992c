/*
 * Runs the search and detail download jobs end to end against an NVPServer fed from a temporary
 * file of canned transactions. Class setup writes the lines, starts the server, points
 * NVPCallerServices at it through the paypal.nvp.endpoint property and initializes one module
 * shared by every test; teardown clears the property and stops the server. Each test makes an
 * account by email and expects it to see only transactions whose RECEIVEREMAIL is that email.
 */
package com.selsavio.plugins.modules.paypal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.selsavio.cordage.orders.Order;
import com.selsavio.cordage.orders.OrderItem;
import com.selsavio.cordage.util.dbtypes.DBString;
import com.selsavio.data.OrderBuffer;
import com.selsavio.importing.DownloadGivenOrdersTask;
import com.selsavio.importing.DownloadOrdersTask;
import com.selsavio.plugins.modules.paypal.ws.PayPalImportException;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.joda.time.DateTime;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.NVPServer;

/**
 * The download jobs, run as the host runs them, against the NVP server replacement.
 */
public class PayPalDownloadTest
{
  /**
   * Whole seconds only, so the ISO times written to the data carry no fraction and compare exactly
   * with getEpochSecond.
   */
  private static final Instant NOW = Instant.now().truncatedTo(ChronoUnit.SECONDS);
  private static final Instant DETAILED_TIME = NOW.minus(2, ChronoUnit.HOURS);
  private static NVPServer server;
  private static PayPalImportModule module;

  @BeforeClass
  public static void startServer() throws Exception
  {
    List<String> lines = new ArrayList<String>();
    // T1 alone carries invoice, tax, shipping, address and two line items, the second priced 0.00,
    // for the detail test.
    lines.add(transaction("shop", "T1", "Payment", "Completed", DETAILED_TIME, "25.00")
        + "&INVNUM=INV-1&TAXAMT=1.00&SHIPAMOUNT=4.00&SHIPHANDLEAMOUNT=1.00&SHIPTOSTREET=1+Main+St&SHIPTOCITY=Springfield"
        + "&L_NAME0=Mug&L_NUMBER0=M-1&L_QTY0=2&L_AMT0=10.00&L_NAME1=Gift+wrap&L_NUMBER1=W-1&L_QTY1=1&L_AMT1=0.00");
    // T2 has a 0.00 amount and no buyer name, yet the search test expects it, so neither drops an
    // order.
    lines.add(transaction("shop", "T2", "Payment", "Completed", NOW.minus(5, ChronoUnit.HOURS), "0.00")
        .replace("&FIRSTNAME=Mary&LASTNAME=Smith", ""));
    // T3 to T6 are each excluded by one thing, a refund, a pending status, a negative amount and
    // an age of five days, and the search test expects all four left out.
    lines.add(transaction("shop", "T3", "Refund", "Completed", NOW.minus(6, ChronoUnit.HOURS), "5.00"));
    lines.add(transaction("shop", "T4", "Payment", "Pending", NOW.minus(7, ChronoUnit.HOURS), "12.00"));
    lines.add(transaction("shop", "T5", "Payment", "Completed", NOW.minus(8, ChronoUnit.HOURS), "-3.00"));
    lines.add(transaction("shop", "T6", "Payment", "Completed", NOW.minus(5, ChronoUnit.DAYS), "9.00"));
    // Eight busy-account payments 30 minutes apart from 10 minutes ago, so B7 is 10 + 30 * 7 = 220
    // minutes old, inside the five-hour window of the chunked search.
    for (int i = 0; i < 8; i++)
      lines.add(transaction("busy", "B" + i, "Payment", "Completed", NOW.minus(10 + 30 * i, ChronoUnit.MINUTES), "1.00"));
    Path data = Files.createTempFile("nvp", ".txt");
    Files.write(data, lines);
    server = new NVPServer(0, data, 5);
    // Set before the module starts and kept for the whole class, since NVPCallerServices reads it
    // on every call.
    System.setProperty("paypal.nvp.endpoint", server.getEndpoint());
    module = new PayPalImportModule();
    module.initialize();
  }

  @AfterClass
  public static void stopServer()
  {
    System.clearProperty("paypal.nvp.endpoint");
    server.stop();
  }

  /**
   * Builds one raw NVP line; the email's @ is written already encoded as %40 and the time as the
   * Instant's ISO-8601 text.
   */
  private static String transaction(String receiver, String id, String type, String status, Instant time, String amount)
  {
    return "RECEIVEREMAIL=" + receiver + "%40example.com&TRANSACTIONID=" + id + "&TYPE=" + type + "&PAYMENTSTATUS="
        + status + "&ORDERTIME=" + time + "&AMT=" + amount + "&CURRENCYCODE=USD&FIRSTNAME=Mary&LASTNAME=Smith";
  }

  private static PayPalAccount account(String email)
  {
    PayPalAccount account = (PayPalAccount) module.createEmptyAccount();
    account.setEmail(DBString.of(email));
    return account;
  }

  /**
   * Sorts the ids so the expected text does not depend on the order the job returns, and fails on
   * any id returned twice.
   */
  private static TreeSet<String> ids(List<Order> orders)
  {
    TreeSet<String> ids = new TreeSet<String>();
    for (Order order : orders)
      assertTrue("twice: " + order.getId(), ids.add(order.getId()));
    return ids;
  }

  @Test
  public void downloadsTheCompletedPaymentsOfTheLastThreeDays() throws Exception
  {
    DownloadOrdersTask task = account("shop@example.com").createDownloadOrdersTask();
    task.call();

    // get(0) being T1 means the newer order, two hours old against T2's five, comes first.
    assertEquals("[T1, T2]", ids(task.getOrders()).toString());
    Order order = task.getOrders().get(0);
    assertEquals("T1", order.getId());
    assertEquals(DETAILED_TIME.getEpochSecond(), order.getOrderDate());
    assertEquals("25.00", order.getTotal().getAmountString());
  }

  @Test
  public void searchesInChunksWhenTheAnswerIsCutShort() throws Exception
  {
    PayPalAccount account = account("busy@example.com");
    // With the highest volume label and a five-hour window, the job is expected to return all
    // eight orders even when an answer is cut short; ids also catches an order returned by two
    // overlapping searches.
    account.setDailyOrderVolume(DBString.of("1000 or More"));
    DownloadOrdersTask task = account.createDownloadOrdersTask();
    task.since = new DateTime().minusHours(5);
    task.call();

    assertEquals("[B0, B1, B2, B3, B4, B5, B6, B7]", ids(task.getOrders()).toString());
  }

  @Test
  public void downloadsThePickedOrdersInFull() throws Exception
  {
    Order picked = new Order();
    picked.setId("T1");
    DownloadGivenOrdersTask task = account("shop@example.com").createDownloadGivenOrdersTask();
    // The task takes OrderBuffer keys, not order ids: the picked order is buffered and its key is
    // passed.
    task.ids = new long[] {OrderBuffer.getInstance().add(picked)};
    task.call();

    Order order = task.getOrders().get(0);
    assertEquals("T1", order.getId());
    assertTrue(order.getOrderNumber().longValue() > 0);
    assertEquals("INV-1", order.getInvoiceNumber().toString());
    assertEquals(DETAILED_TIME.getEpochSecond(), order.getOrderDate());
    // Both addresses are expected from the same buyer name and SHIPTO fields, as T1 carries no
    // separate billing data.
    assertEquals("Mary Smith, 1 Main St, Springfield", order.getShippingAddress().toString());
    assertEquals("Mary Smith, 1 Main St, Springfield", order.getBillingAddress().toString());
    assertEquals("25.00", order.getTotal().getAmountString());
    assertEquals("1.00", order.getTax().getAmountString());
    // Ship cost is SHIPAMOUNT plus SHIPHANDLEAMOUNT, 4.00 + 1.00 = 5.00.
    assertEquals("5.00", order.getActualShipCost().getAmountString());
    List<OrderItem> items = order.getBoxes().get(0).getItems();
    assertEquals(2, items.size());
    assertEquals(2, items.get(0).getQuantity());
    assertEquals("M-1", items.get(0).getSku().toString());
    assertEquals("Mug", items.get(0).getDescription().toString());
    assertEquals("10.00", items.get(0).getUnitPrice().getAmountString());
    // The 0.00 gift-wrap price is expected as an empty amount, not as 0.00.
    assertEquals("", items.get(1).getUnitPrice().getAmountString());
  }

  @Test
  public void anAccountWithoutEmailAsksNothing() throws Exception
  {
    // With an empty email both jobs are expected to finish without error and return no orders.
    PayPalAccount account = account("");
    DownloadOrdersTask search = account.createDownloadOrdersTask();
    search.call();
    DownloadGivenOrdersTask details = account.createDownloadGivenOrdersTask();
    details.ids = new long[] {OrderBuffer.getInstance().add(new Order())};
    details.call();

    assertTrue(search.getOrders().isEmpty());
    assertTrue(details.getOrders().isEmpty());
  }

  @Test
  public void anUnknownEmailFailsInPlainWords() throws Exception
  {
    try
    {
      // An email the server knows nothing about must raise PayPalImportException with exactly this
      // message.
      account("stranger@example.com").createDownloadOrdersTask().call();
      fail("imported for an unknown account");
    }
    catch (PayPalImportException e)
    {
      assertEquals("ReadyShipper has not been permitted to make API calls for the specified PayPal account.", e.getMessage());
    }
  }
}
