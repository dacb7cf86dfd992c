/*
 * Runs a PayPal transaction search from since to now in consecutive windows of chunkedPeriod
 * minutes. Each window's results are appended to the public orders list, and progress is reported
 * after each window. Callers must set since and chunkedPeriod before call.
 */
package com.selsavio.plugins.modules.paypal;

import com.selsavio.cordage.base.Task;
import com.selsavio.cordage.orders.Order;
import com.selsavio.plugins.modules.paypal.ws.PayPal;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.joda.time.DateTime;
import org.joda.time.Minutes;

public class ChunkedTransactionsSearchTask extends Task
{
  private final PayPal paypal;
  public DateTime since;
  public int chunkedPeriod;

  public ChunkedTransactionsSearchTask(PayPal paypal)
  {
    this.paypal = paypal;
  }

  @NotNull
  public List<Order> orders = new ArrayList<Order>();

  public Object call() throws Exception
  {
    setWorkTask("Downloading orders...");

    DateTime start = since;
    DateTime end = start.minusSeconds(1);
    DateTime now = new DateTime();

    int totalMinsInRange = Minutes.minutesBetween(since, now).getMinutes();
    workDone = 0;
    // chunkedPeriod must be nonzero, or this division throws ArithmeticException.
    totalWork = totalMinsInRange / chunkedPeriod;

    // With 60-minute chunks and since 150 minutes ago, the windows are since to +59:59, then
    // +60:00 to +119:59, then +120:00 to now, because end is clamped to now. The loop stops once
    // end is no longer before now.
    for(int minutes = 0; minutes < totalMinsInRange || end.isBefore(now); minutes += chunkedPeriod)
    {
      end = end.plusMinutes(chunkedPeriod);
      // if the end time is after now, move it back
      if(end.isAfter(now))
        end = now;

      List<Order> newOrders = paypal.transactionsSearch(start, end);
      orders.addAll(newOrders);

      // move the start date forward
      start = start.plusMinutes(chunkedPeriod);

      setWorkTask("Found " + orders.size() + " PayPal orders...");
      workDone++;

      // are we canceling?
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
