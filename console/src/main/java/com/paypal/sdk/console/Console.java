package com.paypal.sdk.console;

import com.paypal.sdk.console.commands.Verbose;
import com.paypal.sdk.exceptions.PayPalException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The SDK console: reads a command from each line of standard input, the command's name followed
 * by its parameters, and prints what the command answers. "help" lists the commands and
 * "help NAME" explains one. The end of the input ends the console.
 */
public class Console {

    /**
     * Insertion order is kept, and it is the order in which "help" lists the commands.
     */
    private static final Map<String, Command> commands = new LinkedHashMap<String, Command>();

    static {
        // Names are matched case-sensitively: "Verbose" finds this command, "verbose" does not.
        commands.put(Verbose.getName(), new Verbose());
    }

    public static void main(String[] args) throws IOException, CloneNotSupportedException {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            // After trimming, only a blank line gives an empty first word, because split then
            // returns one empty string.
            List<String> words = new ArrayList<String>(Arrays.asList(line.trim().split("\\s+")));
            String name = words.remove(0);
            if (!name.isEmpty()) {
                System.out.print(run(name, words));
            }
        }
    }

    private static String run(String name, List<String> params) throws CloneNotSupportedException {
        if (name.equals("help") && params.isEmpty()) {
            StringBuffer help = new StringBuffer();
            for (Command command : commands.values()) {
                help.append(command.shortHelp());
            }
            return help.toString();
        }
        // "help NAME" looks up only the first parameter, and any further words are ignored.
        String commandName = name.equals("help") ? params.get(0) : name;
        Command command = commands.get(commandName);
        if (command == null) {
            return "Unknown command: " + commandName + "\n";
        }
        if (name.equals("help")) {
            return command.help();
        }
        try {
            // Each line runs on a fresh clone. Exceptions other than PayPalException are not
            // caught here and end the console.
            return ((Command) command.clone()).execute(params);
        } catch (PayPalException e) {
            return e.getMessage() + "\n";
        }
    }
}
