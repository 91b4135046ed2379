package o;

/** Holds a screen's state (o.DefaultStateSource), which starts at INITIAL_STATE. */
public interface StateSource {
    State INITIAL_STATE = new State();

    void setState(State newState);
}
