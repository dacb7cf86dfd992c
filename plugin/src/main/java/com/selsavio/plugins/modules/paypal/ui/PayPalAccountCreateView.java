/*
 * Builds the input form for creating a new account: a padded single-column panel with a prompt
 * label, a bordered email text box and a wrapping help link, placed in the parent that the
 * AccountCreateView base hands to createCustomContents. The email box and the link are exposed
 * through getters so a controller can read the address and attach listeners; the view itself
 * handles no events.
 */
package com.selsavio.plugins.modules.paypal.ui;

import com.selsavio.registration.accounts.AccountCreateView;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Text;

public class PayPalAccountCreateView extends AccountCreateView {

    private Text email;
    private Link helpLink;
    private Composite signinLine;

    public PayPalAccountCreateView(Composite parent, int style) {
        super(parent, style, 2);
    }

    protected void createCustomContents(Composite parent) {
        signinLine = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout(1, false);
        layout.marginHeight = 15;
        layout.marginWidth = 30;
        layout.verticalSpacing = 10;
        signinLine.setLayout(layout);
        // Fills the parent's width but keeps its natural height, so the margins and spacing set
        // above decide the padding around the three rows.
        GridData gd = new GridData(SWT.FILL, SWT.CENTER, true, false);
        signinLine.setLayoutData(gd);

        Label emailLabel = new Label(signinLine, SWT.NONE);
        emailLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
        emailLabel.setText("Please enter your PayPal email address below:");

        email = new Text(signinLine, SWT.BORDER);
        GridData emailGridData = new GridData(SWT.FILL, SWT.CENTER, true, false);
        email.setLayoutData(emailGridData);

        helpLink = new Link(signinLine, SWT.WRAP);
        helpLink.setText("<a>Authorizing ReadyShipper to access your PayPal account</a>");
        helpLink.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
    }

    public Text getEmail() {
        return email;
    }

    public Link getHelpLink() {
        return helpLink;
    }

    @Override
    public int getPreferredWidth() {
        // -1 is the value of SWT.DEFAULT, the SWT value for no fixed size hint.
        return -1;
    }
}
