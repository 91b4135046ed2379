package app;

/**
 * A participants search, as its listeners hand it their events (app.SearchParticipantsClickListener,
 * app.SearchParticipantsFilterListener): a click searches its text, a finished filtering shows the results.
 */
public interface SearchParticipants {
    void search(String text);

    void showResults();

    static void handleClick(SearchParticipants search, String text) {
        search.search(text);
    }
}
