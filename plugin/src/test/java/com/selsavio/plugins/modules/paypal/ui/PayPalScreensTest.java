/*
 * Drives the SWT create and settings screens through the account type's controller factories, as
 * the host does, on the default Display. Each test gets a freshly initialized module and a parent
 * shell; teardown disposes every shell of the display, including any dialog a test opened. Events
 * are fired with notifyListeners, so no user input or event loop is needed.
 */
package com.selsavio.plugins.modules.paypal.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selsavio.cordage.registration.accounts.AccountType;
import com.selsavio.cordage.util.dbtypes.DBString;
import com.selsavio.plugins.modules.paypal.PayPalAccount;
import com.selsavio.plugins.modules.paypal.PayPalImportModule;

import java.util.Arrays;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The create and settings screens, made as the host makes them, from the account type.
 */
public class PayPalScreensTest
{
  private PayPalImportModule module;
  private AccountType type;
  private Shell shell;

  @Before
  public void setUp()
  {
    module = new PayPalImportModule();
    module.initialize();
    type = module.getAccountType();
    shell = new Shell(Display.getDefault());
  }

  @After
  public void tearDown()
  {
    for (Shell each : Display.getDefault().getShells())
      each.dispose();
  }

  @Test
  public void createScreenCreatesAnAccountWithTheTrimmedEmail()
  {
    // The Create button follows the email field: enabled for non-empty text, disabled for empty
    // text.
    PayPalAccountCreateView view =
        (PayPalAccountCreateView) type.getAccountCreateControllerFactory().makeAccountCreateController(type).createView(shell);
    assertFalse(view.getCreateButton().isEnabled());
    view.getEmail().setText(" new@example.com ");
    assertTrue(view.getCreateButton().isEnabled());
    view.getEmail().setText("");
    assertFalse(view.getCreateButton().isEnabled());

    // Selecting the help link is expected to open a separate shell titled PayPal Module Set-up,
    // which teardown disposes.
    view.getHelpLink().notifyListeners(SWT.Selection, new Event());
    assertTrue(Arrays.stream(Display.getDefault().getShells()).anyMatch(each -> each.getText().equals("PayPal Module Set-up")));

    view.getEmail().setText(" new@example.com ");
    // Create adds one account to the module, its id the email with surrounding spaces trimmed.
    view.getCreateButton().notifyListeners(SWT.Selection, new Event());
    assertEquals(1, module.getAccounts().size());
    assertEquals("new@example.com", ((PayPalAccount) module.getAccounts().get(0)).getId());
  }

  @Test
  public void settingsScreenSavesEditsAndShowsTheValidationError()
  {
    PayPalAccount account = (PayPalAccount) module.createEmptyAccount();
    account.setEmail(DBString.of("old@example.com"));
    PayPalAccountView view =
        (PayPalAccountView) type.getAccountSettingsControllerFactory().makeAccountSettingsController(account).createView(shell);
    assertEquals("old@example.com", view.email.getText());

    // Email text is applied to the account as it is typed; the combo's choice is applied once a
    // Modify event is fired.
    view.email.setText("shop@example.com ");
    view.dailyOrderVolCombo.select(3);
    view.dailyOrderVolCombo.notifyListeners(SWT.Modify, new Event());
    assertEquals("shop@example.com", account.getEmail().toString());
    assertEquals("1000 or More", account.getDailyOrderVolume().toString());
    // Index 3 is the 1000 or More label, giving the VERY_HIGH level, and the feedback stays empty
    // while the values are valid.
    assertEquals(PayPalAccount.PAYPAL_DAILY_ORDER_VOLUME_LEVEL_VERY_HIGH, account.getDailyOrderVolumeLevel());
    assertEquals("", view.feedbackLabel.getText());

    // Clearing the email shows the validation error at once.
    view.email.setText("");
    assertEquals("Credentials are not valid.", view.feedbackLabel.getText());
  }
}
