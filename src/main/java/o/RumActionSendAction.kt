/*
 * Declares the single stateless action-send event, an ActionEvent subtype.
 */
package o

object RumActionSendAction : ActionEvent()
