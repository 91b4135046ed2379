/*
 * Writes the fragment's rendered text after passing it through the shared
 * RenderValues.transformer, so the output depends entirely on that transformer.
 */
package com.prirero.android.utils

import java.io.StringWriter
import java.io.Writer

import o.CompiledTemplate
import o.TemplateEngine

class TransformRenderer : TemplateEngine.Lambda {

    override fun execute(action: CompiledTemplate.Fragment, context: Any?, writer: Writer) {
        val captureWriter = StringWriter()
        action.writeTo(captureWriter)

        val captured = captureWriter.toString()
        val result = RenderValues.transformer.transform(captured)
        writer.write(result)
    }
}
