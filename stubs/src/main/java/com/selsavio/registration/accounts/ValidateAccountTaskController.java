// Stand-in for the host application (not rebuilt here): runs a validation and shows a failure to the user.
package com.selsavio.registration.accounts;

import com.selsavio.util.gui.FeedbackLabel;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;

public class ValidateAccountTaskController
{
  private AccountCreateController<?, ?> createController;
  private FeedbackLabel feedbackLabel;

  public ValidateAccountTaskController(AccountCreateController<?, ?> createController)
  { this.createController = createController; }

  public ValidateAccountTaskController(FeedbackLabel feedbackLabel)
  { this.feedbackLabel = feedbackLabel; }

  /**
   * The stand-in validates at once, so there is nothing to delay.
   */
  public ValidateAccountTaskController withDelayer()
  { return this; }

  public void validate(ValidateAccount validation)
  { validate(validation, null); }

  public void validate(ValidateAccount validation, Runnable onValid)
  {
    boolean valid;
    try
    {
      valid = Boolean.TRUE.equals(validation.call());
    }
    catch (Exception e)
    {
      valid = false;
    }
    if (feedbackLabel != null)
    {
      feedbackLabel.setFeedback(valid ? FeedbackLabel.FeedbackStatus.NONE : FeedbackLabel.FeedbackStatus.ERROR,
          valid ? "" : validation.getErrorMessage());
    }
    else if (!valid)
    {
      MessageBox box = new MessageBox(createController.view.getShell(), SWT.ICON_ERROR | SWT.OK);
      box.setMessage(validation.getErrorMessage());
      box.open();
    }
    if (valid && onValid != null)
    {
      onValid.run();
    }
  }
}
