package o;

import static org.junit.Assert.assertEquals;

import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.AppScriptInfo.AppScriptInfoPostType;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * How an app script's params choose the way it is posted: media first, then a note with an image.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OacAppScriptPostTypeTest {

    private static AppScriptInfoPostType postTypeOf(Map<String, Object> params) {
        return AppScriptInfo.fromPathAndParams("feed/post", params).getPostType();
    }

    @Test
    public void mediaMetaMakesAFeedPostAndANoteImageANotesPost() {
        Map<String, Object> feed = new HashMap<>();
        feed.put("_media_meta", Map.of("count", 1));
        assertEquals(AppScriptInfoPostType.MULTIPART_FEED_POST, postTypeOf(feed));

        Map<String, Object> note = new HashMap<>();
        note.put("note", Map.of("rich_text_body", List.of(Map.of("type", "text"), Map.of("type", "image"))));
        assertEquals(AppScriptInfoPostType.MULTIPART_NOTES_POST, postTypeOf(note));
    }

    @Test
    public void withoutMediaOrImageItIsAPlainPost() {
        Map<String, Object> empty = new HashMap<>();
        empty.put("_media_meta", Map.of());
        empty.put("note", Map.of("rich_text_body", List.of(Map.of("type", "text"))));
        assertEquals(AppScriptInfoPostType.POST, postTypeOf(empty));
        assertEquals(AppScriptInfoPostType.POST, postTypeOf(null));
    }
}
