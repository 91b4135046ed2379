package o

import android.os.Looper
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.sisii16.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The launcher started with an active event installed: its home comes up with the bottom bar, whose layout
 * (2131624094) holds Material's BottomNavigationView (it named o.BottomNavigationView, which no class is, and the
 * start crashed inflating it).
 */
@RunWith(RobolectricTestRunner::class)
class OlowHomeBottomBarTest {

    @Test
    fun anActiveEventStartsOnItsHomeWithTheBottomBar() {
        val dao = PrireRoDB.getInstance(RuntimeEnvironment.getApplication()).dao()
        runBlocking {
            // The database outlives a test: start from this one installed event
            dao.getAllEvents().forEach { dao.deleteEvent(it) }
            dao.insertEvent(PrireRoEvent(
                "e1", "p1", "e1-p1", "CODE", "key", "", false, false, false, listOf("en"), "", "", "",
                emptyMap(), "https://node", "", "", emptyMap(), emptyMap(), emptyMap(),
                emptyMap(), emptyMap(), "", emptyMap(), emptyMap(), emptyMap(), emptyMap(), "", emptyMap(), 0L, emptyMap(),
                emptyMap(), emptyMap(), "Europe/Zurich", "", true, false, emptyMap(), ""))
        }
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        var rounds = 0
        while (activity.supportFragmentManager.findFragmentByTag("bottom_navigation")?.view == null && rounds++ < 500) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val bottomBar = activity.supportFragmentManager.findFragmentByTag("bottom_navigation")!!.requireView()
        assertNotNull(bottomBar.findViewById<BottomNavigationView>(R.id.bottom_navigation))
    }
}
