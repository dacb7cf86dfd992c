// Stand-in for the host application (not rebuilt here): shows help text in a window of its own.
package com.selsavio.ui.help;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class HelpController
{
  /**
   * Shows the text of an HTML help page, without its tags.
   */
  public static Shell showHelpText(String title, String text, Shell parent)
  {
    Shell shell = new Shell(parent, SWT.DIALOG_TRIM | SWT.RESIZE);
    shell.setText(title);
    shell.setLayout(new FillLayout());
    Text body = new Text(shell, SWT.MULTI | SWT.READ_ONLY | SWT.WRAP | SWT.V_SCROLL);
    body.setText(text.replaceAll("<[^>]*>", "").trim());
    shell.setSize(480, 320);
    shell.open();
    return shell;
  }
}
