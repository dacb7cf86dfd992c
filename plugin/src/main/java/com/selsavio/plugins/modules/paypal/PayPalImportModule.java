/*
 * Plugin module that registers PayPal as an order source. It names the source, supplies the PayPal
 * account type, builds a PayPalAccount from each stored configuration and exposes those accounts
 * as importers. It also builds a configured PayPal session per account on request. The last
 * initialized module is kept in a static field for getInstance.
 */
package com.selsavio.plugins.modules.paypal;

import com.selsavio.cordage.config.ModuleConfiguration;
import com.selsavio.cordage.registration.accounts.Account;
import com.selsavio.cordage.registration.accounts.AccountType;
import com.selsavio.data.OrderTableColumn;
import com.selsavio.data.SemiAbstractTableColumn;
import com.selsavio.importing.ImportExportWithAutomationModule;
import com.selsavio.importing.Importer;
import com.selsavio.plugins.PluginUI;
import com.selsavio.plugins.modules.paypal.ws.PayPal;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Module for importing orders from PayPal accounts
 */
public class PayPalImportModule extends ImportExportWithAutomationModule
{
  private static Logger log = Logger.getLogger(PayPalImportModule.class);

  /**
   * Columns of the import order browser, returned by PayPalAccount.getImportOrdersBrowserColumns.
   */
  public static final SemiAbstractTableColumn[] IMPORT_ORDER_BROWSER_COLUMNS =
      new SemiAbstractTableColumn[] {
          OrderTableColumn.PRIMARY_ID.getColumnValue(),
          OrderTableColumn.ORDER_NUMBER.getColumnValue(),
          OrderTableColumn.IS_ALREADY_IMPORTED.getColumnValue(),
          OrderTableColumn.SHIP_TO.getColumnValue(),
          OrderTableColumn.ORDER_DATE.getColumnValue(),
          OrderTableColumn.TOTAL.getColumnValue()
      };


  /**
   * Set in initialize, so getInstance returns null until then.
   */
  private static PayPalImportModule instance;

  private static Logger trace = Logger.getLogger("trace");

  /**
   * One shared name serves as the account type name, the orders name and the orders source name.
   */
  @NotNull
  public static String PAYPAL = "PayPal";

  public String getHelpText() {
    return "Use ReadyShipper to import orders from PayPal account. You can choose to Auto-import periodically\n";
  }

  public String getName() {
    return "Paypal Importer";
  }

  public String getDescription() {
    return "Imports orders from an PayPal account.";
  }

  public PayPal getPayPal(PayPalAccount account)
  {
    // A new PayPal object is built on each call. The account's email falls back to "" when absent,
    // and its volume level is copied across.
    PayPal paypal = new PayPal();
    // The NVP caller is shared by all sessions: drop it, so that the next call builds it anew with
    // this account's email.
    paypal.resetSession();
    paypal.email = account.getEmail().toString("");
    paypal.dailyOrderVolLevel = account.getDailyOrderVolumeLevel();
    return paypal;
  }

  public String getDebugName() {
    return "PayPal Importer Module V"+getVersion();
  }

  public static synchronized PayPalImportModule getInstance()
  { return instance; }

  @Override
  public boolean initialize()
  {
    // The plugin UI and the static instance are set before super.initialize, so both already exist
    // while the superclass initializes.
    pluginUI = new PayPalImportModulePluginUI(this);

    instance = this;

    trace.debug("Initializing PayPal Import module");
    return super.initialize();
  }


  public String getOrdersName()
  {
    return PAYPAL;
  }

  public String getOrdersSourceName()
  {
    return PAYPAL;
  }

  public AccountType getAccountType()
  {
    return PayPalAccount.PAYPAL_STORE_ACCOUNT_TYPE;
  }

  protected Account createAccountFromConfiguration(ModuleConfiguration configuration)
  {
    return new PayPalAccount(getAccountType(), this, configuration);
  }

  @Override
  public List<Importer> getImporters()
  {
    ArrayList<Importer> importers = new ArrayList<Importer>();

    for(Account a : getAccounts())
    {
      // The cast relies on each account having been built by createAccountFromConfiguration; any
      // other Account type would throw ClassCastException.
      importers.add((PayPalAccount) a);
    }
    return importers;
  }

  public void handleLink(@NotNull String link)
  {
    // Only links starting with "settings" are handled, and anything else is logged as an error.
    if(link.startsWith("settings"))
    {
      handleSettingsLink(link);
    }
    else
    {
      log.error("Unable to handle link " + link);
    }
  }
}
