// Stand-in for the host application (not rebuilt here): the host's link, a plain SWT link.
package com.selsavio.util.gui;

import org.eclipse.swt.widgets.Composite;

public class Link extends org.eclipse.swt.widgets.Link
{
  public Link(Composite parent, int style)
  { super(parent, style); }

  protected void checkSubclass()
  { }
}
