package unnamed;

/** The configuration handed to StateHolder's listeners; nothing reads it yet. */
public class ConfigStrings {
}
