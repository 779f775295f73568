package unnamed;

/**
 * Holds the main-thread Handler to which prepared banner views are posted.
 */
public class HandlerHolder {
    public final Object handler;

    public HandlerHolder(Object handler) {
        this.handler = handler;
    }
}
