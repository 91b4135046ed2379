/*
 * Builds the consent block for a list of legal requirements: a vertical layout with one row per
 * requirement, each holding a tinted checkbox and a label whose link words open that requirement's
 * document. Ticking a box writes isAccepted on that requirement and then notifies the listener.
 * The label is rendered from a template with the link label filled in, and the first match of that
 * label is made clickable. PDF links open through navigation, and all others open in a
 * PolicyDialog.
 */
package com.prirero.android.legalrequirements

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.prirero.android.PrireRoActivity
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.legalrequirements.policy.PolicyDialog
import com.prirero.android.pdf.loading.LoadPdfFragment
import com.prirero.android.pdf.loading.PDFDocument
import com.prirero.android.utils.RenderValues
import com.prirero.sisii16.R
import java.util.ArrayList
import java.util.HashMap
import androidx.core.content.ContextCompat
import o.ErrorReporter
import androidx.fragment.app.FragmentActivity
import o.TemplateEngine as getError

class PrireRoPolicyCreator(
    val activity: FragmentActivity,
    private val prireRoPolicyCheckBoxListener: PrireRoPolicyCheckBoxListener
) {
    private val PRIRERO_POLICY_TEXT_COLOR: String = "#FF4A4A4A"
    private val PRIRERO_POLICY_TEXT_SIZE_SP: Float = 12f
    private val PRIRERO_POLICY_LINK_COLOR: String = "#000000"
    /**
     * These outer margins start at zero, so createPolicyLayout leaves the block without margins
     * unless they are changed.
     */
    private var PRIRERO_POLICY_LEFT_MARGIN_DP: Int = 0
    private var PRIRERO_POLICY_TOP_MARGIN_DP: Int = 0
    private var PRIRERO_POLICY_RIGHT_MARGIN_DP: Int = 0
    private var PRIRERO_POLICY_BOTTOM_MARGIN_DP: Int = 0
    private val PRIRERO_POLICY_FILLED_CHECKBOX_COLOR: String = "#fb4f15"
    private val PRIRERO_POLICY_BORDER_CHECKBOX_COLOR: String = "#FF9B9B9B"
    private val PRIRERO_POLICY_ROW_TOP_MARGIN_DP: Int = 5
    private val PRIRERO_POLICY_ROW_BOTTOM_MARGIN_DP: Int = 5

    private val themeHelper = ThemeHelper.getInstance()
    /**
     * Set to the resource default first. This initializer runs before the init block, and
     * themeHelper is declared above it, so themeHelper exists when initCheckBoxColor uses it.
     */
    private var checkBoxColor: Int? = defaultCheckBoxColor()

    init {
        initCheckBoxColor()
    }

    private fun initCheckBoxColor() {
        try {
            // Reads activationScreens.button.background_color from the theme JSON, and parseColor
            // gets the resource default as its fallback. Any exception is logged while
            // checkBoxColor keeps the default set above.
            val checkBoxColorString = ThemeHelper.getInstance()
                .theme.activationScreens
                .path("button")
                .path("background_color")
                .asText()
            checkBoxColor = themeHelper.
                parseColor(
                checkBoxColorString,
                defaultCheckBoxColor()
            )
        } catch (ex: Exception) {
            ErrorReporter.log(ex)
        }
    }

    private fun defaultCheckBoxColor(): Int {
        return ContextCompat.getColor(
            activity,
            2131099683
        )
    }

    /**
     * Called after each checkbox change, once the requirement's isAccepted already holds the new
     * state.
     */
    interface PrireRoPolicyCheckBoxListener {
        fun onPolicyCheckBoxClicked()
    }

    /**
     * Rows are added in list order, and an empty list yields an empty layout. Only the last row
     * gets a 16dp bottom margin instead of 5dp.
     */
    fun createPrireRoPolicyView(legalRequirements: ArrayList<LegalRequirement>): View {
        val mainLayout = createPolicyLayout()
        for ((i, legalRequirement) in legalRequirements.withIndex()) {
            val lastRow = i == legalRequirements.size - 1
            val policyRowLayout = createPolicyRowLayout(lastRow)
            val checkBox = createPolicyCheckbox(legalRequirement, checkBoxColor)
            policyRowLayout.addView(checkBox)
            val policyText = createPolicyText(legalRequirement, checkBox)
            policyRowLayout.addView(policyText)
            mainLayout.addView(policyRowLayout)
        }
        return mainLayout
    }

    private fun createPolicyLayout(): LinearLayout {
        val mainLayout = LinearLayout(activity)
        mainLayout.orientation = LinearLayout.VERTICAL
        mainLayout.id = R.id.spp_main_layout
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(
            (PRIRERO_POLICY_LEFT_MARGIN_DP * Resources.getSystem().displayMetrics.density).toInt(),
            (PRIRERO_POLICY_TOP_MARGIN_DP * Resources.getSystem().displayMetrics.density).toInt(),
            (PRIRERO_POLICY_RIGHT_MARGIN_DP * Resources.getSystem().displayMetrics.density).toInt(),
            (PRIRERO_POLICY_BOTTOM_MARGIN_DP * Resources.getSystem().displayMetrics.density).toInt()
        )
        mainLayout.layoutParams = params
        return mainLayout
    }

    private fun createPolicyRowLayout(
        isLastRow: Boolean
    ): LinearLayout {
        val policyRowLayout = LinearLayout(activity)
        policyRowLayout.orientation = LinearLayout.HORIZONTAL
        val params2 = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Pixel sizes are dp times screen density, truncated. At density 2.75 the 5dp margins
        // become 13px and the 16dp last-row margin becomes 44px.
        if (isLastRow) {
            params2.setMargins(
                0,
                (PRIRERO_POLICY_ROW_TOP_MARGIN_DP * Resources.getSystem().displayMetrics.density).toInt(),
                0,
                ((16f * Resources.getSystem().displayMetrics.density).toInt())
            )
        } else {
            params2.setMargins(
                0,
                (PRIRERO_POLICY_ROW_TOP_MARGIN_DP * Resources.getSystem().displayMetrics.density).toInt(),
                0,
                (PRIRERO_POLICY_ROW_BOTTOM_MARGIN_DP * Resources.getSystem().displayMetrics.density).toInt()
            )
        }
        policyRowLayout.layoutParams = params2
        return policyRowLayout
    }

    private fun createPolicyCheckbox(
        legalRequirement: LegalRequirement,
        checkBoxColor: Int?
    ): CheckBox {
        val checkBox = CheckBox(activity)
        checkBox.id = R.id.spp_checkbox
        checkBox.buttonTintList = privacyCheckboxColor(checkBoxColor)
        val checkBoxlayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        checkBox.layoutParams = checkBoxlayoutParams
        checkBox.gravity = Gravity.CENTER_VERTICAL
        // This fires both for direct taps and for the toggle from the label's click handler, which
        // keeps isAccepted in step with the box.
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            legalRequirement.isAccepted = isChecked
            prireRoPolicyCheckBoxListener.onPolicyCheckBoxClicked()
        }
        return checkBox
    }

    private fun privacyCheckboxColor(checkBoxColor: Int?): ColorStateList {
        // ColorStateList takes the first state set that matches, so the disabled entry must come
        // before the enabled ones.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_checked), // unchecked
            intArrayOf(android.R.attr.state_enabled, android.R.attr.state_checked)
        )  // checked

        // With a theme color, all three states share it. With null, the disabled and unchecked
        // states use the border color and the checked state uses the filled color.
        val colors = checkBoxColor?.let {
            intArrayOf(it, it, it)
        } ?: intArrayOf(
            Color.parseColor(PRIRERO_POLICY_BORDER_CHECKBOX_COLOR),
            Color.parseColor(PRIRERO_POLICY_BORDER_CHECKBOX_COLOR),
            Color.parseColor(PRIRERO_POLICY_FILLED_CHECKBOX_COLOR)
        )

        return ColorStateList(states, colors)
    }

    private fun createPolicyText(legalRequirement: LegalRequirement, checkBox: CheckBox): TextView {
        val textView = TextView(activity)
        textView.id = R.id.spp_text_view
        textView.setPadding(
            (5 * Resources.getSystem().displayMetrics.density).toInt(),
            (0 * Resources.getSystem().displayMetrics.density).toInt(),
            (5 * Resources.getSystem().displayMetrics.density).toInt(),
            0
        )
        textView.setTextColor(Color.parseColor(PRIRERO_POLICY_TEXT_COLOR))
        textView.setLinkTextColor(Color.parseColor(PRIRERO_POLICY_LINK_COLOR))
        textView.textSize = PRIRERO_POLICY_TEXT_SIZE_SP
        // The label is a template. {{link}} becomes the triple-brace form, which in Mustache
        // syntax is inserted without HTML escaping. The label is then rendered with link set to
        // linkLabel, e.g. Accept {{link}} with Terms gives Accept Terms.
        val text = legalRequirement.label
            .preventMustacheTemplateHtmlEncoding()
            .fillTemplateWithLinkValue(legalRequirement.linkLabel)

        textView.text = text
        // The content description gets the plain rendered string, without the link span added
        // later.
        textView.contentDescription = text

        val layoutparamsText = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layoutparamsText.gravity = Gravity.FILL
        textView.layoutParams = layoutparamsText
        textView.isClickable = true
        // Tapping the text outside the link toggles the checkbox, which fires the same change
        // listener as tapping the box.
        textView.setOnClickListener {
            // LinkMovementMethod selects the link's range when a link is touched, so a selection
            // of -1 at both ends means the tap missed the link.
            if (textView.selectionStart == -1 && textView.selectionEnd == -1) {
                checkBox.isChecked = !checkBox.isChecked
            }
        }
        // The text must be set before makeTextClickable, which searches the rendered text for the
        // link label.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.makeTextClickable(legalRequirement)

        return textView
    }

    private fun String.preventMustacheTemplateHtmlEncoding(): String {
        return this.replace(
            "{{link}}",
            "{{{link}}}"
        )
    }

    /**
     * cursorValue becomes the only entry, under key link, in the values passed to getError.read
     * with this string as the template.
     */
    private fun String.fillTemplateWithLinkValue(cursorValue: String): String {
        val data = HashMap<String, String>()
        data["link"] = cursorValue
        return getError.read(this, RenderValues(data))
    }

    private fun TextView.makeTextClickable(
        legalRequirement: LegalRequirement
    ) {
        this.makeLinkEventually(
            legalRequirement.linkLabel,
            object : PolicyClickableSpan() {
                override fun onClick(widget: View) {
                    openPolicyLink(legalRequirement)
                }
            }
        )
    }

    private fun TextView.makeLinkEventually(link: String, span: ClickableSpan) {
        val spannableString = SpannableString(this.text)
        val startIndexOfCursor = this.text.toString().indexOf(link)

        if (startIndexOfCursor == -1) {
            // If the label is absent, the text stays plain and has no clickable part.
            return
        }

        spannableString.setSpan(
            span, startIndexOfCursor,
            startIndexOfCursor + link.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        this.movementMethod = LinkMovementMethod.getInstance()
        this.setText(
            spannableString,
            TextView.BufferType.SPANNABLE
        )
    }

    fun openPolicyLink(legalRequirement: LegalRequirement) {
        // The suffix check is case-sensitive. A null link, or one not ending in .pdf, goes to the
        // dialog, so the dialog's url may be null.
        if (legalRequirement.link?.endsWith(".pdf") == true) {
            // If the activity is not a PrireRoActivity, the controller is null and a PDF link does
            // nothing.
            val naviController = (activity as? PrireRoActivity)?.navController

            // Inside this branch link is non-null, because endsWith returned true. The PDF
            // document is built from the requirement's id, link and text.
            naviController?.navigate(
                R.id.fragment_pdf_loading,
                LoadPdfFragment.Companion.createArguments(
                    null,
                    PDFDocument(
                        legalRequirement.id,
                        legalRequirement.link!!,
                        legalRequirement.text
                    )
                ),
                null, null
            )
        } else {
            openPolicyDialog(
                legalRequirement.linkLabel,
                legalRequirement.text,
                legalRequirement.link
            )
        }
    }

    /**
     * The dialog reads its content from these three bundle keys. It is shown under the tag
     * policy_dialog on the activity's support fragment manager.
     */
    private fun openPolicyDialog(title: String, text: String, url: String?) {
        val policyDialog = PolicyDialog()
        val args = Bundle()
        args.putString("title_policy_arg", title)
        args.putString("text_policy_arg", text)
        args.putString("url_policy_arg", url)
        policyDialog.arguments = args
        policyDialog.show(
            activity.supportFragmentManager,
            "policy_dialog"
        )
    }
}
