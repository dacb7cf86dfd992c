package com.paypal.sdk.console.commands;

import com.paypal.sdk.console.Command;
import com.paypal.sdk.exceptions.PayPalException;
import com.paypal.sdk.exceptions.WarningException;

import java.util.List;

/**
 * This class sets the verbose field in the <code>Command</code> object to
 * be true or false.
 */
public class Verbose extends Command {
    
    /**
     * Returns the command name.
     * 
     * @return The command name.
     */    
    public static final String getName() {
        // This is static, so help can use the name without an instance.
        return "Verbose";
    }
    
    /**
     * clone
     * 
     * @return A copy of this <code>Verbose</code> object
     * @throws CloneNotSupportedException
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
    
    /**
     * The main execute method that performs the logic necessary to execute this command.
     * 
     * @param params A list of String parameters that this command execution will need
     * @return A String representing the result of this command
     * @throws PayPalException if the parameters are missing or invalid
     * 
     */
    public String execute(List params) throws PayPalException {
        StringBuffer result = new StringBuffer();
        
        //check for illegal parameters
        if(params == null || params.size() != 1) {
            // A null list, an empty list or more than one value is rejected with the usage text.
            throw new WarningException("Illegal parameter exception. Usage: " + signature());
        }
        
        String setting = (String)params.get(0);
        // The check ignores case, matching how Boolean parses its argument, so "TRUE" or "False"
        // is accepted. Rejecting everything else stops a typo from silently becoming false.
        if(!setting.equalsIgnoreCase("false") && !setting.equalsIgnoreCase("true")) {
            throw new WarningException("Illegal parameter value: " + setting);
        }
        
        //ok, we're good, update attribute in the Command base class
        super.verbose = Boolean.parseBoolean(setting);
        
        // This prints the stored value, so it always shows lowercase "true" or "false" whatever
        // case was typed.
        result.append("Verbose attribute has been set to: " + super.verbose + "\n");
        
        return result.toString();
    }
    
    /**
     * Returns the usage signature of this command.
     * 
     * @return The usage signature of this command.
     */
    public String signature() {
        // The trailing newline ends the usage line, because shortHelp and help append more text
        // straight after it.
        return  "Verbose <true/false>\n";
    }
    
    /**
     * Returns the short help description.
     * 
     * @return The short help description.
     */
    public String shortHelp() {
        StringBuffer help = new StringBuffer("* " + signature());
        
        help.append("Set the verbose attribute.\n");
        
        return help.toString();
    }
    
    /**
     * Returns a detailed explanation for using this command.
     * 
     * @return A detailed explanation for using this command.
     */
    public String help() {
        StringBuffer help =  new StringBuffer("* " + getName());
        
        //description
        help.append(" - Set the verbose attribute.\n");
        
        //usage with parameters
        help.append("usage: ");
        help.append(signature());
        
        //all required parameters
        help.append("parameters:\n");
        help.append("\t<true/false> (required): turn verbose mode on or off\n");
        
        return help.toString();
    }
}
