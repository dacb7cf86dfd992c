// Stand-in for the host application (not rebuilt here): an amount of money in a currency, or an empty value.
package com.selsavio.cordage.util.dbtypes;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class DBMoney
{
  private final BigDecimal amount;
  private final String currency;

  private DBMoney(BigDecimal amount, String currency)
  {
    this.amount = amount;
    this.currency = currency;
  }

  public static DBMoney of()
  { return new DBMoney(null, null); }

  public static DBMoney of(String amount, String currency)
  { return new DBMoney(new BigDecimal(amount).setScale(2, RoundingMode.HALF_UP), currency); }

  /**
   * An empty value adds nothing.
   */
  public DBMoney add(DBMoney other)
  {
    if (other.amount == null)
      return this;
    if (amount == null)
      return other;
    return new DBMoney(amount.add(other.amount), currency);
  }

  /**
   * Two decimals, such as "10.00"; "" when empty.
   */
  public String getAmountString()
  { return amount == null ? "" : amount.toPlainString(); }

  public String toString()
  { return amount == null ? "" : getAmountString() + " " + currency; }
}
