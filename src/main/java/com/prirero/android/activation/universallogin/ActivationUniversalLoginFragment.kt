/*
 * Shows an activation page where the user types a branding value and confirms it, acting as the
 * view half of a contract whose presenter drives it. The presenter is built in onCreate and
 * started in onCreateView once the views are bound, so it can call back into the display methods.
 * Each text edit is passed to the presenter, and the button asks it to confirm the brand. The
 * presenter can read the typed text back through getBrandingInputValue.
 */
package com.prirero.android.activation.universallogin

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.sisii16.R
import app.BrandingContract as UniversalLoginContract
import app.BrandingPresenter as UniversalLoginPresenter
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer

class ActivationUniversalLoginFragment : ActivationPageFragment(), UniversalLoginContract.View {

    private lateinit var brandingTextInput: TextInputLayout
    private lateinit var brandingDescriptionTextView: TextView
    /**
     * Assigned in onCreate, which runs before onCreateView, so presenter.start() below finds it
     * initialised.
     */
    private lateinit var presenter: UniversalLoginContract.Presenter
    private lateinit var imageView: ImageView

    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent, so layout parameters on the layout's root are not applied; the
        // fragment container attaches the returned view.
        val view = inflater.inflate(R.layout.activation_page_with_button_branding, null)
        imageView = view.findViewById(R.id.image)
        brandingTextInput = view.findViewById(R.id.brandingTextInput)
        brandingDescriptionTextView = view.findViewById(R.id.brandingDescriptionTextView)
        button = view.findViewById(R.id.button)
        progressBar = view.findViewById(R.id.progressBar)

        // Runs after all views are found, because the presenter may call the display methods that
        // touch them.
        presenter.start()

        return view
    }

    override fun onStart() {
        super.onStart()
        initListeners()
    }

    private fun initListeners() {
        button.setOnClickListener {
            // Clicks are ignored while the inherited isButtonEnabled flag is false.
            if (isButtonEnabled) {
                presenter.confirmBrand()
            }
        }

        brandingTextInput.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {}
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            // Sends the whole current text, not just the changed range.
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                presenter.onInputChanged(charSequence.toString())
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = UniversalLoginPresenter(this)
    }

    override fun displayImage() {
        // The bundled splash drawable is set first, so the image view shows it before
        // Themer.applyImage is called with the default event theme.
        @Suppress("DEPRECATION")
        imageView.setImageDrawable(resources.getDrawable(R.drawable.splashscreen, null))
        Themer.applyImage("splash", imageView, ThemeHelper.getInstance().eventTheme.getDefault())
    }

    override fun displayBrandingInputHint(brandingHint: String) {
        brandingTextInput.hint = brandingHint
    }
    override fun displayBrandingDescription(description: String) {
        brandingDescriptionTextView.text = description
    }
    override fun getBrandingInputValue(): String {
        return brandingTextInput.editText?.text.toString()
    }
}
