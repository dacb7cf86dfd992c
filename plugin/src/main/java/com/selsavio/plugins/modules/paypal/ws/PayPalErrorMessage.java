/*
 * Holds one error code and long message from a PayPal reply and renders it for display, replacing
 * known PayPal long messages with friendlier text. Equality and hashing use both fields, and
 * containsMessageWithCode tests a collection for a code such as the truncation code.
 */
package com.selsavio.plugins.modules.paypal.ws;

import com.selsavio.cordage.util.CoreUtil;

import java.util.Collection;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PayPalErrorMessage {
    /**
     * The code that PayPalImportException.hasResultTruncatedError looks for.
     */
    public static final String ERROR_CODE_RESULT_TRUNCATION = "11002";

    /**
     * The array alternates a PayPal long message, matched exactly, with the text shown to users in
     * its place.
     */
    private static final Map<String, String> errorMessagesMap = CoreUtil.map(new Object[]{
            "You do not have permissions to make this API call.",
                "ReadyShipper has not been permitted to make API calls for the specified PayPal account.",
            "Account is locked or inactive",
                "The specified PayPal account is locked or inactive.",
            "Account is not verified",
                "The specified PayPal account has not been verified.",
            "You can not get the details for this type of transaction",
                "ReadyShipper was not permitted to access the details for the specified order.",
            "The number of results were truncated. Please change your search parameters if you wish to see all your results.",
                "There were more orders in your PayPal account than the limit specified in ReadyShipper's setting screen for PayPal.\nPlease update your \"Daily Order Volume\" setting."},
            String.class, String.class);

    private String errorCode;
    private String longMessage;

    public PayPalErrorMessage(String errorCode, String longMessage) {
        this.errorCode = errorCode;
        this.longMessage = longMessage;
    }

    /**
     * Returns this same instance unchanged.
     */
    @NotNull
    public PayPalErrorMessage getMatched() {
        return this;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getLongMessage() {
        return longMessage;
    }

    /**
     * Both fields are compared with equals, so a message with a null code or text throws
     * NullPointerException here or in hashCode.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PayPalErrorMessage that = (PayPalErrorMessage) o;

        if (!errorCode.equals(that.errorCode)) return false;
        if (!longMessage.equals(that.longMessage)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = errorCode.hashCode();
        result = 31 * result + longMessage.hashCode();
        return result;
    }

    /**
     * Falls back to the raw long message when it has no exact entry in the map, so any change in
     * wording shows PayPal's own text.
     */
    @Override
    public String toString() {
        if (errorMessagesMap.containsKey(getLongMessage())) {
            return errorMessagesMap.get(getLongMessage());
        } else {
            return getLongMessage();
        }
    }

    /**
     * A linear scan that returns false for an empty collection; messages whose code is null never
     * match.
     */
    public static boolean containsMessageWithCode(@NotNull Collection<PayPalErrorMessage> messages, @NotNull String errorCode) {
        for (PayPalErrorMessage each : messages) {
            if (errorCode.equals(each.getErrorCode())) {
                return true;
            }
        }
        return false;
    }
}
