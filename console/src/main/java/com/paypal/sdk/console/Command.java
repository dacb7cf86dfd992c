package com.paypal.sdk.console;

import com.paypal.sdk.exceptions.PayPalException;

import java.util.List;

/**
 * Base of the console's commands. The console runs a clone of the registered command for each
 * line typed.
 */
public abstract class Command implements Cloneable {

    /**
     * Verbose mode, one setting for the whole console.
     */
    protected static boolean verbose = false;

    /**
     * clone
     * 
     * @return A copy of this <code>Command</code> object
     * @throws CloneNotSupportedException
     */
    public Object clone() throws CloneNotSupportedException {
        // Command implements Cloneable, so Object.clone returns a shallow field-by-field copy
        // instead of throwing. The static verbose flag is not part of the copy, so every clone
        // reads and sets the one shared value.
        return super.clone();
    }

    /**
     * Performs the command.
     * 
     * @param params A list of String parameters that this command execution will need
     * @return A String representing the result of this command
     * @throws PayPalException if the parameters are missing or invalid
     */
    public abstract String execute(List params) throws PayPalException;

    /**
     * @return The usage signature of this command.
     */
    public abstract String signature();

    /**
     * @return The short help description.
     */
    public abstract String shortHelp();

    /**
     * @return A detailed explanation for using this command.
     */
    public abstract String help();
}
