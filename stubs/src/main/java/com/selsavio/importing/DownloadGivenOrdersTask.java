// Stand-in for the host application (not rebuilt here): downloads in full the orders the user picked.
package com.selsavio.importing;

import com.selsavio.cordage.base.Task;
import com.selsavio.cordage.orders.Order;

import java.util.List;

public abstract class DownloadGivenOrdersTask extends Task
{
  /**
   * Primary keys, in the OrderBuffer, of the orders the user picked.
   */
  public long[] ids;

  public abstract List<Order> getOrders();
}
