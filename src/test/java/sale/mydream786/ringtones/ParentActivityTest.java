/*
 * Checks ParentActivity.getColorCode for the twelve positions of a twelve-row list: each colour is
 * well formed and parseable, no two are the same, and the colour depends on the list size as well
 * as on the position.
 */
package sale.mydream786.ringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ParentActivityTest {

    @Test
    public void rowColoursAreParseableAndFollowPlaceAndListSize() {
        Set<String> colours = new HashSet<>();
        for (int position = 0; position < 12; position++) {
            String colour = ParentActivity.getColorCode(position, 12);
            // The value must be exactly "#" plus six uppercase hex digits, and the failure message
            // shows it.
            assertTrue(colour, colour.matches("#[0-9A-F]{6}"));
            // parseColor throws IllegalArgumentException for a colour it cannot read.
            Color.parseColor(colour);
            colours.add(colour);
        }
        assertEquals("every row of a list has its own colour", 12, colours.size());
        // Position 1 must give a different colour in a two-row list than in a twelve-row list.
        assertNotEquals(ParentActivity.getColorCode(1, 2), ParentActivity.getColorCode(1, 12));
    }
}
