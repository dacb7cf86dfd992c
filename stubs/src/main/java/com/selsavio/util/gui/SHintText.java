// Stand-in for the host application (not rebuilt here): the host's text field, a plain SWT text.
package com.selsavio.util.gui;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class SHintText extends Text
{
  public SHintText(Composite parent, int style)
  { super(parent, style); }

  protected void checkSubclass()
  { }
}
