/*
 * Controls the settings panel for one existing account. createView builds the view only once,
 * through initView, which loads the account's values into the widgets before wiring listeners.
 * Edits flow back into the account: the email text is trimmed and stored as the email, and the
 * combo's text as the daily order volume. Revalidation is triggered by the account's 'paypalemail'
 * property change, and results appear in the view's feedback label. Disposing the view unregisters
 * that property listener and clears the view reference.
 */
package com.selsavio.plugins.modules.paypal.ui;

import com.selsavio.cordage.util.CoreUtil;
import com.selsavio.cordage.util.dbtypes.DBString;
import com.selsavio.plugins.modules.paypal.PayPalAccount;
import com.selsavio.plugins.modules.paypal.PayPalAccountValidate;
import com.selsavio.registration.accounts.AccountAliasViewController;
import com.selsavio.registration.accounts.AccountSettingsController;
import com.selsavio.registration.accounts.ValidateAccountTaskController;
import com.selsavio.ui.help.HelpController;
import com.selsavio.ui.messageconsole.LinkHandler;
import com.selsavio.util.gui.FeedbackLabel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.jetbrains.annotations.Nullable;

public class PayPalAccountViewController extends AccountSettingsController<PayPalAccount>
        implements PropertyChangeListener {

	/**
	 * Null until createView runs and again after dispose, so the next createView rebuilds the
	 * panel.
	 */
	@Nullable private PayPalAccountView view;
    private ValidateAccountTaskController validateController;

	public PayPalAccountViewController(PayPalAccount account) {
		super(account);
	}

	/**
	 * Create the view the first time. Fill in the data and wire any listeners
	 * @param parent
	 * @return
	 */
	@Override public Composite createView(Composite parent) {
		if (view == null) {
			initView(parent);
		}

		return view;
	}

	/**
	 * Fill in the data values into the widgets in the view
	 */
	private void fillInData() {
		if (view == null || view.isDisposed()) {
			return;
		}

        // feedback label
        boolean success = !account.getStoreId().isEmpty();
        // A non-empty store id is taken as valid credentials and clears the feedback; an empty one
        // shows an error.
        view.setFeedback(success ? FeedbackLabel.FeedbackStatus.NONE : FeedbackLabel.FeedbackStatus.ERROR,
                success ? "" : "Invalid Credentials.");

        // major
		view.email.setText(account.getEmail().toString(""));
        // minor
        view.dailyOrderVolCombo.select(account.getDailyOrderVolumeLevel());
	}

	private void deactivateView() {
		saveData();
	}

	@Override protected void destroyView() {
        account.removePropertyChangeListener("paypalemail", this);
		view = null;
	}

	/**
	 * Initialize the UI
	 * @param parent
	 */
	@Override protected void initView(Composite parent) {
        setView(new PayPalAccountView(parent, SWT.NONE));

        // Hands the alias box to its own controller, which is not kept in a field here.
        new AccountAliasViewController(account, view.accountNameText);

        // Reports into the view's feedback label rather than to this controller, unlike the
        // validator on the create form.
        validateController = new ValidateAccountTaskController(view.feedbackLabel).withDelayer();
	}

	/**
	 * Configure the listeners
	 */
	private void wireEvents() {
		view.addListener(SWT.Dispose, new Listener() {
			@Override public void handleEvent(Event e) {
				destroyView();
			}
		});

		view.helpLink.addSelectionListener(new SelectionAdapter() {
			@Override public void widgetSelected(SelectionEvent e) {
				doHelpLinkClicked();
			}
		});

		view.email.addListener(SWT.Modify, new Listener() {
			@Override public void handleEvent(Event e) {
				saveCredentials();
			}
		});

        view.dailyOrderVolCombo.addListener(SWT.Modify, new Listener() {
            @Override public void handleEvent(Event e) {
                saveData();
            }
        });

        view.createOrderNumberLink.addSelectionListener(new SelectionAdapter() {
            @Override public void widgetSelected(SelectionEvent e) {
                doOpenCreateOrderNumberSetting(e);
            }
        });

        // Each view build adds this listener once and destroyView removes it, so rebuilding after
        // dispose does not register it twice.
        account.addPropertyChangeListener("paypalemail", this);
	}

	// Help link clicked
	private void doHelpLinkClicked() {
        String help = CoreUtil.readStringFromJar(PayPalAccountViewController.class, "help.html");
        HelpController.showHelpText("PayPal Module Set-up", help, view.getShell());
	}

    private void doOpenCreateOrderNumberSetting(SelectionEvent e) {
        // e.text carries the clicked anchor's href, which is passed unchanged to the link handler.
        new LinkHandler().handleLink(e.text);
        e.doit = false;
    }

	private void setView(PayPalAccountView paypalAccountView) {
		this.view = paypalAccountView;
		// fillInData must come before wireEvents: setting the text and selection before the Modify
		// listeners exist keeps loading from writing back into the account or starting validation.
		fillInData();
		wireEvents();
	}

	private void saveData() {
        account.setDailyOrderVolume(DBString.of(view.dailyOrderVolCombo.getText()));
	}

	private void saveCredentials() {
		// Trims before storing, so leading or trailing spaces typed in the box are not saved with
		// the email.
		account.setEmail(DBString.of(view.email.getText().trim()));
	}

    public void handleCredentialsChanged() {
        // Reads the email from the account rather than the text box, using an empty string when it
        // is unset.
        validateController.validate(new PayPalAccountValidate(account.getEmail().toString("")));
    }

    @Override public void propertyChange(PropertyChangeEvent evt) {
        if ("paypalemail".equals(evt.getPropertyName())) {
            handleCredentialsChanged();
        }
    }
}
