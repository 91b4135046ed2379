package o;

import java.util.UUID;

/**
 * Holds a user id and token, either created new (a random UUID plus the application's token) or
 * parsed from the "id;token" text that toString produces.
 */
public final class UserIdentity {

    public String userId;
    public String token;

    public UserIdentity() {
        userId = UUID.randomUUID().toString();
        token = ScheduledWriterCompanion.application.getToken();
    }

    public UserIdentity(String str) {
        if (str == null)
            throw new RuntimeException("String is NULL!");

        // Only the first two fields are kept; text without a ";" makes attrs[1] throw
        // ArrayIndexOutOfBoundsException.
        String[] attrs = str.split(";");

        userId = attrs[0];
        token = attrs[1];
    }

    @Override
    public final String toString(){
        return userId + separator + token;
    }

    private static String separator = ";";
}
