// Stand-in for the host application (not rebuilt here): downloads the orders since a date.
package com.selsavio.importing;

import com.selsavio.cordage.base.Task;
import com.selsavio.cordage.orders.Order;

import java.util.List;

import org.joda.time.DateTime;

public abstract class DownloadOrdersTask extends Task
{
  public DateTime since;

  public abstract List<Order> getOrders();
}
