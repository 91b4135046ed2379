/*
 * Exposes a flex layout container to the code that lays out its items. Getters report the item
 * count, direction, wrap, justification and alignment settings, paddings, and the main and cross
 * axis decoration of each view. getChildWidthSpec and getChildHeightSpec turn a parent spec,
 * padding and child size into a child measure spec. onItemAdded, onLineAdded and setFlexLines
 * receive the lines as they are formed, and getFlexLines hands them back.
 */
package app;

import android.view.View;

import com.google.android.flexbox.FlexLine;

import java.util.List;

public interface FlexContainer {
    int getItemCount();

    int getFlexDirection();

    int getFlexWrap();

    int getJustifyContent();

    int getAlignItems();

    int getCrossAxisDecoration(View view);

    boolean isMainAxisHorizontal();

    int getAlignContent();

    int getLargestMainSize();

    int getMainAxisDecoration(View view, int index, int indexInLine);

    View getReorderedItemAt(int index);

    void onItemAdded(View view, int index, int indexInLine, FlexLine flexLine);

    int getPaddingBottom();

    int getPaddingEnd();

    int getPaddingLeft();

    int getPaddingRight();

    int getPaddingStart();

    int getPaddingTop();

    int getSumOfCrossSize();

    int getChildWidthSpec(int widthSpec, int padding, int childWidth);

    void onLineAdded(FlexLine flexLine);

    void setFlexLines(List<FlexLine> list);

    int getChildHeightSpec(int heightSpec, int padding, int childHeight);

    View getItemAt(int index);

    List<FlexLine> getFlexLines();

    void updateViewCache(int position, View view);
}
