package com.prirero.android.cardblock

import com.prirero.android.cardblock.elements.mediatext.MediaTextElementConfig
import com.prirero.android.utils.ObjectMapperFactory
import org.junit.Assert.assertEquals
import org.junit.Test

/** A card's media-text element reads its settings from the block's JSON (its class sets up with an emptied table). */
class MediaTextElementConfigTest {
    @Test
    fun readsTheElementSettings() {
        val json = """{"title": "Keynote", "title_size": 18, "image_url": "https://cdn.example/a.png",
            "image_shape": "circle", "sidetitle": "Join", "sidetitle_action": {"action_path": "actions/open-document",
            "action_params": {"id": "s1"}}, "card_element_margin": {"top_margin": 4}}"""
        val config = ObjectMapperFactory.getObjectMapper().readValue(json, MediaTextElementConfig::class.java)
        assertEquals("Keynote", config.title)
        assertEquals(18, config.titleSize)
        assertEquals("https://cdn.example/a.png", config.imageUrl)
        assertEquals("circle", config.imageShape)
        assertEquals("Join", config.sideTitle)
        assertEquals("actions/open-document", config.sideTitleAction.actionPath)
        assertEquals(mapOf("id" to "s1"), config.sideTitleAction.actionParams)
        assertEquals(4, config.cardElementMargin!!.topMargin!!.toInt())
        assertEquals(222, MediaTextElementConfig.DEFAULT_FLAGS)
    }
}
