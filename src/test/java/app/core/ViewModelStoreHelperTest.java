package app.core;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.List;

import org.junit.Test;

/** The kind 3 store hands back the values of its map. */
public class ViewModelStoreHelperTest {
    @Test
    @SuppressWarnings("unchecked")
    public void valuesListHoldsTheStoredValues() {
        ViewModelStoreHelper helper = new ViewModelStoreHelper(3);
        ((HashMap<Object, Object>) helper.owner).put("key", "value");
        assertEquals(List.of("value"), helper.getValuesList());
    }
}
