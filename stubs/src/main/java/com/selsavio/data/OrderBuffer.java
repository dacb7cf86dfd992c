// Stand-in for the host application (not rebuilt here): the orders the host holds, by primary key.
package com.selsavio.data;

import com.selsavio.cordage.orders.Order;

import java.util.HashMap;
import java.util.Map;

public class OrderBuffer
{
  private static final OrderBuffer instance = new OrderBuffer();

  private final Map<Long, Order> orders = new HashMap<Long, Order>();
  private long lastKey;

  public static OrderBuffer getInstance()
  { return instance; }

  /**
   * Keeps the order and returns its primary key.
   */
  public synchronized long add(Order order)
  {
    orders.put(++lastKey, order);
    return lastKey;
  }

  public synchronized Order getOrderByPK(long primaryKey)
  { return orders.get(primaryKey); }
}
