/*
 * Lists PayPal payment statuses, each tied to the hyphenated text PayPal sends, and decides which
 * statuses count as a finished payment when search results are filtered.
 */
package com.selsavio.plugins.modules.paypal.ws;

import org.jetbrains.annotations.Nullable;

public enum PaypalPaymentCodeTypeEnum {
    None("None"),
    Canceled_Reversal("Canceled-Reversal"),
    Completed("Completed"),
    Denied("Denied"),
    Expired("Expired"),
    Failed("Failed"),
    In_Progress("In-Progress"),
    Partially_Refunded("Partially-Refunded"),
    Pending("Pending"),
    Processed("Processed"),
    Refunded("Refunded"),
    Reversed("Reversed"),
    Voided("Voided"),
    Success("Success");


    private final String codeType;

    PaypalPaymentCodeTypeEnum(String codeType) {
      this.codeType = codeType;
    }

    public String codeType() {
        return codeType;
    }

    /**
     * Matching ignores case, and only Completed, Processed and Success pass; Pending, Refunded or
     * a null status return false.
     */
    public static boolean isValidCompletion(@Nullable String statusString) {
        if (statusString == null) {
            return false;
        } else if (statusString.equalsIgnoreCase(Completed.codeType())) {
            return true;
        } else if (statusString.equalsIgnoreCase(Processed.codeType())) {
            return true;
        } else if (statusString.equalsIgnoreCase(Success.codeType())) {
            return true;
        }
        return false;
    }

}
