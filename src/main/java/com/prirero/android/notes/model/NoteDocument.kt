/*
 * Defines a note document that Jackson maps through snake_case JSON names on annotated accessors.
 * Several persisted getters fill in defaults when their field is null: the owner comes from the
 * current event's user, the type falls back to NOTE_FP_TYPE and the timestamps fall back to the
 * current time. The rich-text body is a list of polymorphic elements, and each element's "type"
 * property picks its text or image subclass.
 */
package com.prirero.android.notes.model

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonValue
import com.prirero.android.api.PrireRoDocument
import java.io.Serializable
import java.util.HashMap
import o.CurrentEventProvider
import org.joda.time.DateTime

open class NoteDocument : PrireRoDocument() {
    companion object {
        private const val serialVersionUID = 809690689462935876L

        @JvmField
        var NOTE_FP_TYPE: String? = "note"
    }

    @JvmField
    protected var fpOwner: String? = null

    @JvmField
    protected var fpType: String? = null

    @JvmField
    protected var content: String? = null

    @JvmField
    protected var parentDocId: String? = null

    @JvmField
    protected var timestamp: Long? = null

    @JvmField
    protected var timestampEdited: Long? = null

    /**
     * On reading, each JSON element is turned into a TextNoteElement or an ImageNoteElement
     * according to its "type" value.
     */
    @JsonProperty("rich_text_body")
    var noteElements: MutableList<NoteElement>? = null

    @JsonProperty("body")
    fun getContent(): String? = content

    fun setContent(content: String?) {
        this.content = content
    }

    @JsonProperty("parent_doc_id")
    fun getParentDocId(): String? = parentDocId

    fun setParentDocId(parentDocId: String?) {
        this.parentDocId = parentDocId
    }

    @get:JsonProperty("fp_owner")
    internal var documentOwnerPersistent: String?
        get() {
            // The fallback dereferences the current event with !!, so serializing a document with
            // no owner throws if no event is current.
            return fpOwner
                ?: CurrentEventProvider.getInstance().currentEvent!!.userId
        }
        set(fpOwner) {
            this.fpOwner = fpOwner
        }

    @get:JsonProperty("fp_type")
    internal var fpTypePersistent: String?
        get() {
            return if (fpType == null) NOTE_FP_TYPE else fpType
        }
        set(fpType) {
            this.fpType = fpType
        }

    @JsonProperty("timestamp")
    internal fun getTimestampPersistent(): Long? {
        // The fallback is not stored: with timestamp null, two serializations a second apart write
        // two values that differ by about 1000 ms.
        return timestamp ?: DateTime.now().millis
    }

    @JsonProperty("timestamp")
    fun setTimestampPersistent(timestamp: Long?) {
        this.timestamp = timestamp
    }

    /**
     * Like the timestamp getter, this returns the current time on each call while the field is
     * null.
     */
    @JsonProperty("timestamp_edited")
    internal fun getTimestampEdited(): Long? {
        return timestampEdited ?: DateTime.now().millis
    }

    @JsonProperty("timestamp_edited")
    fun setTimestampEdited(timestampEdited: Long?) {
        this.timestampEdited = timestampEdited
    }

    /**
     * Prints the raw fields, so unset owner, type and timestamps appear as null rather than as
     * their persisted defaults.
     */
    override fun toString(): String {
        return "NoteDocument{" +
            "fpOwner='" + fpOwner + '\''.toString() +
            ", fpType='" + fpType + '\''.toString() +
            ", content='" + content + '\''.toString() +
            ", parentDocId='" + parentDocId + '\''.toString() +
            ", timestamp=" + timestamp +
            ", timestampEdited=" + timestampEdited +
            ", noteElements=" + noteElements +
            ", id='" + id + '\''.toString() +
            ", revision='" + revision + '\''.toString() +
            '}'.toString()
    }

    /**
     * Setting visible = true also passes the "type" property to the element's own type field
     * instead of consuming it.
     */
    @JsonTypeInfo(
        property = "type",
        use = JsonTypeInfo.Id.NAME,
        visible = true
    )
    @JsonSubTypes(value = [
        JsonSubTypes.Type(name = "text", value = TextNoteElement::class),
        JsonSubTypes.Type(name = "image", value = ImageNoteElement::class)]
    )
    abstract class NoteElement : Serializable {
        enum class Type(private var value: String) {
            TEXT("text"),
            IMAGE("image");

            /**
             * Jackson writes and matches the enum by this lowercase string, for example "image"
             * rather than IMAGE.
             */
            @JsonValue
            override fun toString(): String {
                return value
            }
        }

        @JsonProperty("type")
        private var type: Type? = null

        fun getType(): Type? {
            return type
        }

        fun setType(type: Type?) {
            this.type = type
        }

        companion object {
            private const val serialVersionUID = -2430624648327160822L
        }
    }

    class TextNoteElement : NoteElement() {
        companion object {
            private const val serialVersionUID = -1724605849334832075L
        }

        @JsonProperty("text")
        private var text: String? = null

        fun getText(): String? {
            return text
        }

        fun setText(text: String?) {
            this.text = text
        }
    }

    class ImageNoteElement : NoteElement() {
        companion object {
            private const val serialVersionUID = -863052782545920317L
        }

        @JsonProperty("url")
        private var url: String? = null

        /**
         * This is a primitive, so it stays 0 when the JSON has no "timestamp" for the element.
         */
        @JsonProperty("timestamp")
        private var timestamp: Long = 0

        /**
         * Holds arbitrary JSON object content as given, with no fixed schema.
         */
        @JsonProperty("image_data")
        private var imageData: HashMap<String, Any>? = null

        fun getUrl(): String? {
            return url
        }

        fun setUrl(url: String?) {
            this.url = url
        }

        fun getTimestamp(): Long {
            return timestamp
        }

        fun setTimestamp(timestamp: Long) {
            this.timestamp = timestamp
        }

        fun getImageData(): HashMap<String, Any>? {
            return imageData
        }

        fun setImageData(imageData: HashMap<String, Any>?) {
            this.imageData = imageData
        }
    }
}
