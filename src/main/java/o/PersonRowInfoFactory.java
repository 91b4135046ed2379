/*
 * Creates PersonRowInfo rows for the standard row factory, filling the shared fields through the
 * parent class and then the "position" value from the render values.
 */
package o;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.PersonRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.utils.RenderValues;

import rows.StandardRowFactory;

public final class PersonRowInfoFactory extends StandardRowFactory<PersonRowInfo> {
    @Override
    public PersonRowInfo newRowInfo() {
        // Each call yields a new, unfilled PersonRowInfo.
        return new PersonRowInfo();
    }

    @Override
    public RowInfo createInfoObject() {
        return new PersonRowInfo();
    }

    @Override
    public PersonRowInfo populateRow(RenderValues renderValues) {
        // The cast holds only if the parent's populateRow builds its row through this factory's
        // newRowInfo or createInfoObject.
        PersonRowInfo personRowInfo = (PersonRowInfo) super.populateRow(renderValues);
        personRowInfo.position = renderString(renderValues, "position");
        return personRowInfo;
    }

    @Override
    public PersonRowInfo preCalculateRow(RenderValues renderValues) {
        // Pre-calculation runs the same steps as populateRow, producing an equally filled row.
        PersonRowInfo personRowInfo = (PersonRowInfo) super.populateRow(renderValues);
        personRowInfo.position = renderString(renderValues, "position");
        return personRowInfo;
    }
}
