package o;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.PersonRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.utils.RenderValues;

public final class PersonRowInfoFactory extends RumRawEvent$AddLongTask {
    @Override
    public BaseRowInfo createBaseInfoObject() {
        return new PersonRowInfo();
    }

    @Override
    public RowInfo createInfoObject() {
        return new PersonRowInfo();
    }

    @Override
    public BaseRowInfo preCalculateBaseRow(RenderValues renderValues) {
        PersonRowInfo personRowInfo = (PersonRowInfo) super.preCalculateBaseRow(renderValues);
        personRowInfo.position = renderString(renderValues, "position");
        return personRowInfo;
    }

    @Override
    public RowInfo preCalculateRow(RenderValues renderValues) {
        PersonRowInfo personRowInfo = (PersonRowInfo) super.preCalculateBaseRow(renderValues);
        personRowInfo.position = renderString(renderValues, "position");
        return personRowInfo;
    }
}
