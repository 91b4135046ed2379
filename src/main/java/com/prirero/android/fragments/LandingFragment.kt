package com.prirero.android.fragments

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.sisii16.R
import o.AndroidViewNavDirection

/**
 * The activation landing (`fragment_landing`), shown when nothing is installed: the event code entered here is
 * activated by the sync screen, as an activation link (`<scheme>://act?CODE`) is.
 */
class LandingFragment : Fragment(R.layout.fragment_landing) {

    companion object {
        @JvmStatic
        fun navDirection(): AndroidViewNavDirection = object : AndroidViewNavDirection {
            override val actionId: Int = R.id.to_fragment_landing
            override val arguments: Bundle = Bundle()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val code = view.findViewById<EditText>(R.id.landing_code)
        view.findViewById<Button>(R.id.landing_join).setOnClickListener {
            val actCode = code.text.toString().trim()
            if (actCode.isNotEmpty()) {
                findNavController().navigate(
                    SyncFragment.syncFragmentDirections(actCode, SyncParams.openedFromEventList(false), null)
                )
            }
        }
    }
}
