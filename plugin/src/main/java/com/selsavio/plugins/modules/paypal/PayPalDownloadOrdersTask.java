/*
 * Imports PayPal orders from since to now. It first tries a single search over the whole range. If
 * PayPal reports a truncated result, it repeats the range as a chunked subtask sized by the
 * session's search interval. Results from either path collect in orders, and an unconfigured
 * account only gets a console message.
 */
package com.selsavio.plugins.modules.paypal;

import com.paypal.sdk.exceptions.PayPalException;
import com.selsavio.cordage.orders.Order;
import com.selsavio.importing.DownloadOrdersTask;
import com.selsavio.importing.ImportExportModule;
import com.selsavio.plugins.modules.paypal.ws.PayPal;
import com.selsavio.plugins.modules.paypal.ws.PayPalImportException;
import com.selsavio.ui.messageconsole.MessageConsole;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.joda.time.DateTime;

public class PayPalDownloadOrdersTask extends DownloadOrdersTask
{
  private static Logger log = Logger.getLogger(PayPalDownloadOrdersTask.class);
  private static Logger trace = Logger.getLogger("trace");

  private final ArrayList<Order> orders = new ArrayList<Order>();
  private final PayPalAccount account;
  private final PayPal paypalSession;

  public PayPalDownloadOrdersTask(PayPalAccount account, PayPal paypalSession)
  {
    this.account = account;
    this.paypalSession = paypalSession;
  }

  @NotNull
  public List<Order> getOrders()
  { return orders; }

  public Object call() throws Exception
  {
    if(!account.isConfigured())
    {
      MessageConsole.addImportCredentialsMissingMessageForStoreAccount(account);
      return null;
    }

    setDefaultImportPeriodForAutoImport();

    setWorkTask("Downloading orders...");

    try
    {
      singleSearch();
    }
    catch(PayPalImportException importError)
    {
      log.error(importError, importError);
      // Only a truncated-result error triggers the chunked retry, and any other import error is
      // rethrown after logging. Nothing from the failed single search is kept, because addAll
      // never ran.
      if(importError.hasResultTruncatedError())
        chunkedSearch();
      else
        throw importError;
    }

    // Cancel is checked only once, after all searching has finished.
    if(isCancelling())
    {
      acknowledgeCancel();
      return null;
    }
    return null;
  }

  private void singleSearch() throws PayPalException, PayPalImportException
  {
    orders.addAll(paypalSession.transactionsSearch(since, new DateTime()));
  }

  /**
   * The subtask shares this task's PayPal session and uses its search interval as the chunk
   * length. The subtask's orders are copied here after call returns.
   */
  private void chunkedSearch() throws Exception
  {
    ChunkedTransactionsSearchTask chunkedSearchTask = new ChunkedTransactionsSearchTask(paypalSession);
    chunkedSearchTask.since = since;
    chunkedSearchTask.chunkedPeriod = paypalSession.getSearchIntervalInMinutes();
    call(chunkedSearchTask);

    orders.addAll(chunkedSearchTask.orders);
  }

  private void setDefaultImportPeriodForAutoImport()
  {
    // Without a start date, search the last 3 days
    if(since == null)
    {
      since = ImportExportModule.DateRange.LAST_3_DAYS.getStartDate();
    }
  }

  public boolean isCancelAllowed()
  { return true;}

}
