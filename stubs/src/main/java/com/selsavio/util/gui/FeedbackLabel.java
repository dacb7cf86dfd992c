// Stand-in for the host application (not rebuilt here): a label that tells the user how a check went.
package com.selsavio.util.gui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class FeedbackLabel extends org.eclipse.swt.widgets.Label
{
  public enum FeedbackStatus
  { NONE, ERROR }

  public FeedbackLabel(Composite parent, int style)
  { super(parent, style); }

  public void setFeedback(FeedbackStatus status, String message)
  {
    setForeground(status == FeedbackStatus.ERROR ? getDisplay().getSystemColor(SWT.COLOR_RED) : null);
    setText(message);
  }

  protected void checkSubclass()
  { }
}
