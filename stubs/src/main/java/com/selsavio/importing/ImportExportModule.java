// Stand-in for the host application (not rebuilt here): a module that imports orders, keeping its accounts.
package com.selsavio.importing;

import com.selsavio.cordage.config.ModuleConfiguration;
import com.selsavio.cordage.registration.accounts.Account;
import com.selsavio.cordage.registration.accounts.AccountType;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public abstract class ImportExportModule
{
  public enum DateRange
  {
    LAST_3_DAYS(3);

    private final int days;

    DateRange(int days)
    { this.days = days; }

    public DateTime getStartDate()
    { return new DateTime().minusDays(days); }
  }

  private final List<Account> accounts = new ArrayList<Account>();

  public List<Account> getAccounts()
  { return accounts; }

  public boolean hasAccount()
  { return !accounts.isEmpty(); }

  public void addAccount(Account account)
  { accounts.add(account); }

  /**
   * A new account with empty settings; it joins the module only when added.
   */
  public Account createEmptyAccount()
  { return createAccountFromConfiguration(new ModuleConfiguration()); }

  public void handleSettingsLink(String link)
  { System.out.println("Opening the settings for " + link); }

  public String getVersion()
  { return "1.0"; }

  public abstract AccountType getAccountType();

  protected abstract Account createAccountFromConfiguration(ModuleConfiguration configuration);

  public abstract List<Importer> getImporters();

  public abstract void handleLink(String link);

  public abstract String getName();

  public abstract String getDescription();

  public abstract String getHelpText();

  public abstract String getDebugName();

  public abstract String getOrdersName();

  public abstract String getOrdersSourceName();
}
