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
import java.util.Map;

/**
 * How an app script's params choose the way it is posted: media make a feed post, and without media or params it is a
 * plain post (a note with or without an image: notes/NoteLoadTest saves a loaded note both ways).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OacAppScriptPostTypeTest {

    private static AppScriptInfoPostType postTypeOf(Map<String, Object> params) {
        return AppScriptInfo.fromPathAndParams("feed/post", params).getPostType();
    }

    @Test
    public void mediaMetaMakesAFeedPost() {
        Map<String, Object> feed = new HashMap<>();
        feed.put("_media_meta", Map.of("count", 1));
        assertEquals(AppScriptInfoPostType.MULTIPART_FEED_POST, postTypeOf(feed));
    }

    @Test
    public void withoutMediaOrParamsItIsAPlainPost() {
        Map<String, Object> empty = new HashMap<>();
        empty.put("_media_meta", Map.of());
        assertEquals(AppScriptInfoPostType.POST, postTypeOf(empty));
        assertEquals(AppScriptInfoPostType.POST, postTypeOf(null));
    }
}
