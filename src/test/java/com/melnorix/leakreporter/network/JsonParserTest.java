/*
 * Tests of JSON reading: JsonParser turns a campaigns array with nested gas prices, leaks, editor
 * and image into models, and SDTError reads an error body's code and message.
 */
package com.melnorix.leakreporter.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.melnorix.leakreporter.models.Campaign;
import com.melnorix.leakreporter.models.Leak;
import com.melnorix.leakreporter.models.SDTError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JsonParserTest {

    @Test
    public void readsACampaignWithItsGasPricesAndLeaks() {
        // The sample also carries an unknown key and a timestamp, and the parse must not fail on
        // either.
        String json = "{\"campaigns\":[{\"id\":4,\"name\":\"Plant\",\"kWh\":0.11,\"hours_per_year\":8000,"
                + "\"auto_increment\":true,\"visible\":true,\"metric\":\"m³\",\"devise\":\"€\",\"unknown\":1,"
                + "\"created_at\":\"2024-01-02T03:04:05.000Z\","
                + "\"gas_prices\":[{\"id\":7,\"name\":\"Air\",\"price\":0.02},{\"id\":8,\"name\":\"N2\",\"price\":0.5}],"
                + "\"leaks\":[{\"id\":9,\"campaign_id\":4,\"label_number\":\"12\",\"dbu_level\":35.5,\"fixed\":1,"
                + "\"gas_price_id\":8,\"distance\":\"40 cm\",\"editor\":{\"id\":3,\"nickname\":\"ann\"},"
                + "\"distant_image\":{\"original_path\":\"/uploads/far.jpg\"}}]}]}";

        // Reads the array stored under the campaigns key as Campaign objects.
        List<Campaign> campaigns = JsonParser.listFromJsonArray(json, "campaigns", Campaign.class);

        Campaign campaign = campaigns.get(0);
        assertEquals(Long.valueOf(4), campaign.getId());
        // The integer 8000 in the JSON comes back as a Double.
        assertEquals(Double.valueOf(8000), campaign.getHourPerYear());
        assertEquals(Double.valueOf(0.11), campaign.getKWh());
        assertEquals(2, campaign.getGasPrices().size());
        assertEquals("N2", campaign.getGasPrices().get(1).getName());
        Leak leak = campaign.getLeaks().get(0);
        assertEquals("12", leak.getLabelNumber());
        assertEquals(35.5f, leak.getDbuLevel(), 0);
        // The number 1 for fixed is read as true.
        assertEquals(true, leak.isFixed());
        // The distance text 40 cm is kept as the number alone, 40.
        assertEquals("40", leak.getDistance());
        assertEquals(Long.valueOf(8), leak.getGasPriceID());
        assertEquals(3, leak.getEditor().getId());
        assertEquals("/uploads/far.jpg", leak.getDistantImage().getOriginalPath());
    }

    @Test
    public void readsServerErrors() {
        SDTError refused = new SDTError("{\"code\":1,\"message\":\"Invalid token\"}");
        assertEquals(1, refused.code);
        assertEquals("Invalid token", refused.message);

        SDTError taken = new SDTError("{\"code\":2,\"message\":\"E-mail taken\"}");
        assertEquals(2, taken.code);
        assertEquals("E-mail taken", taken.message);

        // A body that is not JSON gives code -1 and a null message instead of throwing.
        SDTError unreadable = new SDTError("<html>Bad gateway</html>");
        assertEquals(-1, unreadable.code);
        assertNull(unreadable.message);
    }
}
