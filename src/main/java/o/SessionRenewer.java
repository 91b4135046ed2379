package o;

public final class SessionRenewer
implements ChangeListener {
    private Session session;

    public SessionRenewer(Session session) {
        this.session = session;
    }

    /**
     * The change payload is ignored; every notification refreshes the held session.
     */
    @Override
    public final void onChanged(Object object) {
        Session.refresh(this.session);
    }
}
