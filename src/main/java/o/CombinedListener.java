/*
 * Joins the base and extra event listener interfaces into one type, adding no members.
 */
package o;

public interface CombinedListener extends BaseEventListener, ExtraEventListener {

}
