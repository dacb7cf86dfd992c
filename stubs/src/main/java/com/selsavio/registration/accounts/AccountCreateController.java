// Stand-in for the host application (not rebuilt here): the screen that creates an account.
package com.selsavio.registration.accounts;

import com.selsavio.cordage.registration.accounts.AccountType;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public abstract class AccountCreateController<A extends StoreAccount, V extends AccountCreateView>
{
  protected final AccountType accountType;
  protected V view;

  public AccountCreateController(AccountType accountType)
  { this.accountType = accountType; }

  public V createView(Composite parent)
  {
    view = createAccountCreateView(parent);
    fillInData();
    wireEvents();
    return view;
  }

  protected abstract V createAccountCreateView(Composite parent);

  protected void fillInData()
  { }

  protected void wireEvents()
  { view.getCreateButton().addListener(SWT.Selection, event -> handleCreate()); }

  /**
   * Adds the new account to its module and closes the screen.
   */
  protected void handleCreate()
  {
    A account = createNewAccount();
    account.getModule().addAccount(account);
    view.getShell().close();
  }

  protected abstract A createNewAccount();
}
