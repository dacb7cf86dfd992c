// Stand-in for the host application (not rebuilt here): an item of an order.
package com.selsavio.cordage.orders;

import com.selsavio.cordage.util.dbtypes.DBMoney;
import com.selsavio.cordage.util.dbtypes.DBString;

public class OrderItem
{
  private int quantity;
  private DBString sku = DBString.EMPTY;
  private DBString description = DBString.EMPTY;
  private DBMoney unitPrice = DBMoney.of();

  public int getQuantity()
  { return quantity; }
  public void setQuantity(int quantity)
  { this.quantity = quantity; }

  public DBString getSku()
  { return sku; }

  public DBString getDescription()
  { return description; }

  public DBMoney getUnitPrice()
  { return unitPrice; }
  public void setUnitPrice(DBMoney unitPrice)
  { this.unitPrice = unitPrice; }

  /**
   * A new item in the box; the stand-in keeps no tax, pick location or URL.
   */
  public static OrderItem createItemInBox(OrderBox box, int quantity, DBString id, DBString sku, DBString description,
      DBMoney unitPrice, DBString tax, DBString pick, DBString url)
  {
    OrderItem item = new OrderItem();
    item.quantity = quantity;
    item.sku = sku;
    item.description = description;
    item.unitPrice = unitPrice;
    box.addItem(item);
    return item;
  }
}
