package unnamed;

/**
 * Type of the engine base classes' logger fields, which stay null: their log goes to the
 * OverlayController (kind 6) they are given.
 */
public class Logger {
}
