package unnamed;

/** A user's gender for ad targeting, as the ads SDK's AdRequest.Gender. */
public enum Gender {
    UNKNOWN, MALE, FEMALE
}
