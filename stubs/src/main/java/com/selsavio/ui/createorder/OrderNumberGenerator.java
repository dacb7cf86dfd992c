// Stand-in for the host application (not rebuilt here): hands out order numbers in turn.
package com.selsavio.ui.createorder;

import java.util.concurrent.atomic.AtomicLong;

public class OrderNumberGenerator
{
  private static final OrderNumberGenerator instance = new OrderNumberGenerator();

  private final AtomicLong lastNumber = new AtomicLong(1000);

  public static OrderNumberGenerator getInstance()
  { return instance; }

  public long setToNext()
  { return lastNumber.incrementAndGet(); }
}
