/*
 * Checks PayPalImportModule and PayPalAccount without any network: initialization and the importer
 * list, link routing, how account settings are stored, the volume labels' levels and the
 * auto-import period's fallback. Each test builds its own module or ModuleConfiguration, so none
 * depends on another.
 */
package com.selsavio.plugins.modules.paypal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.selsavio.autoimport.Period;
import com.selsavio.cordage.config.ModuleConfiguration;
import com.selsavio.cordage.util.dbtypes.DBString;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class PayPalImportModuleTest
{
  @Test
  public void initializeGivesTheModulesMenusAndItsAccountsAsImporters()
  {
    PayPalImportModule module = new PayPalImportModule();
    assertTrue(module.initialize());
    // initialize is expected to make this module the one getInstance returns.
    assertSame(module, PayPalImportModule.getInstance());
    assertTrue(module.getPluginUI() instanceof PayPalImportModulePluginUI);
    // The menu stays empty until an account exists and gains items once one is added.
    assertFalse(module.getPluginUI().hasMenuItems());

    PayPalAccount account = (PayPalAccount) module.createEmptyAccount();
    module.addAccount(account);
    assertEquals(1, module.getImporters().size());
    assertSame(account, module.getImporters().get(0));
    assertTrue(module.getPluginUI().hasMenuItems());
  }

  @Test
  public void handsOnlySettingsLinksOn()
  {
    final List<String> opened = new ArrayList<String>();
    // Records what handleLink forwards: the settings/ link reaches handleSettingsLink, while a web
    // address ending in settings does not.
    PayPalImportModule module = new PayPalImportModule()
    {
      public void handleSettingsLink(String link)
      { opened.add(link); }
    };
    module.handleLink("settings/paypal");
    module.handleLink("http://example.com/settings");
    assertEquals("[settings/paypal]", opened.toString());
  }

  @Test
  public void storesEmailAndVolumeEncoded()
  {
    ModuleConfiguration settings = new ModuleConfiguration();
    PayPalAccount account = new PayPalAccount(PayPalAccount.PAYPAL_STORE_ACCOUNT_TYPE, null, settings);
    account.setEmail(DBString.of("shop@example.com"));
    account.setDailyOrderVolume(DBString.of("500 to 999"));

    // Neither raw string appears among the stored values, yet the getters give both back as set,
    // so they are kept encoded.
    assertFalse(settings.containsValue("shop@example.com"));
    assertFalse(settings.containsValue("500 to 999"));
    assertEquals("shop@example.com", account.getEmail().toString());
    // The id is the email; an empty email turns it to null and leaves the account unconfigured.
    assertEquals("shop@example.com", account.getId());
    assertEquals("500 to 999", account.getDailyOrderVolume().toString());

    account.setEmail(DBString.EMPTY);
    assertEquals(null, account.getId());
    assertFalse(account.isConfigured());
  }

  @Test
  public void volumeLabelsGiveLevels()
  {
    PayPalAccount account = new PayPalAccount(PayPalAccount.PAYPAL_STORE_ACCOUNT_TYPE, null, new ModuleConfiguration());
    // With no volume set the level is MEDIUM; the four exact labels give 0 to 3, and 1000 or more,
    // differing only in case, falls back to MEDIUM, so matching is case-sensitive.
    assertEquals(PayPalAccount.PAYPAL_DAILY_ORDER_VOLUME_LEVEL_MEDIUM, account.getDailyOrderVolumeLevel());
    String[] labels = {"Less than 99", "100 to 499", "500 to 999", "1000 or More", "1000 or more"};
    int[] levels = {0, 1, 2, 3, PayPalAccount.PAYPAL_DAILY_ORDER_VOLUME_LEVEL_MEDIUM};
    for (int i = 0; i < labels.length; i++)
    {
      account.setDailyOrderVolume(DBString.of(labels[i]));
      assertEquals(labels[i], levels[i], account.getDailyOrderVolumeLevel());
    }
  }

  @Test
  public void autoImportPeriodFromTheGenericSettingElseTheLegacyOneElseOff()
  {
    ModuleConfiguration settings = new ModuleConfiguration();
    PayPalAccount account = new PayPalAccount(PayPalAccount.PAYPAL_STORE_ACCOUNT_TYPE, null, settings);
    assertEquals(Period.OFF, account.getAutoImportPeriod());
    // The PAYPAL_ key is used only while AUTOIMPORT_PERIOD is absent; once both are set the
    // generic one wins, and with neither the period is OFF.
    settings.put("PAYPAL_AUTOIMPORT_PERIOD", Period.DAILY.getCode());
    assertEquals(Period.DAILY, account.getAutoImportPeriod());
    settings.put("AUTOIMPORT_PERIOD", Period.HOURLY.getCode());
    assertEquals(Period.HOURLY, account.getAutoImportPeriod());
  }
}
