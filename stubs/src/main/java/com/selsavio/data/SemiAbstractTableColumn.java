// Stand-in for the host application (not rebuilt here): a column of the host's order tables.
package com.selsavio.data;

public class SemiAbstractTableColumn
{
  private final String name;

  public SemiAbstractTableColumn(String name)
  { this.name = name; }

  public String toString()
  { return name; }
}
