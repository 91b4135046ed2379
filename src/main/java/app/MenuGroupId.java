/*
 * Pairs a menu group id with an optional array of item ids. The constructor checks the group id
 * against a fixed list of toolbar group resource ids. If the id is not in that list and an ids
 * array is given, it logs a warning that names the bad id and the valid ones. It then replaces
 * three known item ids with their matching group ids. A group id outside the list passes unchecked
 * and unchanged when ids is null.
 */
package app;

import android.content.Context;

import com.pspdfkit.internal.uf;
import com.pspdfkit.internal.ul;
import com.pspdfkit.internal.v;
import com.pspdfkit.utils.PdfLog;
import com.prirero.sisii16.R;

import java.util.Arrays;
import java.util.List;

public final class MenuGroupId {
  private static final List<Integer> VALID_GROUP_IDS = Arrays.asList(
      R.id.pspdf__annotation_creation_toolbar_group_markup, R.id.pspdf__annotation_creation_toolbar_group_drawing,
      R.id.pspdf__annotation_creation_toolbar_group_writing,
      R.id.pspdf__annotation_creation_toolbar_group_multimedia,
      R.id.pspdf__annotation_creation_toolbar_group_undo_redo,
      R.id.pspdf__annotation_editing_toolbar_group_undo_redo,
      R.id.pspdf__annotation_editing_toolbar_group_copy_cut,
      R.id.pspdf__annotation_editing_toolbar_group_inspector,
      R.id.pspdf__annotation_editing_toolbar_group_edit_share,
      R.id.pspdf__document_editing_toolbar_group_more);

  public final int groupId;

  public final int[] ids;

  public MenuGroupId(int groupId) {
    // Because ids is null here, this constructor never triggers the warning or the remapping.
    this(groupId, null);
  }

  public MenuGroupId(int groupId, int[] ids) {
    if (!VALID_GROUP_IDS.contains(Integer.valueOf(groupId)) && ids != null) {
      Context context = uf.e();
      String idName = "unknown";
      String validValues = "start with pspdf__annotation_creation_toolbar_group or pspdf__annotation_editing_toolbar_group";
      // Without a context, the resource name stays "unknown" and the generic hint is used.
      if (context != null) {
        idName = context.getResources().getResourceEntryName(groupId);
        validValues = v.a("are ").append(ul.a(VALID_GROUP_IDS, context)).toString();
      }

      String message = String.format(
          "Illegal id (%s) was passed in for group MenuItem. Valid ids %s. This will throw an exception starting with "
              + "PSPDFKit for Android 7.0", idName, validValues);
      // This only logs, and construction continues.
      PdfLog.w("PSPDFKit", new IllegalArgumentException(message), message);
      // Legacy item ids are mapped to their matching group ids.
      if (groupId == R.id.pspdf__annotation_creation_toolbar_item_undo_redo) {
        groupId = R.id.pspdf__annotation_creation_toolbar_group_undo_redo;
      } else if (groupId == R.id.pspdf__annotation_editing_toolbar_item_undo_redo) {
        groupId = R.id.pspdf__annotation_editing_toolbar_group_undo_redo;
      } else if (groupId == R.id.pspdf__document_editing_toolbar_item_more) {
        groupId = R.id.pspdf__document_editing_toolbar_group_more;
      }
    }

    // Any other unlisted id is kept exactly as passed, even after the warning.
    this.groupId = groupId;
    this.ids = ids;
  }
}
