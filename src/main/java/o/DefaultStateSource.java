/*
 * Keeps the current state and also sends an event stream for states that are, or carry, an event.
 */
package o;

public final class DefaultStateSource implements StateSource {
    private final EventStream<State.Event> event = EventStream.create();
    private final LiveDataBase<State> state = new LiveDataBase<>();

    public DefaultStateSource() {
        // Seeds the state so that it has a value from construction onward.
        setState(INITIAL_STATE);
    }

    /**
     * Every state is stored, but the event stream receives only Event states or the event inside a
     * WithEvent.
     */
    public final void setState(State newState) {
        this.state.setValue(newState);
        if (newState instanceof State.Event) {
            this.event.emit((State.Event) newState);
        } else if (newState instanceof State.WithEvent) {
            this.event.emit(((State.WithEvent) newState).event);
        }
    }
}
