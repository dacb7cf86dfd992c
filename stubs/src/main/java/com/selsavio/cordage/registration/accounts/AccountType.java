// Stand-in for the host application (not rebuilt here): a kind of account, with the screens that edit and create one.
package com.selsavio.cordage.registration.accounts;

public class AccountType
{
  private final String name;
  private AccountSettingsControllerFactory accountSettingsControllerFactory;
  private AccountCreateControllerFactory accountCreateControllerFactory;

  public AccountType(String name, String smallIcon, String mediumIcon)
  { this.name = name; }

  public AccountType setAccountSettingsControllerFactory(AccountSettingsControllerFactory factory)
  {
    accountSettingsControllerFactory = factory;
    return this;
  }

  public AccountType setAccountCreateControllerFactory(AccountCreateControllerFactory factory)
  {
    accountCreateControllerFactory = factory;
    return this;
  }

  public AccountSettingsControllerFactory getAccountSettingsControllerFactory()
  { return accountSettingsControllerFactory; }

  public AccountCreateControllerFactory getAccountCreateControllerFactory()
  { return accountCreateControllerFactory; }
}
