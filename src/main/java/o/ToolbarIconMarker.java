/*
 * Marker interface that extends ToolbarComponent and declares no members of its own.
 */
package o;

public interface ToolbarIconMarker extends ToolbarComponent {
}
