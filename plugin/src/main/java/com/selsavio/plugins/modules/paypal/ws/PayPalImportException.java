/*
 * Signals a failed PayPal import, built either from plain error text tied to one transaction id or
 * from errors parsed out of a reply. getMessage renders whichever form was supplied, and only the
 * parsed form can report truncation.
 */
package com.selsavio.plugins.modules.paypal.ws;

import com.selsavio.cordage.util.CoreUtil;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PayPalImportException extends Exception {
    private static HashMap<String, String> errorMap = null;
    private StringBuffer messages;
    private List<PayPalErrorMessage> errorMessages;

    /**
     * Wraps the text in HTML naming the transaction. errorMessages stays null, so getMessage
     * returns this markup.
     */
    public PayPalImportException(StringBuffer errorMsgs, String tranID) {
        messages = new StringBuffer();
        messages.append("<font color='blue'>PayPal Order <b>" +tranID+ "</b> could not be imported because it has the following problems:</font><blockquote>");
        messages.append(errorMsgs);
        messages.append("</blockquote>\n");
    }

    public PayPalImportException(List<PayPalErrorMessage> errorMessages) {
        this.errorMessages = errorMessages;
    }

    /**
     * Prefers the parsed error list, joined with newlines.
     */
    @Override
    @NotNull
    public String getMessage(){
        if (errorMessages != null) {
            return CoreUtil.join(errorMessages, "\n");
        } else {
            return messages.toString();
        }
    }

    public boolean hasResultTruncatedError() {
         return errorMessages != null && PayPalErrorMessage.containsMessageWithCode(errorMessages, PayPalErrorMessage.ERROR_CODE_RESULT_TRUNCATION);
    }
}
