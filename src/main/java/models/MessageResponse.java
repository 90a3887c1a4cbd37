package models;

/**
 * A reply that only carries a message for the user (newsletter sign-up, back-in-stock alert).
 */
public class MessageResponse {

    private String message;

    public String getMessage() {
        return message;
    }
}
