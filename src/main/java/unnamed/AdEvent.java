package unnamed;

/**
 * What a consent-form callback receives (a type only: nothing creates one).
 */
public class AdEvent {
}
