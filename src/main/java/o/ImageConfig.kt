package o

import app.LayoutConfig as ElementConfig
import calsaro.UIComponentMargins as Margins

/**
 * Defines dimensions, design and spacing for an image composition
 *
 *
 * @param width The width of the image
 * @param height The height of the image
 * @param title The image's title to display
 * @param titleColor The image's title color
 * @param titleSize The image's title size
 * @param titleStyle The image's title style
 * @param titleMaxLines The image's title maximum number of lines
 * @param subtitle The image's subtitle to display
 * @param subtitleColor The image's subtitle color
 * @param subtitleSize The image's subtitle size
 * @param subtitleStyle The image's subtitle style
 * @param overlayColor The image's overlay color
 * @param overlayOpacity The image's overlay opacity
 *
 * @constructor Creates an image composition configuration with all the dimensions, design and spacing
 *  defining how an image composition should look
 */
internal data class ImageConfig(
  override val margin: Margins,
  val width: Int,
  val height: Int,
  val maxWidth: Int,
  val cornerRadius: Int,
  val title: String,
  val titleColor: String,
  val titleSize: Int,
  val titleStyle: String,
  val titleMaxLines: Int,
  val subtitle: String,
  val subtitleColor: String,
  val subtitleSize: Int,
  val subtitleStyle: String,
  val overlayColor: String,
  val overlayOpacity: Float
) : ElementConfig(margin)
