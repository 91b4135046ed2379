/*
 * Renders text through a markdown-style parser into a Spanned and puts it on a TextView. Plugins
 * first rewrite the raw string, and the parser then consumes it line by line. Inline content is
 * parsed for every block, post-processors may replace the tree, and a visitor from the factory
 * turns the tree into text plus spans. Plugin hooks run before and after rendering and before and
 * after the text is set.
 */
package o

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.widget.TextView

internal class SpannedTextSetter(
	private val bufferType: TextView.BufferType,
	private val callback: TextSetter.Callback?,
	private val content: Parser,
	private val monitor: VisitorFactory,
	val listeners: List<TextPlugin>,
	private val useOriginal: Boolean,
	) : TextSetter() {

	override fun setText(view: TextView, text: String) {
		var c: String? = text
		listeners.forEach {
			c = it.processText(c)
		}
		// A plugin returning null aborts the call with an exception.
		val input = c ?: throw NullPointerException("input must not be null")
		val parser = DocumentParser(content.blockParserFactories, content.inlineParserFactory, content.delimiterProcessors)
		// the input is fed line by line; "\r\n", "\r" and "\n" each end a line
		var lineStart = 0
		while (true) {
			val lineEnd = input.indexOfAny(charArrayOf('\n', '\r'), lineStart)
			if (lineEnd == -1) {
				// The remainder is parsed only when text follows the last break: for "a\n" nothing
				// more is parsed, and empty input parses no line at all.
				if (input.isNotEmpty() && (lineStart == 0 || lineStart < input.length)) {
					parser.parseLine(input.substring(lineStart))
				}
				break
			}
			parser.parseLine(input.substring(lineStart, lineEnd))
			lineStart = lineEnd + 1
			// Treats \r\n as one break: for "a\r\nb", lineEnd is 1, lineStart skips to 3 and "b"
			// is parsed next.
			if (lineStart < input.length && input[lineEnd] == '\r' && input[lineStart] == '\n') {
				lineStart = lineEnd + 2
			}
		}
		parser.finalizeBlock(parser.activeBlockParser)
		val inlineParser = parser.inlineParserFactory.create(InlineParserContext(parser.delimiterProcessors, parser.definitions))
		parser.allBlockParsers.forEach { it.parseInlines(inlineParser) }
		var document = parser.documentBlockParser.block
		// The document becomes whatever the last post-processor returns; with none, it stays the
		// parsed root.
		content.postProcessors.forEach { document = it.process() }
		val spannedText = buildSpanned(document)

		applyText(
			view = view, text = if (TextUtils.isEmpty(spannedText) && useOriginal && !TextUtils.isEmpty(text)) {
				SpannableStringBuilder(text)
			} else {
				spannedText
			})
	}

	private fun buildSpanned(node: Node): Spanned {
		listeners.forEach { it.beforeRender() }
		val visitor = monitor.create()
		node.accept(visitor)
		listeners.forEach { it.afterRender(visitor) }
		val builder = visitor.builder()
		val spannable =
			SpanBuilder.TextBuilder(builder.text)
		// Each span recorded by the visitor is copied onto the new spannable with its range and
		// flags.
		builder.spans.forEach {
			spannable.setSpan(it.what, it.start, it.end, it.flags)
		}
		return spannable
	}

	private fun applyText(view: TextView, text: Spanned) {
		listeners.forEach { it.beforeSetText(view, text) }

		if (callback != null) {
			// with a callback present it sets the text, then runs the runnable
			callback.setText(view, text, bufferType, Runnable {
				listeners.forEach {
					it.afterSetText(view)
				}
			})
			return
		}
		view.setText(text, bufferType)
		listeners.forEach {
			it.afterSetText(view)
		}
	}
}
