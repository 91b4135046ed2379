package app;

/** What a participants search does once its suggestions are filtered: it shows them. */
public final class SearchParticipantsLambda {
    private SearchParticipantsLambda() {
    }

    public static void handleFilterComplete(SearchParticipants search) {
        search.showResults();
    }
}
