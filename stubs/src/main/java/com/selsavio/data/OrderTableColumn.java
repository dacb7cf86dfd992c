// Stand-in for the host application (not rebuilt here): the columns of the host's order table.
package com.selsavio.data;

public enum OrderTableColumn
{
  PRIMARY_ID, ORDER_NUMBER, IS_ALREADY_IMPORTED, SHIP_TO, ORDER_DATE, TOTAL;

  private final SemiAbstractTableColumn columnValue = new SemiAbstractTableColumn(name());

  public SemiAbstractTableColumn getColumnValue()
  { return columnValue; }
}
