/*
 * Reads TemporalNames entries from the static LocaleRegistry.localeMap by keys such as "de" and
 * "en_GB", and checks that addUnitEntry files spellings into unitNames with one inner map per
 * ChronoUnit.
 */
package app.locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.locale.table.LocaleRegistry;
import app.locale.table.TemporalNames;
import java.time.temporal.ChronoUnit;
import java.util.Map;
import org.junit.Test;

public class LocaleRegistryTest {
    @Test
    public void lookupGivesThatLanguagesWords() {
        TemporalNames de = (TemporalNames) LocaleRegistry.localeMap.get("de");
        assertEquals("de", de.name);
        assertTrue(de.dayWords.contains("Tag"));
        TemporalNames gb = (TemporalNames) LocaleRegistry.localeMap.get("en_GB");
        assertTrue(gb.yearWords.contains("years"));
    }

    @Test
    public void unitEntriesGetOneMapPerUnit() {
        TemporalNames fr = (TemporalNames) LocaleRegistry.localeMap.get("fr");
        fr.addUnitEntry(ChronoUnit.DAYS, "j");
        fr.addUnitEntry(ChronoUnit.DAYS, "jours");
        Map days = (Map) fr.unitNames.get(ChronoUnit.DAYS);
        // A size of 2 shows that the second call added to the same DAYS map instead of replacing
        // it.
        assertEquals(2, days.get("j"));
        assertEquals(2, days.size());
    }
}
