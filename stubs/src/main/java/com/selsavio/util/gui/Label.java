// Stand-in for the host application (not rebuilt here): the host's label, a plain SWT label.
package com.selsavio.util.gui;

import org.eclipse.swt.widgets.Composite;

public class Label extends org.eclipse.swt.widgets.Label
{
  public Label(Composite parent, int style)
  { super(parent, style); }

  protected void checkSubclass()
  { }
}
