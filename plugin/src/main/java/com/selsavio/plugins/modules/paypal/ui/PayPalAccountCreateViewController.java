/*
 * Drives the account-creation form: it builds a PayPalAccountCreateView and keeps its Create
 * button enabled only while the email box holds text. The help link opens the bundled help page,
 * and Create validates the trimmed email before handing off to the base create flow. The address
 * trimmed in handleCreate is kept in the email field and later copied into the new account by
 * createNewAccount, so handleCreate must run before the account is built.
 */
package com.selsavio.plugins.modules.paypal.ui;

import com.selsavio.cordage.registration.accounts.AccountType;
import com.selsavio.cordage.util.CoreUtil;
import com.selsavio.cordage.util.dbtypes.DBString;
import com.selsavio.plugins.modules.paypal.PayPalAccount;
import com.selsavio.plugins.modules.paypal.PayPalAccountValidate;
import com.selsavio.plugins.modules.paypal.PayPalImportModule;
import com.selsavio.plugins.modules.paypal.ws.PayPal;
import com.selsavio.registration.accounts.AccountCreateController;
import com.selsavio.registration.accounts.ValidateAccountTaskController;
import com.selsavio.ui.help.HelpController;

import org.apache.log4j.Logger;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.jetbrains.annotations.NotNull;

public class PayPalAccountCreateViewController extends AccountCreateController<PayPalAccount, PayPalAccountCreateView> {

    private static final Logger log = Logger.getLogger(PayPalAccountCreateViewController.class);

    @NotNull private final PayPal paypal = new PayPal();
    String email;
    private ValidateAccountTaskController validateController;


    public PayPalAccountCreateViewController(AccountType accountType) {
        super(accountType);
    }

    @Override
    protected PayPalAccountCreateView createAccountCreateView(Composite parent) {
        return new PayPalAccountCreateView(parent, SWT.NONE);
    }

    @Override
    protected void fillInData() {
        super.fillInData();
        // Sets the starting button state right after the base fills the form, because the Modify
        // listener only reacts to later edits.
        setCreateButtonEnabled();
    }

    /**
     * Set the state of the 'Create' button
     */
    private void setCreateButtonEnabled() {
        boolean enable = DBString.of(view.getEmail().getText()).isNotEmpty();
        view.getCreateButton().setEnabled(enable);
    }

    /**
     * Configure listeners and events
     */
    @Override
    protected void wireEvents() {
        super.wireEvents();

        view.getEmail().addListener(SWT.Modify, new Listener() {
            @Override
            public void handleEvent(Event e) {
                setCreateButtonEnabled();
            }
        });

        view.getHelpLink().addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                doHelp();
            }
        });

        // Created only here, after the base wiring, with this controller as its owner;
        // handleCreate depends on it, so events must be wired before Create can be handled.
        validateController = new ValidateAccountTaskController(this);
    }

    //------------------------------------------------------------------
    // METHODS
    //------------------------------------------------------------------

    public void doHelp() {
        String help = CoreUtil.readStringFromJar(PayPalAccountCreateViewController.class, "help.html");
        HelpController.showHelpText("PayPal Module Set-up", help, view.getShell());
    }

    @Override
    protected void handleCreate() {
        // Trimmed and kept in a field because createNewAccount reads this stored value later, not
        // the live text box.
        email = view.getEmail().getText().trim();
        validateController.validate(new PayPalAccountValidate(email), new Runnable() {
            @Override public void run() {
                // The base create step is not called directly but handed to the validation
                // controller as a callback, so whether and when it runs is decided by that
                // controller.
                PayPalAccountCreateViewController.super.handleCreate();
            }
        });
    }


    @Override
    protected PayPalAccount createNewAccount() {
        // Starts from the module's empty account and sets only the email captured in handleCreate;
        // the cast expects the module to return a PayPalAccount.
        PayPalAccount account = (PayPalAccount) PayPalImportModule.getInstance().createEmptyAccount();
        account.setEmail(DBString.of(email));
        return account;
    }
}
