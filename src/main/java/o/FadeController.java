/*
 * Declares a show and a hide operation; FastScrollHandle returns one for its label.
 */
package o;

public interface FadeController {
    void show();
    void hide();
}
