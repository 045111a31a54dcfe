/*
 * Groups one text into per-language variants, keyed by the short property names below.
 */
package clean.domain.entity.template

/**
 * Every variant is optional, so a missing one reads as null rather than empty text.
 */
data class translatableName (
        val en: String? = null,
        val es: String? = null,
        val de: String? = null,
        val it: String? = null,
        val fr: String? = null,
        val pt: String? = null,
        val ru: String? = null,
        val cs: String? = null,
        val tr: String? = null,
        val ca: String? = null,
        val hb: String? = null,
        val ja: String? = null
)
