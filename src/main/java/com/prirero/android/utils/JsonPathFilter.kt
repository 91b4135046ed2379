package com.prirero.android.utils

import o.ErrorLogger as Logger
import o.Template
import o.TemplateEngine
import java.io.StringWriter
import java.io.Writer

/**
 * This inline mustache filter allows you to extract JSON nodes from the context. You
 * can traverse the objects in dot notation, eg 'grand.parent.child'.
 *
 * EG: Given the following context:
 * {
 *      "grandparent": {
 *          "parent": {
 *              "child": "boo"
 *          }
 *      }
 * }
 *
 * #prirero.json_path}grandparent.parent{/prirero.json_path} -> {"child":"boo"}
 * #prirero.json_path}grandparent.parent.child{/prirero.json_path} -> "boo"
 *
 * This filter always serializes the found node to JSON.
 */
class JsonPathFilter : TemplateEngine.InlineFilter {
    @SuppressWarnings("unchecked")
    override fun execute(fragment: Template.Fragment, value: Any?, out: Writer) {
        val objectMapper = ObjectMapperFactory.getObjectMapper()
        val buffer = StringWriter()
        fragment.execute(buffer)
        val contextName = buffer.toString()
        try {
            val paths = contextName.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            var current: Any? = value
            var child: Any? = null
            // Only a Map child moves the lookup deeper. After a missing or non-map value, later
            // segments find nothing.
            for (i in paths.indices) {
                val path = paths[i]
                if (current is Map<*, *>) {
                    child = (current as Map<String, Any>)[path]
                    if (child is Map<*, *>) {
                        current = child as Map<String, Any>?
                    } else {
                        current = null
                    }
                } else {
                    child = null
                }
            }
            // The result is the lookup for the last segment, serialized as JSON, so a string comes
            // out quoted, e.g. "boo" with quotes. A missing key writes "".
            out.write(if (child != null) objectMapper.writeValueAsString(child) else "")
        } catch (e: Exception) {
            Logger.warn(RenderValues.TAG, "tojson failed fetching $contextName with error: " + e.message)
        }

    }
}
