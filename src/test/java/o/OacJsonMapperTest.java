/*
 * Checks the shared ObjectMapper from ObjectMapperFactory. A round trip through Doc shows the
 * field naming, and reading single-quoted text that has an unknown field shows the lenient
 * parsing.
 */
package o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirero.android.utils.ObjectMapperFactory;

import org.junit.Test;

import java.util.Map;

/**
 * The app's JSON mapper: snake_case names that keep a leading underscore, unknown fields ignored.
 */
public class OacJsonMapperTest {

    public static class Doc {
        public String _id;
        public String attrName;
    }

    @Test
    public void namesAreSnakeCaseAndKeepTheLeadingUnderscore() throws Exception {
        Doc doc = new Doc();
        doc._id = "d1";
        doc.attrName = "v";
        ObjectMapper mapper = ObjectMapperFactory.getObjectMapper();

        // Reading back into a Map exposes the written property names: attrName becomes attr_name,
        // while _id stays _id.
        Map<?, ?> json = mapper.readValue(mapper.writeValueAsString(doc), Map.class);

        assertEquals("d1", json.get("_id"));
        assertEquals("v", json.get("attr_name"));
        // Reference equality: getObjectMapper returns one shared instance.
        assertTrue(ObjectMapperFactory.getObjectMapper() == mapper);
    }

    @Test
    public void unknownFieldsAndSingleQuotesAreAccepted() throws Exception {
        Doc doc = ObjectMapperFactory.getObjectMapper()
                .readValue("{'_id': 'd2', 'attr_name': 'x', 'extra': 1}", Doc.class);

        assertEquals("d2", doc._id);
        assertEquals("x", doc.attrName);
    }
}
