package vendor;

import androidx.compose.runtime.Composer;
import com.prirero.android.spotmanmenu.MenuRowsKt;
import com.prirero.android.spotmanmenu.rows.HeaderRow;
import com.prirero.android.spotmanmenu.rows.ItemRow;
import com.prirero.android.spotmanmenu.rows.ProfileRow;
import com.prirero.android.spotmanmenu.rows.SyncRow;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The side menu's row views in the compiled form SpotManItemContent calls them (the composer and its change bits
 * passed along): each hands on to the composable of its row in spotmanmenu/MenuRows.kt.
 */
public final class MenuRowViews {
    private MenuRowViews() {
    }

    public static void Header(HeaderRow row, Composer composer, int changed) {
        MenuRowsKt.MenuHeaderRow(row, composer, changed);
    }

    public static void Item(ItemRow row, boolean isLast, boolean disabled, Function0<Unit> onClick, Composer composer, int changed) {
        MenuRowsKt.MenuItemRow(row, isLast, disabled, onClick, composer, changed);
    }

    public static void Profile(ProfileRow row, boolean showProfile, Function0<Unit> onClick, Function0<Unit> onOpenEvents, Composer composer, int changed) {
        MenuRowsKt.MenuProfileRow(row, showProfile, onClick, onOpenEvents, composer, changed);
    }

    public static void Sync(SyncRow row, boolean isLast, Function0<Unit> onClick, Composer composer, int changed) {
        MenuRowsKt.MenuSyncRow(row, isLast, onClick, composer, changed);
    }
}
