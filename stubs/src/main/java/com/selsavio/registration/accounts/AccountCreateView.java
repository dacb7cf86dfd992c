// Stand-in for the host application (not rebuilt here): the create screen's frame, the account's own fields above a Create button.
package com.selsavio.registration.accounts;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public abstract class AccountCreateView extends Composite
{
  private final Button createButton;

  public AccountCreateView(Composite parent, int style, int columns)
  {
    super(parent, style);
    setLayout(new GridLayout(columns, false));
    createCustomContents(this);
    createButton = new Button(this, SWT.PUSH);
    createButton.setText("Create");
    createButton.setLayoutData(new GridData(SWT.RIGHT, SWT.END, false, false, columns, 1));
  }

  protected abstract void createCustomContents(Composite parent);

  public Button getCreateButton()
  { return createButton; }

  public int getPreferredWidth()
  { return 450; }
}
