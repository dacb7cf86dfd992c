// Stand-in for the host application (not rebuilt here): the settings screen of an account.
package com.selsavio.registration.accounts;

import org.eclipse.swt.widgets.Composite;

public abstract class AccountSettingsController<A extends StoreAccount>
{
  protected final A account;

  public AccountSettingsController(A account)
  { this.account = account; }

  public abstract Composite createView(Composite parent);

  protected abstract void initView(Composite parent);

  protected abstract void destroyView();
}
