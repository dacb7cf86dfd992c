// Stand-in for the host application (not rebuilt here): an order, with its addresses and boxes of items.
package com.selsavio.cordage.orders;

import com.selsavio.cordage.util.dbtypes.DBLong;
import com.selsavio.cordage.util.dbtypes.DBMoney;
import com.selsavio.cordage.util.dbtypes.DBString;
import com.selsavio.orders.OrderAddress;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class Order
{
  public enum CustomNames
  { CUSTOMER_NUMBER, PAYMENT_TYPE }

  private String id;
  private long orderDate;
  private DBLong orderNumber;
  private DBString invoiceNumber = DBString.EMPTY;
  private DBString source = DBString.EMPTY;
  private DBString message = DBString.EMPTY;
  private DBMoney total = DBMoney.of();
  private DBMoney subTotal = DBMoney.of();
  private DBMoney actualShipCost = DBMoney.of();
  private DBMoney tax = DBMoney.of();
  private OrderAddress shippingAddress = new OrderAddress();
  private OrderAddress billingAddress = new OrderAddress();
  private final List<OrderBox> boxes = new ArrayList<OrderBox>();
  private final Map<CustomNames, String> custom = new EnumMap<CustomNames, String>(CustomNames.class);

  public String getId()
  { return id; }
  public void setId(String id)
  { this.id = id; }

  /**
   * In seconds since the epoch.
   */
  public long getOrderDate()
  { return orderDate; }
  public void setOrderDate(long orderDate)
  { this.orderDate = orderDate; }

  public DBLong getOrderNumber()
  { return orderNumber; }
  public void setOrderNumber(DBLong orderNumber)
  { this.orderNumber = orderNumber; }

  public DBString getInvoiceNumber()
  { return invoiceNumber; }
  public void setInvoiceNumber(DBString invoiceNumber)
  { this.invoiceNumber = invoiceNumber; }

  public void setSource(DBString source)
  { this.source = source; }

  public void setMessage(DBString message)
  { this.message = message; }

  public DBMoney getTotal()
  { return total; }
  public void setTotal(DBMoney total)
  { this.total = total; }

  public void setSubTotal(DBMoney subTotal)
  { this.subTotal = subTotal; }

  public DBMoney getActualShipCost()
  { return actualShipCost; }
  public void setActualShipCost(DBMoney actualShipCost)
  { this.actualShipCost = actualShipCost; }

  public DBMoney getTax()
  { return tax; }
  public void setTax(DBMoney tax)
  { this.tax = tax; }

  public OrderAddress getShippingAddress()
  { return shippingAddress; }
  public void setShippingAddress(OrderAddress shippingAddress)
  { this.shippingAddress = shippingAddress; }

  public OrderAddress getBillingAddress()
  { return billingAddress; }
  public void setBillingAddress(OrderAddress billingAddress)
  { this.billingAddress = billingAddress; }

  public List<OrderBox> getBoxes()
  { return boxes; }
  public void addBox(OrderBox box)
  { boxes.add(box); }

  public void setCustom(CustomNames name, String value)
  { custom.put(name, value); }
}
