/*
 * Types keys one at a time into an EditText that carries a single filter and compares the text the
 * filter lets through. DecimalDigitsInputFilter adds or refuses separators and caps the decimals,
 * while DigitsInputFilter caps the count of characters.
 */
package com.melnorix.leakreporter.filter;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InputFiltersTest {

    /**
     * Each key is a separate insert at the selection end, so the filter sees one keystroke per
     * call, as it would during typing.
     */
    private static String type(InputFilter filter, String... keys) {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setFilters(new InputFilter[]{filter});
        for (String key : keys) {
            field.getText().insert(field.getSelectionEnd(), key);
        }
        return field.getText().toString();
    }

    @Test
    public void decimalFilterPutsTheSeparatorAfterTheIntegerDigitsAndCapsTheDecimals() {
        // The campaign power field: one integer digit, two decimals.
        assertEquals("1.57", type(new DecimalDigitsInputFilter(2, 1), "1", "5", "7", "9"));
        // A separator typed by the user is not doubled.
        assertEquals("1.5", type(new DecimalDigitsInputFilter(2, 1), "1", ".", "5"));
    }

    @Test
    public void decimalFilterRefusesASecondSeparator() {
        // Trace: "1", "2", "," and "5" give "12,5". The later "." and "," are dropped because a
        // separator is already there.
        assertEquals("12,5", type(new DecimalDigitsInputFilter(2, -1), "1", "2", ",", "5", ".", ","));
    }

    @Test
    public void digitsFilterKeepsAtMostItsCountOfCharacters() {
        // The fifth key is refused at a count of four, so "8760" followed by "1" stays "8760".
        // With a count of six, "876000" keeps its six characters and the seventh is refused.
        assertEquals("8760", type(new DigitsInputFilter(4), "8", "7", "6", "0", "1"));
        assertEquals("876000", type(new DigitsInputFilter(6), "8", "7", "6", "0", "0", "0", "1"));
    }
}
