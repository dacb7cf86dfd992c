/*
 * Pins down the messages of the Verbose command: true or false in any letter case is accepted and
 * echoed in lowercase, any other single value is rejected naming it, and zero or two values are
 * rejected with the usage line, each rejection as a WarningException.
 */
package com.paypal.sdk.console.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.paypal.sdk.exceptions.WarningException;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class VerboseTest {

    @Test
    public void setsTheFlagWhateverTheCase() throws Exception {
        assertEquals("Verbose attribute has been set to: true\n", new Verbose().execute(Arrays.asList("true")));
        assertEquals("Verbose attribute has been set to: false\n", new Verbose().execute(Arrays.asList("FALSE")));
    }

    @Test
    public void rejectsAWrongValue() throws Exception {
        assertRejected(Arrays.asList("maybe"), "Illegal parameter value: maybe");
    }

    @Test
    public void rejectsNoValueAndTwoValuesWithTheUsage() throws Exception {
        assertRejected(Collections.emptyList(), "Illegal parameter exception. Usage: Verbose <true/false>\n");
        assertRejected(Arrays.asList("true", "false"), "Illegal parameter exception. Usage: Verbose <true/false>\n");
    }

    /**
     * Fails unless execute throws a WarningException; any other exception type escapes and fails
     * the test as an error instead.
     */
    private static void assertRejected(List params, String message) throws Exception {
        try {
            new Verbose().execute(params);
            fail("accepted " + params);
        } catch (WarningException e) {
            assertEquals(message, e.getMessage());
        }
    }
}
