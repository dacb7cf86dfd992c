// Stand-in for the host application (not rebuilt here): a box of an order's items.
package com.selsavio.cordage.orders;

import java.util.ArrayList;
import java.util.List;

public class OrderBox
{
  private final List<OrderItem> items = new ArrayList<OrderItem>();

  public List<OrderItem> getItems()
  { return items; }

  public void addItem(OrderItem item)
  { items.add(item); }
}
