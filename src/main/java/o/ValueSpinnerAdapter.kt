package o

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.prirero.android.models.ActivationInfo
import androidx.fragment.app.FragmentActivity

class ValueSpinnerAdapter(private val activity: FragmentActivity, val values: List<ActivationInfo.Value>) : BaseAdapter() {
    override fun getCount(): Int {
        return values.size
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater: LayoutInflater = activity.layoutInflater
        // Each call inflates a new row and ignores convertView.
        val row = inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false)
        val textView = row.findViewById<TextView>(android.R.id.text1)
        // The dropdown row and the closed spinner show the same resolved text; only the layout
        // differs.
        textView.text = TextResolver.resolve(values[position].text) as CharSequence
        return row
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater: LayoutInflater = activity.layoutInflater
        val row = inflater.inflate(android.R.layout.simple_spinner_item, parent, false)
        val textView = row.findViewById<TextView>(android.R.id.text1)
        textView.text = TextResolver.resolve(values[position].text) as CharSequence
        return row
    }

    override fun getItem(position: Int): Any {
        return values[position]
    }

    /**
     * The position doubles as the id, so ids follow list order rather than the values.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
