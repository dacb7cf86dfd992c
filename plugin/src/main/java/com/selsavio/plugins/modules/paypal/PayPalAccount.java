/*
 * Holds a PayPal store account's settings and turns them into import tasks. The email and daily
 * order volume are stored in the settings map after a KeyHandler transform and Base64, and they
 * are decoded on every read. The decoded email decides whether the account counts as configured
 * and serves as its id. Each download task gets a new PayPal session from the module. The
 * auto-import period falls back from the generic setting to an older PayPal-specific one.
 */
package com.selsavio.plugins.modules.paypal;

import com.selsavio.autoimport.Period;
import com.selsavio.cordage.base.Icons;
import com.selsavio.cordage.config.ModuleConfiguration;
import com.selsavio.cordage.plugins.MapPropertyAccessor;
import com.selsavio.cordage.registration.accounts.Account;
import com.selsavio.cordage.registration.accounts.AccountCreateControllerFactory;
import com.selsavio.cordage.registration.accounts.AccountSettingsControllerFactory;
import com.selsavio.cordage.registration.accounts.AccountType;
import com.selsavio.cordage.util.Base64;
import com.selsavio.cordage.util.PropertyAccessor;
import com.selsavio.cordage.util.dbtypes.DBString;
import com.selsavio.data.SemiAbstractTableColumn;
import com.selsavio.importing.DownloadGivenOrdersTask;
import com.selsavio.importing.DownloadOrdersTask;
import com.selsavio.importing.ImportExportModule;
import com.selsavio.plugins.modules.paypal.ui.PayPalAccountCreateViewController;
import com.selsavio.plugins.modules.paypal.ui.PayPalAccountViewController;
import com.selsavio.registration.KeyHandler;
import com.selsavio.registration.accounts.AccountCreateController;
import com.selsavio.registration.accounts.AccountSettingsController;
import com.selsavio.registration.accounts.StoreAccount;

import org.jetbrains.annotations.Nullable;

public class PayPalAccount extends StoreAccount
{

  /**
   * A single account type is shared by all PayPal accounts. Its factories supply the settings view
   * for an existing account, cast to PayPalAccount, and the create view for a new account.
   */
  public static AccountType PAYPAL_STORE_ACCOUNT_TYPE =
      new AccountType(PayPalImportModule.PAYPAL,
          Icons.paypalSmallIcon,
          Icons.paypalMediumIcon).setAccountSettingsControllerFactory(new AccountSettingsControllerFactory() {
        @Override
        public AccountSettingsController makeAccountSettingsController(Account account)
        {
          return new PayPalAccountViewController((PayPalAccount) account);
        }
      }).setAccountCreateControllerFactory(new AccountCreateControllerFactory()
      {
        @Override
        public AccountCreateController makeAccountCreateController(AccountType accountType)
        {
          return new PayPalAccountCreateViewController(accountType);
        }
      });

  /**
   * Settings keys; the values written under them through the accessors below are encoded.
   */
  private static String EMAIL = "EMAIL";
  private static String DAILY_ORDER_VOLUME = "PAYPAL_DAILY_ORDER_VOLUME";

  /**
   * Levels returned by getDailyOrderVolumeLevel and copied into each PayPal session.
   */
  public static final int PAYPAL_DAILY_ORDER_VOLUME_LEVEL_LOW = 0;
  public static final int PAYPAL_DAILY_ORDER_VOLUME_LEVEL_MEDIUM = 1;
  public static final int PAYPAL_DAILY_ORDER_VOLUME_LEVEL_HIGH = 2;
  public static final int PAYPAL_DAILY_ORDER_VOLUME_LEVEL_VERY_HIGH = 3;

  /**
   * Older PayPal-only key, read only when the generic AUTOIMPORT_PERIOD setting is absent.
   */
  private static final String PAYPAL_AUTOIMPORT_PERIOD_SETTING = "PAYPAL_AUTOIMPORT_PERIOD";

  private final PropertyAccessor<DBString> email =
      new MapPropertyAccessor(EMAIL).withConversionTo(DBString.class);

  private final PropertyAccessor<DBString> orderVolume =
      new MapPropertyAccessor(DAILY_ORDER_VOLUME).withConversionTo(DBString.class);

  public PayPalAccount(AccountType accountType, ImportExportModule module, ModuleConfiguration settings)
  {
    super(accountType, module, settings);
  }

  public PayPalImportModule getPayPalModule()
  { return (PayPalImportModule) getModule(); }

  /**
   * Reverses encode: Base64 text becomes bytes, the bytes go through the KeyHandler transform, and
   * the result becomes a String in the platform default charset.
   */
  private static DBString decode(DBString encrypted)
  {
    // No encrpytion for empty StringS
    if(encrypted.isEmpty())
      return DBString.EMPTY;

    byte[] data = Base64.base64Decode(encrypted.toString());
    String unencrypted = new String(KeyHandler.bogoDecrypt(data));
    return DBString.of(unencrypted);
  }

  /**
   * Takes the text's bytes in the default charset, applies the KeyHandler transform, then Base64,
   * so the settings map holds only Base64 text. Empty input is stored as EMPTY without being
   * transformed.
   */
  private static DBString encode(DBString unencrypted)
  {
    // No encrpytion for empty StringS
    if(unencrypted.isEmpty())
      return DBString.EMPTY;

    byte[] data = KeyHandler.bogoEncrypt(unencrypted.toString().getBytes());
    String b64 = Base64.base64Encode(data);
    return DBString.of(b64);
  }

  // Credentials
  // --------------------

  public DBString getEmail()
  { return decode(email.getValue(settings)); }
  public void setEmail(DBString email)
  {
    // The old value is read before it is overwritten, so the change event carries both the old and
    // new plain-text emails, with "" as the fallback text.
    DBString oldEmail = getEmail();
    this.email.setValue(settings, encode(email));
    propertyChangeSupport.firePropertyChange("paypalemail", oldEmail.toString(""), email.toString(""));
  }

  public DBString getDailyOrderVolume()
  { return decode(orderVolume.getValue(settings)); }
  public void setDailyOrderVolume(DBString dailyOrderVol)
  {  orderVolume.setValue(settings, encode(dailyOrderVol)); }

  /**
   * Configured means the decoded email is non-empty, and both download tasks check this before
   * contacting PayPal.
   */
  public boolean isConfigured()
  { return getEmail().isNotEmpty(); }

  public boolean areAllRequiredPropertiesMissing()
  { return getEmail().isEmpty(); }

  @Nullable
  public String getId()
  {
    // Passes null as the fallback to toString, which is why this getter is marked @Nullable.
    return getEmail().toString(null);
  }
  // --------------------


  public int getDailyOrderVolumeLevel()
  {
    // Maps the exact stored labels to levels: "Less than 99" is LOW, "100 to 499" is MEDIUM, "500
    // to 999" is HIGH and "1000 or More" is VERY_HIGH. Any other text, including an empty value,
    // falls to MEDIUM.
    int level;
    DBString dailyOrderVol = getDailyOrderVolume();

    if (DBString.of("Less than 99").equals(dailyOrderVol))
    {
      level = PAYPAL_DAILY_ORDER_VOLUME_LEVEL_LOW;
    }
    else if (DBString.of("100 to 499").equals(dailyOrderVol))
    {
      level = PAYPAL_DAILY_ORDER_VOLUME_LEVEL_MEDIUM;
    }
    else if (DBString.of("500 to 999").equals(dailyOrderVol))
    {
      level = PAYPAL_DAILY_ORDER_VOLUME_LEVEL_HIGH;
    }
    else if (DBString.of("1000 or More").equals(dailyOrderVol))
    {
      level = PAYPAL_DAILY_ORDER_VOLUME_LEVEL_VERY_HIGH;
    }
    else
    {
      level = PAYPAL_DAILY_ORDER_VOLUME_LEVEL_MEDIUM;
    }
    return level;
  }


  public boolean isFullOrdersDownloadNeeded()
  { return true; }

  
  public SemiAbstractTableColumn[] getImportOrdersBrowserColumns()
  {
    return PayPalImportModule.IMPORT_ORDER_BROWSER_COLUMNS;
  }


  /**
   * Each task is handed a new PayPal session from the module, built with this account's email and
   * volume level.
   */
  public DownloadGivenOrdersTask createDownloadGivenOrdersTask() throws Exception
  {
    return new PayPalDownloadGivenOrdersTask(this, getPayPalModule().getPayPal(this));
  }

  public DownloadOrdersTask createDownloadOrdersTask() throws Exception
  {
    return new PayPalDownloadOrdersTask(this, getPayPalModule().getPayPal(this));
  }


  /**
   * The generic key wins whenever it exists, even if the old PayPal key is also set.
   */
  @Override
  public Period getAutoImportPeriod()
  {
    // try the generic setting first
    if(getSetting("AUTOIMPORT_PERIOD") != null)
    {
      return super.getAutoImportPeriod();
    }
    else
    {
      // if no generic setting then fall back to the old PayPal-specific setting
      return getOldAutoImportPeriod();
    }
  }

  public Period getOldAutoImportPeriod()
  {
    if(getSetting(PAYPAL_AUTOIMPORT_PERIOD_SETTING) == null)
    {
      // neither the old nor the new setting exists, so no auto import
      return Period.OFF;
    }
    // The old setting holds a Period code, which is looked up in Period.values and cast.
    return (Period) Period.values.getByCode(DBString.of(getSetting(PAYPAL_AUTOIMPORT_PERIOD_SETTING)));
  }

}
