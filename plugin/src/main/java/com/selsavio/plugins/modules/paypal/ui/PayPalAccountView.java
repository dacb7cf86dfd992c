/*
 * Lays out the settings panel for an existing account as a two-column grid holding two groups.
 * 'Account Settings' holds the alias box, the email box, a help link and a feedback label;
 * 'Customization' holds a read-only daily order volume combo and a link to the order number
 * settings. The widgets are package-private fields with no listeners of their own, so
 * PayPalAccountViewController, in the same package, fills them, wires their events and reports
 * validation results through setFeedback.
 */
package com.selsavio.plugins.modules.paypal.ui;

import com.selsavio.cordage.util.CoreUtil;
import com.selsavio.util.gui.FeedbackLabel;
import com.selsavio.util.gui.Label;
import com.selsavio.util.gui.Link;
import com.selsavio.util.gui.SHintText;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;
import org.jetbrains.annotations.NotNull;

public class PayPalAccountView extends Composite {
	/**
	 * One fixed width for every right-aligned label, so the input column lines up across both
	 * groups; the Mac value is 20 pixels smaller.
	 */
	private static final int LABEL_WIDTH = CoreUtil.isMac() ? 120 : 140;
	Text email;
	Link helpLink;
    Combo dailyOrderVolCombo;
    Link createOrderNumberLink;
    SHintText accountNameText;
    FeedbackLabel feedbackLabel;

	/**
	 * Create the composite
	 * @param parent
	 * @param style
	 */
	public PayPalAccountView(Composite parent, int style) {
		super(parent, style);
		createContents();
	}

    /**
	 * Create contents of the composite
	 */
	protected void createContents() {
        GridLayout gridLayout = new GridLayout();
        gridLayout.horizontalSpacing = 10;
        gridLayout.numColumns = 2;
        gridLayout.marginHeight = 15;
        gridLayout.marginWidth = 0;
        setLayout(gridLayout);

        Group accountSettingsGroup = new Group(this, SWT.NONE);
        accountSettingsGroup.setText("Account Settings");
        // Spans both columns of the outer grid (horizontal span 2), so each group takes a full row
        // of its own.
        accountSettingsGroup.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false, 2, 1));

        GridLayout accountSettingsGridLayout = new GridLayout();
        accountSettingsGridLayout.marginWidth = 10;
        accountSettingsGridLayout.numColumns = 2;
        accountSettingsGroup.setLayout(accountSettingsGridLayout);

        Label accountNameLabel = new Label(accountSettingsGroup, SWT.NONE);
        accountNameLabel.setAlignment(SWT.RIGHT);
        GridData accountNameLabelData = new GridData(SWT.RIGHT, SWT.CENTER, false, false);
        accountNameLabelData.widthHint = LABEL_WIDTH;
        accountNameLabel.setLayoutData(accountNameLabelData);
        accountNameLabel.setText("Account alias:");

        accountNameText = new SHintText(accountSettingsGroup, SWT.BORDER);
        accountNameText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

        Label emailLabel = new Label(accountSettingsGroup, SWT.NONE);
        emailLabel.setAlignment(SWT.RIGHT);
        GridData emailLabelData = new GridData(SWT.RIGHT, SWT.CENTER, false, false);
        emailLabelData.widthHint = LABEL_WIDTH;
        emailLabel.setLayoutData(emailLabelData);
        emailLabel.setText("Email Address:");

        email = new Text(accountSettingsGroup, SWT.BORDER);
        email.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        // Empty label fills the left column of the next row, pushing the help link under the email
        // box in the right column.
        new Label(accountSettingsGroup, SWT.NONE);

        helpLink = new Link(accountSettingsGroup, SWT.WRAP);
        GridData helpLinkData = new GridData(SWT.FILL, SWT.CENTER, true, false);
        // A small width hint keeps the wrapping link from widening the group to its full text
        // length; with FILL it still stretches to the width available.
        helpLinkData.widthHint = 100;
        helpLink.setLayoutData(helpLinkData);
        helpLink.setText("<a href=\"0\">Authorizing ReadyShipper to access your PayPal account.</a>");
        // Another spacer, so the feedback label also lands in the right column.
        new Label(accountSettingsGroup, SWT.NONE);

        feedbackLabel = new FeedbackLabel(accountSettingsGroup, SWT.WRAP);
        feedbackLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

        Group customizationGroup = new Group(this, SWT.NONE);
        GridData groupData = new GridData(SWT.FILL, SWT.TOP, true, false, 2, 1);
        // Adds a 5-pixel gap between this group and the account settings group above it.
        groupData.verticalIndent = 5;
        customizationGroup.setLayoutData(groupData);
        customizationGroup.setText("Customization");

        GridLayout customizationGridLayout = new GridLayout();
        customizationGridLayout.numColumns = 2;
        customizationGridLayout.marginWidth = 10;
        customizationGridLayout.marginHeight = 10;
        customizationGroup.setLayout(customizationGridLayout);

        Label dailyOrderVolLabel = new Label(customizationGroup, SWT.NONE);
        dailyOrderVolLabel.setAlignment(SWT.RIGHT);
        GridData dailyOrderVolLabelData = new GridData(SWT.RIGHT, SWT.CENTER, false, false);
        dailyOrderVolLabelData.widthHint = LABEL_WIDTH;
        dailyOrderVolLabel.setLayoutData(dailyOrderVolLabelData);
        dailyOrderVolLabel.setText("Daily Order Volume:");

        dailyOrderVolCombo = new Combo(customizationGroup, SWT.READ_ONLY);
        // Item order matters: the controller fills the combo by using the account's volume level
        // as an item index, but saves the chosen item's text, so reordering or renaming entries
        // changes what is shown and what is stored.
        dailyOrderVolCombo.setItems(new String[] {
            "Less than 99",
            "100 to 499",
            "500 to 999",
            "1000 or More"
        });
        dailyOrderVolCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        // Spacer, so the order number link sits in the right column under the combo.
        new Label(customizationGroup, SWT.NONE);

        createOrderNumberLink = new Link(customizationGroup, SWT.WRAP);
        createOrderNumberLink.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        // SWT does not follow the href itself; the controller's selection listener passes it to a
        // link handler.
        createOrderNumberLink.setText("Click here to create unique <a href=\"http://readyshipper/core/settings/options/createordernumber\">Order Numbers</a> " +
                "for your imported PayPal orders.");

	}

    /**
     * Delegates to the feedback label; the status must not be null per its annotation, while the
     * controller passes an empty message when there is nothing to report.
     */
    protected void setFeedback(@NotNull FeedbackLabel.FeedbackStatus status, String message) {
        feedbackLabel.setFeedback(status, message);
    }
}
