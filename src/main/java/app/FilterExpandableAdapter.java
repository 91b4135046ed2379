/*
 * Expandable list adapter that shows each Filter as a group header with a clear action, and that
 * filter's choice names as checkable child rows. Check state is read on every child bind from the
 * selected map. The adapter keeps the caller's map reference rather than building its own, and
 * ClearFilterClickListener receives the adapter plus a group position. Recycled views are fully
 * restyled, relabelled and re-checked on each bind, so stale state from a previous position does
 * not survive.
 */
package app;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.NullNode;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.Filter;
import com.prirero.android.patched.ArrayMap;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import o.DatadogUserInfoProvider;

public class FilterExpandableAdapter extends BaseExpandableListAdapter
{
  public static final String TAG = "FilterExpandableAdapter";
  private final ContrastModeHelper colorHelper = DatadogUserInfoProvider.contrastModeHelper();
  public int mode = 2;
  private List<Filter> filters;
  private LayoutInflater inflater;
  /**
   * Keys are group positions and values are the checked child positions of that group. A missing
   * key means that nothing in the group is checked.
   */
  public ArrayMap<Integer, HashSet<Integer>> selected;

  /**
   * Null filters or a null selection are replaced with empty containers, so the getters below
   * never need null checks. With no filters the list shows zero groups.
   */
  private FilterExpandableAdapter(Context context, List<Filter> filters, ArrayMap<Integer, HashSet<Integer>> selected, byte marker)
  {
    if (filters == null) {
      filters = new ArrayList<>();
    }
    this.filters = filters;
    this.inflater = LayoutInflater.from(context);
    if (selected == null) {
      selected = new ArrayMap<>();
    }
    this.selected = selected;
    this.mode = 2;
  }

  public FilterExpandableAdapter(Context context, List<Filter> filters, ArrayMap<Integer, HashSet<Integer>> selected)
  {
    this(context, filters, selected, (byte)0);
  }

  @Override
  public Object getChild(int groupPosition, int childPosition)
  {
    // Both positions must be in range, or the underlying List throws.
    return (String)this.filters.get(groupPosition).getChoicesName().get(childPosition);
  }

  @Override
  public long getChildId(int groupPosition, int childPosition)
  {
    // Ids are plain positions, so the stable ids that hasStableIds promises hold only while the
    // filter and choice order stays the same.
    return childPosition;
  }

  @Override
  public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
  {
    View view = convertView;
    // A view is inflated only when nothing is recycled. A reused row still carries the text and
    // check state of its old position, which is why every field is set again below.
    if (convertView == null) {
      view = this.inflater.inflate(2131624409, parent, false);
    }
    Themer.INSTANCE.applyViewBackground(view, NullNode.instance, ContrastModeColor.Background2);
    String choice = (String)this.filters.get(groupPosition).getChoicesName().get(childPosition);
    // The root of the inflated child layout must be a CheckedTextView, or this cast throws.
    CheckedTextView checkedView = (CheckedTextView)view;
    checkedView.setText(choice);
    checkedView.setContentDescription(choice);
    Themer.INSTANCE.applyTextStyle("", checkedView, NullNode.instance, ContrastModeColor.Foreground1);
    // The check mark is tinted only outside the default appearance. Otherwise the layout's own
    // tint is kept.
    if (this.colorHelper.appearance != ContrastModeHelper.Appearance.Default) {
      checkedView.setCheckMarkTintList(ColorStateList.valueOf(this.colorHelper.getColor(ContrastModeColor.Foreground1, -1)));
    }
    // For example, with selected = {0 → {1, 3}}, child 1 of group 0 is checked and child 2 is not.
    // Every child of group 1 is unchecked because that key is missing.
    if (this.selected.get(groupPosition) != null) {
      checkedView.setChecked(this.selected.get(groupPosition).contains(childPosition));
    } else {
      checkedView.setChecked(false);
    }
    return checkedView;
  }

  @Override
  public int getChildrenCount(int groupPosition)
  {
    return this.filters.get(groupPosition).getChoicesName().size();
  }

  @Override
  public Object getGroup(int groupPosition)
  {
    return this.filters.get(groupPosition).getTitle();
  }

  @Override
  public int getGroupCount()
  {
    return this.filters.size();
  }

  @Override
  public long getGroupId(int groupPosition)
  {
    return groupPosition;
  }

  @Override
  public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
  {
    View view = convertView;
    if (convertView == null) {
      view = this.inflater.inflate(2131624068, parent, false);
    }
    Themer.INSTANCE.applyViewBackground(view, NullNode.instance, ContrastModeColor.Background3);
    // The header layout must contain both header_label and label_clear, or findViewById returns
    // null and setText throws.
    TextView headerLabel = (TextView)view.findViewById(com.prirero.sisii16.R.id.header_label);
    headerLabel.setText(this.filters.get(groupPosition).getTitle());
    Themer.INSTANCE.applyTextStyle("", headerLabel, NullNode.instance, ContrastModeColor.Foreground1);
    TextView clearLabel = (TextView)view.findViewById(com.prirero.sisii16.R.id.label_clear);
    clearLabel.setText(DatadogUserInfoProvider.localization().translate("filters.clear"));
    Themer.INSTANCE.applyTextStyle("", clearLabel, NullNode.instance, ContrastModeColor.Foreground1);
    ((LinearLayout)clearLabel.getParent()).setOnClickListener(new ClearFilterClickListener(this, groupPosition));
    return view;
  }

  @Override
  public boolean hasStableIds()
  {
    return true;
  }

  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition)
  {
    return true;
  }
}
