package com.prirero.android.attributions.data

/**
 * The attributions file (assets/licenses.json): the components, the license texts with the components under each,
 * and the copyright and notice texts per component project.
 */
data class BlackDuckLicenses(
    val componentLicenses: List<ComponentLicense> = emptyList(),
    val licenseTexts: List<LicenseText> = emptyList(),
    val componentCopyrightTexts: List<ComponentCopyrightText> = emptyList(),
    val componentNoticeTexts: List<ComponentNoticeText> = emptyList(),
) {
    data class LicenseText(val text: String = "", val components: List<Component> = emptyList())

    data class ComponentCopyrightText(val componentProjectName: String = "", val copyrightTexts: List<String> = emptyList())

    data class ComponentNoticeText(val componentProjectName: String = "", val noticeText: String = "")
}
