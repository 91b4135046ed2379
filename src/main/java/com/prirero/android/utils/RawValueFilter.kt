package com.prirero.android.utils

import o.Template
import o.TemplateEngine
import java.io.Writer

/**
 * Use this filter if you want your template to write the fragment's raw text as is.
 */
class RawValueFilter : TemplateEngine.InlineFilter {
    override fun execute(fragment: Template.Fragment, value: Any?, out: Writer) {
        // The raw text is written as it is, so tags inside the fragment are not expanded.
        out.write(fragment.rawText())
    }
}
