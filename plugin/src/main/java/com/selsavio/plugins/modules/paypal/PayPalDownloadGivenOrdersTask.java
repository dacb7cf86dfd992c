/*
 * Downloads full PayPal details for orders already in the database, identified by primary key in
 * the inherited ids array. It makes one request per order and collects the results in orders for
 * getOrders. It stops early with a console message when the account has no email, or when the task
 * is cancelled.
 */
package com.selsavio.plugins.modules.paypal;

import com.selsavio.cordage.orders.Order;
import com.selsavio.data.OrderBuffer;
import com.selsavio.importing.DownloadGivenOrdersTask;
import com.selsavio.plugins.modules.paypal.ws.PayPal;
import com.selsavio.ui.messageconsole.MessageConsole;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class PayPalDownloadGivenOrdersTask extends DownloadGivenOrdersTask
{
  private static final Logger trace = Logger.getLogger("trace");

  private final ArrayList<Order> orders = new ArrayList<Order>();
  private final PayPalAccount account;
  private final PayPal paypalSession;

  public PayPalDownloadGivenOrdersTask(PayPalAccount account, PayPal paypalSession)
  {
    this.account = account;
    this.paypalSession = paypalSession;
  }

  @NotNull
  public List<Order> getOrders()
  { return orders; }


  public Object call() throws Exception
  {
    // With no email, nothing is downloaded and orders stays empty.
    if(!account.isConfigured())
    {
      MessageConsole.addImportCredentialsMissingMessageForStoreAccount(account);
      return null;
    }

    setWorkTask("Downloading orders from PayPal...");
    totalWork = ids.length;

    OrderBuffer ob = OrderBuffer.getInstance();
    for (long id : ids)
    {
      // We already have these orders in the database

      Order liteOrder = ob.getOrderByPK(id);

      setWorkTask("Downloading order " + liteOrder.getId() + "...");

      // make sure there is a usable session before each request
      paypalSession.createNewSessionIfNeeded();
      // The stored order's id is used as the PayPal transaction id for the detail request.
      Order fullOrder = paypalSession.getOrderDetailsByTransactionID(liteOrder.getId());

      orders.add(fullOrder);

      workDone++;

      // Cancel is checked after each order, so orders fetched so far stay in the list.
      if(isCancelling())
      {
        acknowledgeCancel();
        return null;
      }
    }
    return null;
  }


  public boolean isCancelAllowed()
  { return true;}

}
