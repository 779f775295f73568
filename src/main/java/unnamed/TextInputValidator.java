package unnamed;

import android.widget.EditText;

/**
 * Compares the text of an input field with a given string.
 */
public class TextInputValidator {

    /**
     * The comparison is case-sensitive and does not trim. A null s always gives false.
     */
    public static boolean isTextEqual(EditText editText, String s) {
        return editText.getText().toString().equals(s);
    }
}
